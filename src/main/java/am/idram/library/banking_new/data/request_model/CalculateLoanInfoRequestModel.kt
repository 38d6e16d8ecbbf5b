/*
 * Request body filled through mutable properties, all null by default; Gson by default omits null
 * fields, and it writes optionId under the key ProcessId.
 */
package am.idram.library.banking_new.data.request_model

import com.google.gson.annotations.SerializedName

data class CalculateLoanInfoRequestModel(
    @SerializedName("ProcessId")
    var optionId: String? = null,
    @SerializedName("ProductKey")
    var productKey: String? = null,
    @SerializedName("Amount")
    var amount: String? = null,
    @SerializedName("Duration")
    var duration: String? = null
)
