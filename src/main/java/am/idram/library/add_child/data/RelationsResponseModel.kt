/*
 * Holds a Gson-parsed relations response: the JuniorRelations array becomes result, beside OpCode,
 * OpDesc and ServiceId.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class RelationsResponseModel(
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("JuniorRelations")
    val result: List<RelationsModel>,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int
)
