/*
 * Holds one bank card as the server sends it: Gson fills the primary-constructor properties from
 * the JSON keys named in each @SerializedName, and Parcelize writes those same properties into a
 * Parcel so the card can pass between Android components. Every constructor parameter has a
 * default, so Kotlin also generates a no-argument constructor, and a key missing from the JSON
 * leaves that default in place. Properties declared in the class body are not in the constructor,
 * so they are not written to a Parcel and come back at their initial values after one.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import am.idram.library.banking_new.data.BankCardStatusType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import unnamed.OverdraftCardInfo

/**
 * Because this is a data class, equals, hashCode, toString and copy use only the
 * primary-constructor properties. Two cards that differ only in the body properties below compare
 * equal, and copy() returns a card whose body properties are back at their initial values.
 */
@Parcelize
data class BankCardModel(
    @SerializedName("Id")
    var id: String? = null,

    @SerializedName("Number")
    val number: String? = null,

    @SerializedName("RealNumber")
    val realNumber: String? = null,

    @SerializedName("Description")
    val description: String? = null,

    @SerializedName("Currency")
    val currency: String? = null,

    @SerializedName("State")
    val state: String? = null,

    @SerializedName("IssueDate")
    val issueDate: String? = null,

    @SerializedName("ExpiryDate")
    val expiryDate: String? = null,

    @SerializedName("Main")
    val main: String? = null,

    @SerializedName("Type")
    val typeModel: String? = null,

    @SerializedName("Ctype")
    val ctype: String? = null,

    @SerializedName("Limit")
    val limit: String? = null,

    @SerializedName("Yearrate")
    val yearrate: String? = null,

    @SerializedName("Profname")
    val profname: String? = null,

    @SerializedName("Daylimit")
    val daylimit: String? = null,

    @SerializedName("Acname")
    val acname: String? = null,

    @SerializedName("Account")
    val account: String? = null,

    @SerializedName("Offbal")
    val offbal: String? = null,

    @SerializedName("Color")
    val color: String? = null,

    @SerializedName("Profile")
    val profile: String? = null,

    @SerializedName("ImageUrl")
    val imageUrl: String? = null,

    @SerializedName("IsDeliveried")
    val isDeliveried: Boolean? = null,

    @SerializedName("CardStatusValue")
    val cardStatusValue: Int? = null,

    @SerializedName("Balance")
    val balance: String? = null,

    @SerializedName("HotStatus")
    val hotStatus: String? = null,

    @SerializedName("Corporation")
    val corporation: String? = null,

    @SerializedName("DeliveryDate")
    val deliveryDate: String? = null,

    @SerializedName("DeliveryAddress")
    val deliveryAddress: String? = null,

    @SerializedName("DeliveryDuration")
    val deliveryDuration: String? = null,

    @SerializedName("EmbossedName")
    val embossedName: String? = null,

    @SerializedName("Srvcamount")
    val srvcAmount: String? = null,

    @SerializedName("CommissionRate")
    val commissionRate: String? = null,

    @SerializedName("Contract")
    val contract: String? = null,

    @SerializedName("ComAtmRate")
    val comAtmRate: String? = null,

    @SerializedName("IsAliasAllowed")
    val isAliasAllowed: Boolean? = false,

    @SerializedName("IsAliasEnabled")
    val isAliasEnabled: Boolean? = false,

    @SerializedName("Phone")
    val phone: String? = null,

    @SerializedName("AllowCreditLine")
    val allowCreditLine: Boolean? = false,

    @SerializedName("IsVirtual")
    val isVirtual: Boolean? = false,

    @SerializedName("VirtualCardNumber")
    val virtualCardNumber: String? = null,

    @SerializedName("AccountNumber")
    val accountNumber: String? = null,

    @SerializedName("CardRef")
    val cardRef: String? = null,

    @SerializedName("CardTypeId")
    val cardTypeId: Int? = 0,

    @SerializedName("IsGooglePayAllowed")
    val isGooglePayAllowed: Boolean? = false,

    @SerializedName("IsGooglePayEnabled")
    val isGooglePayEnabled: Boolean? = false,

    @SerializedName("CurrencyBalance")
    var bankCurrencyBalance: BankCurrencyBalance? = null,

    @SerializedName("OverdraftCardInfo")
    var overdraftCardInfo: OverdraftCardInfo? = null,

    @SerializedName("Cashback")
    val cashback: String? = null,

    @SerializedName("ComArcaAtmRate")
    val comArcaAtmRate: String? = null,

    @SerializedName("ComRate")
    val comRate: String? = null,

    @SerializedName("EquivalentAvailableBalance")
    var equivalentAvailableBalance: String? = null,

    @SerializedName("IsSmsEnabled")
    val isSmsEnabled: Boolean? = null,

    @SerializedName("IsPushEnabled")
    val isPushEnabled: Boolean? = null,

    @SerializedName("OpenAmount")
    val openAmount: String? = null,

    // Google Wallet token of the card: token service provider, token reference id, and the
    // token id the bank has on record (null until the card is tokenized).
    @SerializedName("Tsp")
    val tsp: String = "",

    @SerializedName("TspId")
    val tspId: String? = null,

    @SerializedName("TokenRfId")
    val tokenRfId: String? = null
) : Parcelable {

    // This and the next three properties have no @SerializedName, so Gson can match them only by
    // their Kotlin names. Parcelize skips them because they are outside the primary constructor,
    // so a parcelled card arrives with them null.
    var statusTextAndColor: Pair<Int, Int>? = null
    // Unlike statusTextAndColor, the second value of this pair may itself be null, so readers must
    // check both the pair and its second element.
    var statusIconColor: Pair<Int, Int?>? = null
    var cardNumber: String? = null
    var isGoogleWalletAttached: Boolean? = null
    // Parcelize would skip this field anyway; @IgnoredOnParcel only marks the skip as intended.
    // After a Parcel round trip the CVV is back at its initializer, so it lives only on the
    // instance where it was set.
    @IgnoredOnParcel
    var cvv: String = ""

    // Has no backing field, so it is computed from cardStatusValue on every read. A later change
    // to cardStatusValue is seen at once, and neither Gson nor Parcelize stores it.
    val cardStatusEnum:BankCardStatusType get() = BankCardStatusType.fromInt(cardStatusValue)
}
