/*
 * Wraps a parsed response: an operation code and description around the insurance company result,
 * with optional installment limits, account id, commissions, amount range and step rating.
 */
package am.idram.library.payment_screen.data.responce_model

import am.idram.library.payment_screen.data.RocketLineData
import com.google.gson.annotations.SerializedName

/**
 * Only opCode and result have non-null types; every other field is nullable, so a missing key maps
 * to null.
 */
data class GetAswaResponseModel(
    @SerializedName("OpCode") val opCode: Int,
    @SerializedName("Result") val result: GetAswaCompanyResponseModel,
    @SerializedName("OpDesc") val opDesc: String?,
    @SerializedName("InstallmentLimits") val rocketLineData: RocketLineData?,
    @SerializedName("AccountId") val accountId: String?,
    @SerializedName("Commission") val commission: List<CommissionModel>?,
    @SerializedName("AmountRange") val amountRange: AmountRange?,
    @SerializedName("StepRating") val stepRating: StepRatingModel?
)
