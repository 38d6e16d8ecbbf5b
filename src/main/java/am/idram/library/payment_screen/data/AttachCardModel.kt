/*
 * Holds one attached card as read from JSON through Gson and passed between Android components as
 * a Parcelable. Several JSON keys map to renamed properties, for example "maskedPan" into
 * cardNumberTail and "bindingName" into cardName. The constructor properties are the payload,
 * while the body properties are filled in later by callers.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachCardModel(

    @SerializedName("bindingId")
    var bindingId: String? = null,

    @SerializedName("bindingName")
    var cardName: String? = null,

    @SerializedName("maskedPan")
    var cardNumberTail: String? = null,

    @SerializedName("expiryDate")
    var expiry: String? = null,

    @SerializedName("cardVerificationType")
    var cardVerificationType: Int? = null,

    @SerializedName("cardType")
    var cardType: Int? = null,

    @SerializedName("Balance")
    val balance: String? = null,

    @SerializedName("Currency")
    val currency: String? = null,

    @SerializedName("Status")
    val status: Int? = null,

    @SerializedName("IsSigned")
    var isSigned: Boolean? = null,

    @SerializedName("IsBalanceAllowed")
    var isBalanceAllowed: Boolean? = null,

    @SerializedName("StatusName")
    val statusName : List<TranslationModel>? = null,

    @SerializedName("StatusDescription")
    val statusDescription : List<TranslationModel>? = null,

    @SerializedName("TermsTitle")
    val termsTitle: List<TranslationModel>? = null,

    @SerializedName("TermsText")
    val termsText: List<TranslationModel>? = null,

    @SerializedName("TermsCheckbox")
    val termsCheckbox: List<TranslationModel>? = null,

) : Parcelable {

    /**
     * Declared in the body, so Parcelize does not write it to the parcel, and data-class equals,
     * hashCode and copy ignore it.
     */
    var cardNumber: String? = null


    /**
     * Body property with the same limits as cardNumber, so it stays null until a caller assigns
     * it.
     */
    var localizedStatusName: String? = null
    var localizedStatusDescription: String? = null
    var notVerifiedIconColor: Int? = null
    var notVerifiedStatusAndColor: Pair<Int, Int>? = null


    /**
     * Hands the whole model to the enum lookup and returns its nullable result unchanged.
     */
    fun getBalanceStatusEnum(): AttachCardBalanceStatusEnum? {
        return AttachCardBalanceStatusEnum.getBalanceStatus(this)
    }

}
