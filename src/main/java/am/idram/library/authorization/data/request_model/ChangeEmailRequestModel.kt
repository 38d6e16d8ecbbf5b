/*
 * Gson request body carrying an email and an optional code that defaults to null.
 */
package am.idram.library.authorization.data.request_model

import com.google.gson.annotations.SerializedName

data class ChangeEmailRequestModel(
    @SerializedName("email")
    val email: String?,
    @SerializedName("code")
    val code: String? = null,
)
