/*
 * Gson-mapped balance response with an operation code and description, nullable Balance and
 * StrBalance strings, and a mutable userId.
 */
package am.idram.library.authorization.data.response_model

import com.google.gson.annotations.SerializedName

data class UserBalanceInfo(
    @SerializedName("OpCode") val opCode: Int,
    @SerializedName("OpDesc") val opDesc: String,
    @SerializedName("Balance") val balance: String?,
    @SerializedName("StrBalance") val strBalance: String?) {
    var userId: String? = null
    }
