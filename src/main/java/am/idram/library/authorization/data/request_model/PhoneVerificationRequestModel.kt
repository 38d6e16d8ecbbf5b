/*
 * Gson request body carrying a required SMS code under JSON key smscode.
 */
package am.idram.library.authorization.data.request_model

import com.google.gson.annotations.SerializedName

data class PhoneVerificationRequestModel(
    @SerializedName("smscode")
    val smsCode: String
)
