/*
 * Holds a Gson-parsed regions response: the Regions array becomes result, beside OpCode, OpDesc
 * and ServiceId.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class RegionResponseModel(
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("Regions")
    val result: List<RegionModel>,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int
)
