/*
 * Holds a login response parsed by Gson, including the token, session id and verification types.
 * It is Parcelable, so it can be passed between Android components.
 */
package am.imwallet.android.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * accountId, hasPin and opCode are non-null types, but Gson does not enforce Kotlin nullability. A
 * missing key gives zero or false instead of an error.
 */
@Parcelize
data class LoginModel(
    @SerializedName("AccountId")
    val accountId: Long,
    @SerializedName("Phone")
    val phoneVerificationType: DeviceVerificationTypeModel?,
    @SerializedName("Email")
    val emailVerificationType: DeviceVerificationTypeModel?,
    @SerializedName("Token")
    val token: String?,
    @SerializedName("SessionId")
    val sessionId: String?,
    @SerializedName("HasPin")
    val hasPin: Boolean,
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("OpDesc")
    val opDesc: String,
): Parcelable
