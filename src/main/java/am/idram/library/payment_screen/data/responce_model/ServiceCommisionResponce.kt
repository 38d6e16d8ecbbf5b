/*
 * Holds a service-commission response that Gson fills from the capitalized JSON keys named in the
 * annotations. Every property is nullable, so readers must handle null for each one. Unlike the
 * budget-transfer model, it is not Parcelable.
 */
package am.idram.library.payment_screen.data.responce_model

import am.idram.library.payment_screen.data.GiftAndBonusCardDataClass
import am.idram.library.payment_screen.data.RocketLineData
import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from their property names: InstallmentLimits feeds rocketLineData and
 * BonusCards feeds bonusCardDataClass. refNumber alone is mutable and defaults to null.
 */
data class ServiceCommisionResponce(
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,
    @SerializedName("Commission")
    val commissions: List<CommissionModel>?,
    @SerializedName("CustomerId")
    val customerId: String?,
    @SerializedName("CustomerName")
    val customerName: String?,
    @SerializedName("DebtAmount")
    val debtAmount: String?,
    @SerializedName("DebtDate")
    val debtDate: String?,
    @SerializedName("OpCode")
    val opCode: Int?,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int?,
    @SerializedName("Updated")
    val updated: Boolean?,
    @SerializedName("StepRating")
    val stepRating: StepRatingModel?,
    @SerializedName("RefNumber")
    var refNumber: String? = null,
    @SerializedName("InstallmentLimits")
    val rocketLineData: RocketLineData?,
    @SerializedName("BonusCards")
    val bonusCardDataClass: List<GiftAndBonusCardDataClass>?,
    @SerializedName("AccountId")
    val accountId: String?
)
