/*
 * Wraps one non-null string, which Gson writes under the JSON key restcode.
 */
package am.idram.library.authorization.data.request_model

import com.google.gson.annotations.SerializedName

data class ResetPinRequestModel(
    @SerializedName("restcode")
    val string: String
)
