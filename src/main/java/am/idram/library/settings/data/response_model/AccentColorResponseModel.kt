/*
 * Wraps a service reply of accent colors: the color list plus the operation code, description and
 * service id Gson reads with it.
 */
package am.idram.library.settings.data.response_model

import com.google.gson.annotations.SerializedName

internal data class AccentColorResponseModel(
    @SerializedName("AccentColors")
    val colorList: List<AccentColorModel>,
    @SerializedName("OpCode")
    val opCode: String,
    @SerializedName("OpDesc")
    val opDesc: String,
    @SerializedName("ServiceId")
    val serviceId: String
)
