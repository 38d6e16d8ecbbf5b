/*
 * Holds a Gson-parsed countries response: the Countries array becomes result, beside OpCode,
 * OpDesc and ServiceId.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class CountriesResponseModel(
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("Countries")
    val result: List<CountryModel>,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int
)
