/*
 * Holds one payment source as read from JSON, with Gson mapping each capitalized key through
 * @SerializedName onto a constructor property and Parcelize letting the object be passed in a
 * Parcel. The fields declared in the class body sit outside the primary constructor.
 */
package am.idram.library.payment_screen.data.responce_model

import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.TranslationModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and restores only primary-constructor properties, so the body fields below do
 * not survive a parcel round trip.
 */
@Parcelize
data class PaymentSource(

        @SerializedName("AccountNumber") var accountNumber: String? = null,
        @SerializedName("AccountCategory") val accountCategory: String? = null,
        @SerializedName("AccountCategoryName") var accountCategoryName: String? = null,
        @SerializedName("Balance") var balance: String? = null,
        @SerializedName("Currency") var currency: String? = null,
        @SerializedName("CardId") var cardId: String? = null,
        @SerializedName("BindingId") var bindingId: String? = null,
        @SerializedName("CardType") var cardType: Int = 0,
        @SerializedName("ExpiryDate") var expiryDate: String? = null,
        @SerializedName("ImageUrl") var imageUrl: String? = null,
        @SerializedName("AccountType") var accountType: Int? = null,
        @SerializedName("CardVerificationType") var cardVerificationType: Int? = null,
        @SerializedName("Status") var status: Int? = null,
        @SerializedName("StatusName") var statusName: List<TranslationModel>? = null,
        @SerializedName("StatusDescription") var statusDescription: List<TranslationModel>? = null,
        @SerializedName("IsSigned") var isSigned: Boolean? = null,
        @SerializedName("IsBalanceAllowed") var isBalanceAllowed: Boolean? = null

) : Parcelable {
    /**
     * After unparceling, this field is null again.
     */
    @IgnoredOnParcel
    var paymentSourceEnum: PaymentSourceEnum? = null
    /**
     * Outside the constructor, so equals and hashCode ignore it and copy() resets it to false. Two
     * sources differing only in selection compare equal.
     */
    var isSelected: Boolean = false
    /**
     * After unparceling, this field comes back null.
     */
    var currentStatusDescription: String? = null
    /**
     * Like the other body fields, it is left out of equals, hashCode and copy().
     */
    var currentStatusName: String? = null
}
