/*
 * Holds one notification record as read from JSON by Gson, with each property mapped to an
 * upper-case or capitalised key. Missing keys leave the nullable fields null and the two flags
 * false.
 */
package am.imwallet.android.activity.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Notification (
    @SerializedName("NOTIFICATION_ID")
    @Expose
    var notificationId: String? = null,

    @SerializedName("DATETIME")
    @Expose
    val datetime: String? = null,

    @SerializedName("MESSAGE")
    @Expose
    val message: String? = null,

    @SerializedName("LINK")
    @Expose
    val link: String? = null,

    @SerializedName("ISREAD")
    @Expose
    val isread: Int? = null,

    @SerializedName("ISINVOICE")
    @Expose
    val isInvoice: Boolean = false,

    @SerializedName("ISPAID")
    @Expose
    val isPaid: Boolean = false,

    @SerializedName("Title")
    val title: String? = null
)
