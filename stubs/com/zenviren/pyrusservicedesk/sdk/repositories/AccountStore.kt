// Stand-in for the service-desk SDK's AccountStore (com.zenviren.pyrusservicedesk, an outside SDK whose class the tree
// lacks), written from the search FeatureActor and SearchFeatureFactory: holds the current account.
package com.zenviren.pyrusservicedesk.sdk.repositories

import com.zenviren.pyrusservicedesk.core.Account

class AccountStore(@Volatile var account: Account)
