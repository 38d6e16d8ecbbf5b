/*
 * Gson response for the avatar list, with the service's OpCode, OpDesc and ServiceId status fields
 * beside it.
 */
package am.idram.library.avatar_screen.data.response_model

import com.google.gson.annotations.SerializedName

data class AvatarResponseModel(
    @SerializedName("Avatars")
    val avatarList: List<AvatarModel>,
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("OpDesc")
    val opDesc: String,
    @SerializedName("ServiceId")
    val serviceId: String
)
