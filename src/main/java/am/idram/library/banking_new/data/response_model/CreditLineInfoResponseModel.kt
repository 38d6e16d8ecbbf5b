/*
 * Holds credit-line figures that Gson reads from JSON and that Android can pass between components
 * as a Parcelable. Every amount, date, period and percentage is a nullable string, so callers do
 * any conversion to numbers or dates.
 */
package am.idram.library.banking_new.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditLineInfoResponseModel(
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("Debitor")
    val debitor: String? = null,
    @SerializedName("ReducedBalanceAmount")
    val reducedBalanceAmount: String? = null,
    @SerializedName("InterestsCurrentAmount")
    val interestsCurrentAmount: String? = null,
    @SerializedName("MainAmountRequiredCir")
    val mainAmountRequiredCir: String? = null,
    @SerializedName("PastDueInterestsAmount")
    val pastDueInterestsAmount: String? = null,
    @SerializedName("PastDueAmount")
    val pastDueAmount: String? = null,
    @SerializedName("PenaltyAmount")
    val penaltyAmount: String? = null,
    @SerializedName("PenaltyUnusedAmount")
    val penaltyUnusedAmount: String? = null,
    @SerializedName("PrivilegedEndDate")
    val privilegedEndDate: String? = null,
    @SerializedName("PayStartDate")
    val payStartDate: String? = null,
    @SerializedName("PayPeriod")
    val payPeriod: String? = null,
    @SerializedName("DueMinPerc")
    val dueMinPerc: String? = null,
    @SerializedName("CardId")
    val cardId: String? = null,
    @SerializedName("Vetcur")
    val vetcur: String? = null,
    @SerializedName("AccountNumber")
    var accountNumber: String? = null

) : Parcelable
