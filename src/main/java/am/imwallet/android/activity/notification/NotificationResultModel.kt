/*
 * Wraps the Notifications array of a parsed response.
 */
package am.imwallet.android.activity.notification

import com.google.gson.annotations.SerializedName

data class NotificationResultModel(
    @SerializedName("Notifications")
    val notificationModelList: List<NotificationModel>
)
