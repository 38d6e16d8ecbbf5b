/*
 * Password-reset request whose phone number, password and code Gson writes under the annotated
 * JSON keys; all three default to null.
 */
package am.idram.library.authorization.data.request_model

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequestModel(
    @SerializedName("u")
    var phoneNumber: String? = null,
    @SerializedName("Password")
    var password: String? = null,
    @SerializedName("Code")
    val code: String? = null
)
