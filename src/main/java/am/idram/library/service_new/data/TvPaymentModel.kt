/*
 * Holds one billing-lookup response, read from JSON by Gson, with the customer's debt, payment
 * status, plans, agreements and amount range. It is passed between Android components as a
 * Parcelable.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.TvPlanModel
import am.idram.library.payment_screen.data.responce_model.AmountRange
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TvPaymentModel(
    @SerializedName("CustomerName")val customerName: String?,
    @SerializedName("DebtDate")val debtDate: String?,
    @SerializedName("TV")val tv: String?,
    @SerializedName("Inet")val inet: String?,
    @SerializedName("Phone")val phone: String?,
    @SerializedName("DebtAmount")val debtAmount: String?,
    @SerializedName("CustomerId")val customerId: String?,
    @SerializedName("PaidByIdram")val paidByIdram: String?,
    @SerializedName("IdramPayDate")val idramPayDate: String?,
    @SerializedName("Updated")val updated: Boolean?,
    @SerializedName("OpCode")val opCode: Int?,
    @SerializedName("OpDesc")val opDesc: String?,
    @SerializedName("ServiceId")val serviceId: Int?,
    @SerializedName("InstallmentLimits")val rocketLineData: RocketLineData?,
    @SerializedName("AccountId")val accountId: String?,
    @SerializedName("Plans")val tvPlans: List<TvPlanModel>?,
    @SerializedName("agreements")val agreements: List<AgreementModel>?,
    @SerializedName("MonthlyFee")val monthlyFee: String?,
    @SerializedName("AmountRange")var amountRange: AmountRange?,
    @SerializedName("DebtAmountRest")val debtAmountRest: String? = null
) : Parcelable
