/*
 * Holds one transaction-history entry as parsed from JSON, with each constructor property bound to
 * an upper-case or mixed-case key through SerializedName. The constructor properties form the
 * parceled state. The body properties are mutable values outside the parcel, and isFuelTransaction
 * reads one of them.
 */
package am.idram.library.transactions.data.responsemodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import am.idram.library.transactions.data.PaymentType
import am.idram.library.transactions.data.TransactionStatus
import am.idram.library.transactions.data.TransactionTypeIdEnum
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and restores only the primary-constructor properties, so this list sets what
 * survives passing the entry through a Parcel.
 */
@Parcelize
data class TransactionHistoryResponseModel(
    @SerializedName("TRANSACTION_ID")
    val id: String? = "",
    @SerializedName("COMM")
    val commission: String? = "",
    @SerializedName("COR_ACCOUNT_ID")
    val accountId: String? = "",
    @SerializedName("COR_ACCOUNT_NAME")
    val accountName: String? = "",
    @SerializedName("CREDIT")
    val credit: String = "",
    @SerializedName("DEBIT_ACCOUNT")
    var debtAccount: String? = "",
    @SerializedName("CREDIT_ACCOUNT")
    var creditAccount: String? = "",
    @SerializedName("DEBIT")
    val debit: String = "",
    @SerializedName("OPERATION_NAME")
    val operationName: String? = "",
    @SerializedName("REF_NUM")
    val refNumber: String? = "",
    @SerializedName("SRC_STATUS")
    val srcStatus: String? = "",
    @SerializedName("TR_DATE")
    var transactionDate: String? = "",
    @SerializedName("TR_VALUEDATE")
    var settlementDate: String? = "",
    @SerializedName("CURRENCY")
    val currency: String? = "",
    @SerializedName("IS_IDR")
    val isIdr: Boolean? = null,
    @SerializedName("TYPE")
    val type: String? = "",
    @SerializedName("TransactionType")
    val transactionType: String? = "",
    @SerializedName("TransactionTypeId")
    var transactionTypeId: Int? = null,
    @SerializedName("SubTransactions")
    val subTransactions: List<SubTransactionResponseModel>? = null,
    @SerializedName("AFO_LOGO_DARK")
    val logoDark: String?,
    @SerializedName("AFO_LOGO_LIGHT")
    val logoLight: String?,
) : Parcelable {

    // Each IgnoredOnParcel property is left out of the parcel, so an entry read back from a Parcel
    // starts with the initializer values shown here. Without SerializedName, Gson can match these
    // only by field name.
    @IgnoredOnParcel
    var iconColorRes: List<Int>? = null

    @IgnoredOnParcel
    var paymentType: PaymentType? = null

    @IgnoredOnParcel
    var transactionStatusImg: Int = 0

    @IgnoredOnParcel
    var transactionTypeImg: Int? = null

    @IgnoredOnParcel
    var finalOperationName: Any = ""

    @IgnoredOnParcel
    var finalRecipientId: String = ""

    @IgnoredOnParcel
    var transactionAmount: String = ""

    @IgnoredOnParcel
    var transactionTime: String = ""

    // ALL is the starting value until something assigns a concrete status.
    @IgnoredOnParcel
    var transactionStatus: TransactionStatus = TransactionStatus.ALL

    @IgnoredOnParcel
    var transactionTypeIdEnum: TransactionTypeIdEnum = TransactionTypeIdEnum.NONE

    // Computed on every read and has no backing field, so it is neither parceled nor parsed. It is
    // true only for FUEL_1 or FUEL_2; NONE and every other value give false.
    val isFuelTransaction: Boolean get() {
        return transactionTypeIdEnum == TransactionTypeIdEnum.FUEL_2 || transactionTypeIdEnum == TransactionTypeIdEnum.FUEL_1
    }
}
