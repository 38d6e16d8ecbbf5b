/*
 * Gson-mapped response pairing a code with a nullable list of country entries.
 */
package am.idram.library.service_new.data

import com.google.gson.annotations.SerializedName

data class CountriesResponseDataModel(
    @SerializedName("Code") var code: String?,
    @SerializedName("Country") val country: List<CountryDataModel>?
)
