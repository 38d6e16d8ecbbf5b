// Stand-in for the service-desk SDK's UserInternal (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the search FeatureActor: the user a ticket belongs to, as the SDK's screens pass it on.
package com.zenviren.pyrusservicedesk.sdk.repositories

data class UserInternal(val userId: String, val appId: String)
