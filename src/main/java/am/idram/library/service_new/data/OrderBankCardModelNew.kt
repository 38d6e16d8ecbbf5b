/*
 * Holds one bank card offer read from JSON by Gson, whose SerializedName keys map the server's
 * field names onto these properties, and lets Android pass it between components through the
 * Parcelable code that Parcelize generates. Every constructor value is nullable and defaults to
 * null, so a key missing from the JSON stays null, and amounts and rates arrive as strings the
 * caller must parse.
 */
package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and restores only the constructor properties, which are also the only ones data
 * class equality and copy use.
 */
@Parcelize
data class OrderBankCardModelNew(

    @SerializedName("Profile")
    val profile: String? = null,

    @SerializedName("SrvcAmount")
    val srvcAmount: String? = null,

    @SerializedName("SrvcForMonth")
    val srvcForMonth: String? = null,

    @SerializedName("FreeService")
    val freeService: String? = null,

    @SerializedName("MinDiscount")
    val minDiscount: String? = null,

    @SerializedName("MaxDiscount")
    val maxDiscount: String? = null,

    @SerializedName("Servcom")
    val servcom: String? = null,

    @SerializedName("OpenAmount")
    val openAmount: String? = null,

    @SerializedName("SrvcPerKind")
    val srvcPerKind: String? = null,

    @SerializedName("OpenPayStage")
    val openPayStage: String? = null,

    @SerializedName("AvgBal")
    val avgBal: String? = null,

    @SerializedName("ImageUrl")
    val imageUrl: String? = null,

    @SerializedName("BalAmount")
    val balAmount: String? = null,

    @SerializedName("ComRate")
    val comRate: String? = null,

    @SerializedName("YearRate")
    val yearRate: String? = null,

    @SerializedName("Currency")
    val currency: String? = null,

    @SerializedName("ComAtmRate")
    val comAtmRate: String? = null,

    @SerializedName("ComArcaAtmRate")
    val comArcaAtmRate: String? = null,

    @SerializedName("Cashback")
    val cashBack: String? = null,

    @SerializedName("SmsMinAmount")
    val smsMinAmount: String? = null,

    @SerializedName("SmsPrice")
    val smsPrice: String? = null,

    @SerializedName("CardColors")
    val cardColorModelList: List<OrderBankCardColorModel>? = null,

    @SerializedName("IsVirtual")
    val isVirtual: Boolean? = null
) : Parcelable {
    // Not written to the parcel, so after unparceling this is back to its empty-string initializer
    // and must be set again.
    @IgnoredOnParcel
    var finalName: String? = ""

    // Like finalName, this is left out of the parcel, equals and copy, and is reset to "" when
    // rebuilt from a parcel.
    @IgnoredOnParcel
    var imageUrlFinal: String? = ""
}
