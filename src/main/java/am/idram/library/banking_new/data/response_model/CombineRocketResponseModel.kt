/*
 * Gson-mapped response holding a list of combinable loans plus group limits, both limits kept as
 * strings.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * An absent Loans field leaves loans null.
 */
data class CombineRocketResponseModel(
    @SerializedName("Loans")
    val loans: List<CombineLoanModel>? = null,
    @SerializedName("GroupMaxRocketLines")
    val maxCombineLoansCount: String?,
    @SerializedName("GroupMaxSumAmount")
    val maxSumAmount: String?
)
