/*
 * Holds a city list reply; the JSON Cities array maps to result, next to OpCode, OpDesc and
 * ServiceId.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class CityResponseModel(
    @SerializedName("OpCode") val opCode: Int,
    @SerializedName("Cities") val result: List<CityModel>,
    @SerializedName("OpDesc") val opDesc: String?,
    @SerializedName("ServiceId") val serviceId: Int)
