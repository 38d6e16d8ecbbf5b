/*
 * Carries a loan repayment response parsed from JSON by Gson, with each property bound to its JSON
 * key through @SerializedName. Every property is nullable, so a key missing from the response is
 * left null rather than failing. Amounts stay as strings, so they must be parsed before any
 * arithmetic.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.MessageModel
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoanRepaymentResponseModel(
    @SerializedName("AmountInAMD")
    val amountInAMD: String?,
    @SerializedName("AmountInLoanCurrency")
    val amountInLoanCurrency: String?,
    @SerializedName("Bmid")
    val bmid: String?,
    @SerializedName("Currency")
    val currency: String?,
    @SerializedName("InfoMessage")
    val infoMessage: MessageModel?,
    @SerializedName("MonthlyCommission")
    val monthlyCommission: String?,
    @SerializedName("NextIntPaymant")
    val nextIntPaymant: String?,
    @SerializedName("NextPaymant")
    val nextPaymant: String?,
    @SerializedName("PastDueInterestsAmount")
    val pastDueInterestsAmount: String?,
    @SerializedName("PastDuePrincipalAmount")
    val pastDuePrincipalAmount: String?,
    @SerializedName("PenaltyAmount")
    val penaltyAmount: String?,
    @SerializedName("RepayTypes")
    val repayTypes: List<RepayTypeModel>?,
    @SerializedName("SuccessMessage")
    val successMessage: MessageModel?,
    @SerializedName("VETCUR")
    val vetcur: String?,
    @SerializedName("CommissionCur")
    val commissionCur: String?,
    @SerializedName("Commission")
    val commission: List<CommissionModel>?,
    @SerializedName("AmountRange")
    val amountRange: AmountRange?
): Parcelable
