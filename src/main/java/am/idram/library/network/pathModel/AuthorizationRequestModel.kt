/*
 * Gson model with six string fields, one for each authorization operation, each bound by
 * SerializedName to a PascalCase JSON key such as PreSignUp.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

data class AuthorizationRequestModel(
    @SerializedName("PreSignUp")
    val preSignUp: String,
    @SerializedName("SignUp")
    val signUp: String,
    @SerializedName("Login")
    val login: String,
    @SerializedName("SendFingerPrintOtp")
    val sendFingerPrintOtp: String,
    @SerializedName("SignUpConfirm")
    val signUpConfirm: String,
    @SerializedName("DeviceConfirm")
    val deviceConfirm: String
)
