/*
 * Gson response for the background color list, with the same OpCode, OpDesc and ServiceId status
 * fields as the avatar response.
 */
package am.idram.library.avatar_screen.data.response_model

import com.google.gson.annotations.SerializedName

data class BackgroundResponseModel(
    @SerializedName("BackgroundColors")
    val backgroundList: List<BackgroundModel>,
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("OpDesc")
    val opDesc: String,
    @SerializedName("ServiceId")
    val serviceId: String
)
