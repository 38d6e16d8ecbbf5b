/*
 * Generic envelope that Gson fills from the OpCode, Result and OpDesc JSON fields, with OpDesc
 * nullable.
 */
package am.idram.library.network.base

import com.google.gson.annotations.SerializedName

data class IdramResponseModel<T>(
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("Result")
    val result: T,
    @SerializedName("OpDesc")
    val opDesc: String?
)
