/*
 * Gson request body carrying a required PIN under the JSON key pincode.
 */
package am.idram.library.authorization.data.request_model

import com.google.gson.annotations.SerializedName

data class PinCodeRequestModel(
    @SerializedName("pincode")
    val pinCode: String
)
