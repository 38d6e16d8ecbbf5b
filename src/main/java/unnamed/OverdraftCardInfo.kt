/*
 * Holds an overdraft card's amounts, rate and terms as read from named JSON keys through Gson, and
 * can be passed between Android components as a Parcelable.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OverdraftCardInfo(
    @SerializedName("UsedCredit")
    var usedCredit: String? = "0.00",

    @SerializedName("PayPeriod")
    var payPeriod: String?,

    @SerializedName("Debitor")
    var debitor: String?,

    @SerializedName("ReducedBalanceAmount")
    var reducedBalanceAmount: String?,

    @SerializedName("InterestsCurrentAmount")
    var interestsCurrentAmount: String?,

    @SerializedName("MainAmountRequiredCir")
    var mainAmountRequiredCir: String?,

    @SerializedName("PastDueInterestsAmount")
    var pastDueInterestsAmount: String?,

    @SerializedName("PastDueAmount")
    var pastDueAmount: String?,

    @SerializedName("PenaltyAmount")
    var penaltyAmount: String?,

    @SerializedName("PenaltyUnusedAmount")
    var penaltyUnusedAmount: String?,

    @SerializedName("VETCUR")
    var vetcur: String?,

    @SerializedName("Bmid")
    var bmid: String?,

    @SerializedName("Rate")
    var interestRate: String?,

): Parcelable
