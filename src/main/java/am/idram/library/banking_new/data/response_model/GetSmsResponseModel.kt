package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * Answer to the loan SMS request, not wrapped: OpCode 0 means the code was sent to phone; an
 * absent OpCode counts as a failure (-1).
 */
data class GetSmsResponseModel(
    @SerializedName("OpCode") val opCode: Int = -1,
    @SerializedName("OpDesc") val opDesc: String? = null,
    @SerializedName("Phone") val phone: String? = null
)
