/*
 * Carries the login reply as read by Gson, joining the account, token, session and PIN status with
 * the operation's result code and description, and implements Parcelable.
 */
package am.idram.library.authorization.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * accountId, hasPin and opCode are primitives, so a missing key reads as 0 or false. The Phone and
 * Email keys share one verification model type, one per channel.
 */
@Parcelize
data class LoginResponseModel(
    /**Custumer Id*/
    @SerializedName("AccountId")
    val accountId: Long,
    /**Phone  Verification Model*/
    @SerializedName("Phone")
    val phoneVerificationType: DeviceVerificationTypeResponseModel?,
    /**Email  Verification Model*/
    @SerializedName("Email")
    val emailVerificationType: DeviceVerificationTypeResponseModel?,
    /**Token*/
    @SerializedName("Token")
    val token: String?,
    /**SessionId*/
    @SerializedName("SessionId")
    val sessionId: String?,
    /**is Pin Created*/
    @SerializedName("HasPin")
    val hasPin: Boolean,

    /**operation code*/
    @SerializedName("OpCode")
    val opCode: Int,
    /**operation description*/
    @SerializedName("OpDesc")
    val opDesc: String

): Parcelable
