/*
 * Holds one notification as Gson reads it from JSON, with each property mapped to a capitalized
 * key. Only title is declared nullable.
 */
package am.imwallet.android.activity.notification

import com.google.gson.annotations.SerializedName

data class NotificationModel(
    @SerializedName("ChannelType")
    val channelType: Int,
    @SerializedName("CreationDate")
    val creationDate: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("ImageUrl")
    val imageUrl: String,
    @SerializedName("IsRead")
    val isRead: Boolean,
    @SerializedName("SubCategory")
    val subCategory: Int,
    @SerializedName("Text")
    val text: String,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Type")
    val type: Int
)
