/*
 * Carries an authorization reply's token and session id, with an operation result code and its
 * text.
 */
package am.idram.library.authorization.data.response_model

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Kotlin-built instances default opCode to -1 and opDesc to an empty string.
 */
@Parcelize
data class AuthToken(
    @SerializedName("Token")
    val token: String?,
    @SerializedName("SessionId")
    val sessionId: String?,
    @SerializedName("OpCode")
    val opCode: Int = -1,
    @SerializedName("OpDesc")
    val opDesc: String = ""
) : Parcelable
