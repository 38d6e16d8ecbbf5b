/*
 * Holds one violation record that Gson reads from JSON, mapping capitalized keys to nullable
 * strings; only decisionId can be reassigned.
 */
package am.idram.library.group.data.response_model

import com.google.gson.annotations.SerializedName

data class ViolationResponseModel(
    @SerializedName("DecisionId")
    var decisionId: String? = null,
    @SerializedName("Pin")
    val pin: String? = null,
    @SerializedName("FineSum")
    val fineSum: String? = null,
    @SerializedName("DebtAmount")
    val debtAmount: String? = null,
    @SerializedName("ViolatorFullname")
    val violatorFullname: String? = null,
)
