/*
 * Gson maps a response's DAHK object to CESInfo, plus the CEDKValue and ErrorCode strings, each
 * defaulting to null.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class CESResponseModel(
    @SerializedName("DAHK") val cesInfo: CESInfo? = null,
    @SerializedName("CEDKValue") val valueCEDK: String? = null,
    @SerializedName("ErrorCode") val errorCode: String? = null
)
