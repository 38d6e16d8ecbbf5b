/*
 * Holds ProcessId, ProductKey and PersonalData parsed by Gson; only personalData is a var, so it
 * can be replaced after parsing.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class LoanPersonalDataResponseModel(
    @SerializedName("ProcessId")
    val processId: String?,
    @SerializedName("ProductKey")
    val productKey: String?,
    @SerializedName("PersonalData")
    var personalData: PersonalData?
)
