/*
 * Reads the unread notification count from the UserUnreadNotificationCount key.
 */
package am.imwallet.android.home.data

import com.google.gson.annotations.SerializedName

data class UnreadNotificationResponseModel(
    @SerializedName("UserUnreadNotificationCount") val unreadNotificationCount: Int
)
