/*
 * Gson-mapped image response holding an operation code, its description and a nullable Image
 * string.
 */
package am.idram.library.authorization.data.response_model

import com.google.gson.annotations.SerializedName

data class UserImageData(
    @SerializedName("OpCode") val opCode: Int,
    @SerializedName("OpDesc") val opDesc: String,
    @SerializedName("Image") val image: String?
)
