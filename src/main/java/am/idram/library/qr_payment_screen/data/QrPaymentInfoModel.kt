/*
 * Holds the details of one QR payment: receiver, amount, title, tip target, order, table,
 * transaction id and an optional callback scheme. Gson maps it from JSON keys named like the
 * fields, and it implements Parcelable so it can travel in Android intents or bundles.
 */
package am.idram.library.qr_payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QrPaymentInfoModel(
    @SerializedName("receiverName")
    var receiverName: String = "",

    @SerializedName("receiverId")
    var receiverId: String = "",

    @SerializedName("amountValue")
    var amountValue: String = "",

    @SerializedName("title")
    val title: String = "",

    @SerializedName("hasTip")
    var hasTip: Boolean = false,

    @SerializedName("tipReceiverId")
    var tipReceiverId: String = "",

    @SerializedName("orderId")
    var orderId: String = "",

    @SerializedName("table")
    var table: String = "",

    @SerializedName("transactionId")
    var transactionId: Long = -1,

    @SerializedName("callbackUrlScheme")
    var callbackUrlScheme: String? = null,
) : Parcelable {
    /**
     * Declared in the body, so it is never parceled and comes back null after unparceling; it is
     * also left out of equals, hashCode, toString and copy.
     */
    var product: Product? = null
}
