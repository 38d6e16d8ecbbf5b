/*
 * Gson model of a commission reply. Capitalized JSON keys map to these fields; any missing key
 * stays null.
 */
package am.imwallet.android.activity.payment.other

import com.google.gson.annotations.SerializedName

data class CommissionResponseModel(
    @SerializedName("OpCode")
    var opCode: Int? = null,
    @SerializedName("OpDesc")
    var opDesc: String? = null,
    @SerializedName("Result")
    var result: CommissionResult? = null,
    @SerializedName("ServiceId")
    var serviceId: Int? = null
)
