// Stand-in for the service-desk SDK's ZenvirenRouter (com.zenviren.pyrusservicedesk, an outside SDK whose class the
// tree lacks), written from the search FeatureActor: the navigation of the SDK's screens; exit() leaves the current one.
package com.zenviren.pyrusservicedesk._ref.utils.navigation

interface ZenvirenRouter {

    fun exit()
}
