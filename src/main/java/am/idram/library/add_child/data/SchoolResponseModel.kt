/*
 * Carries a Gson-parsed reply made of an operation code, an optional description, a service id and
 * the school list read from the "Schools" key.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class SchoolResponseModel(
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("Schools")
    val result: List<SchoolModel>,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int
)
