/*
 * Gson request body with capitalized JSON keys; code is mutable and stays null until assigned.
 */
package am.idram.library.authorization.data.request_model

import com.google.gson.annotations.SerializedName

data class DeviceVerificationRequestModel(
    @SerializedName("AccountId")
    val accountId: Long,
    @SerializedName("ChannelType")
    val channelType: Int,
    @SerializedName("Code")
    var code: String? = null
)
