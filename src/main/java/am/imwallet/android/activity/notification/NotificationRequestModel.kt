/*
 * Request body serialized by Gson that carries the notification ids plus optional filters. If only
 * ids are given, Gson sends empty strings and lists, channel 1, ShouldChangeAll false and SetRead
 * true.
 */
package am.imwallet.android.activity.notification

import com.google.gson.annotations.SerializedName

data class NotificationRequestModel(
    @SerializedName("NotificationIds")
    val notificationList: List<Int>,
    @SerializedName("startDate")
    val startDate: String = "",
    @SerializedName("endDate")
    val endDate: String = "",
    @SerializedName("categories")
    val category: List<Int> = emptyList(),
    @SerializedName("text")
    val searchText :String ="",
    @SerializedName("channel")
    val channel: Int= 1,
    @SerializedName("ShouldChangeAll")
    val shouldChangeAll: Boolean=false,
    @SerializedName("SetRead")
    val setRead: Boolean=true
)
