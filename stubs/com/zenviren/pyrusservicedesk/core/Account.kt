// Stand-in for the service-desk SDK's Account and its getUsers() (com.zenviren.pyrusservicedesk, an outside SDK whose
// classes the tree lacks), written from the search FeatureActor: the users the SDK works for, each with its app.
package com.zenviren.pyrusservicedesk.core

class Account(val users: List<User>) {

    data class User(val userId: String, val appId: String)
}

fun Account.getUsers(): List<Account.User> = users
