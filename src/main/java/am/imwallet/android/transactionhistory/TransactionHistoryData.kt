/*
 * Holds one transaction-history row that Gson fills from upper-case JSON keys and that travels
 * between components as a Parcelable. Raw string fields are kept private or nullable and turned
 * into typed values by getters: amounts into Doubles, the status code into TransactionStatus, and
 * the type code together with isIdr, accountId, refNumber and accountName into TransactionType.
 * getType dispatches to checkTypeIn or checkTypeOut. The body properties itemType and
 * transactionTime are set after construction and are not part of the parcel or of equality.
 */
package am.imwallet.android.transactionhistory

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TransactionHistoryData(
    @SerializedName("TRANSACTION_ID") val id: String? = "",
    @SerializedName("COMM") val commission: String? = "",
    @SerializedName("COR_ACCOUNT_ID") val accountId: String? = "",
    @SerializedName("COR_ACCOUNT_NAME") val accountName: String? = "",
    @SerializedName("CREDIT") private val credit: String = "",
    @SerializedName("DEBIT_ACCOUNT") var debtAccount: String? = "",
    @SerializedName("CREDIT_ACCOUNT")  var creditAccount: String? = "",
    @SerializedName("DEBIT") private val debit: String = "",
    @SerializedName("OPERATION_NAME") val operationName: String? = "",
    @SerializedName("REF_NUM") val refNumber: String? = "",
    @SerializedName("SRC_STATUS") private val srcStatus: String? = "",
    @SerializedName("TR_DATE") var transactionDate: String? = "",
    @SerializedName("CURRENCY") val currency: String? = "",
    @SerializedName("IS_IDR") val isIdr: Boolean = false,
    @SerializedName("TYPE") private val type: String? = ""
) : Parcelable {

    /**
     * Declared in the body, so equals, hashCode, copy and the Parcelize output leave it out; after
     * a parcel round trip it is back to 0.
     */
    var itemType: Int = 0

    fun getCredit(): Double =
        try {
            // Commas are removed before parsing, so "1,250.50" becomes 1250.5; text that does not
            // parse yields 0.0.
            credit.replace(",", "").toDouble()
        } catch (exception: NumberFormatException) {
            0.0
        } catch (exception: NullPointerException) {
            0.0
        }

    fun getDebit(): Double =
        try {
            debit.replace(",", "").toDouble()
        } catch (exception: NumberFormatException) {
            0.0
        }

    fun getOperateName(): String? {
        // The reference number is preferred unless it is empty or exactly equals accountId
        // (case-sensitive); in those cases accountId is returned.
        if (!TextUtils.isEmpty(refNumber) && !refNumber.equals(accountId, false)) {
            return refNumber
        }
        return accountId
    }

    fun getSrcStatus(): TransactionStatus {
        if (!srcStatus.isNullOrEmpty()) {
            // Codes 2 and 3 both map to in-process; for example "1" gives STATUS_CANCELLED and "7"
            // gives STATUS_EMPTY.
            return when (srcStatus.toInt()) {
                0 -> TransactionStatus.STATUS_COMPLETED
                1 -> TransactionStatus.STATUS_CANCELLED
                2 -> TransactionStatus.STATUS_IN_PROCESS
                3 -> TransactionStatus.STATUS_IN_PROCESS
                else -> TransactionStatus.STATUS_EMPTY
            }
        }
        return TransactionStatus.STATUS_EMPTY
    }

    fun getType(): TransactionType {
        return type?.let {
            // Code "0" is incoming and "1" is outgoing, each refined by isIdr; "2" is a
            // between-accounts transfer only when isIdr is false. Null or unknown codes give
            // TYPE_ALL.
            when (type) {
                "0" -> checkTypeIn()
                "1" -> checkTypeOut()
                "2" -> if (isIdr) {
                    TransactionType.TYPE_ALL
                } else {
                    TransactionType.TYPE_BETWEEN
                }
                else -> {
                    TransactionType.TYPE_ALL
                }
            }
        } ?: TransactionType.TYPE_ALL
    }

    fun isTypeIn(): TransactionType {
        // Unlike getType, any code other than "0", null included, counts as TYPE_OUT.
        return if (type == "0") TransactionType.TYPE_IN else TransactionType.TYPE_OUT
    }

    private fun checkTypeIn(): TransactionType {
        return when {
            // Only when isIdr is set and accountId is CashBack does refNumber choose between
            // cashback, bonus sale, refund and wallet-in; any incoming record without isIdr is
            // TYPE_OUT_ID_BANK.
            isIdr -> {
                if (accountId == "CashBack") {
                    when (refNumber) {
                        "" -> TransactionType.CASHBACK
                        "Bonus-ի վաճառք" -> TransactionType.TYPE_BONUS_SALE
                        "Refund" -> TransactionType.REFUND
                        else -> TransactionType.WALLET_IN
                    }
                } else {
                    TransactionType.WALLET_IN
                }
            }
            else -> TransactionType.TYPE_OUT_ID_BANK
        }
    }

    private fun checkTypeOut(): TransactionType = if (isIdr) {
        // With isIdr set, an accountName of INVOICE marks an invoice and anything else is
        // WALLET_OUT; without isIdr the result is TYPE_OUT_ID_BANK.
        if (accountName == "INVOICE") {
            TransactionType.INVOICE
        } else {
            TransactionType.WALLET_OUT
        }
    } else when (isIdr) {
        true -> throw NoWhenBranchMatchedException()
        false -> TransactionType.TYPE_OUT_ID_BANK
    }

    /**
     * Excluded from the parcel, so it is reset to an empty string after unparceling and must be
     * set again by the caller.
     */
    @IgnoredOnParcel
    var transactionTime: String = ""
}
