/*
 * One Gson-mapped country entry: nullable language tag and its value.
 */
package am.idram.library.service_new.data

import com.google.gson.annotations.SerializedName

data class CountryDataModel(
    @SerializedName("lang") var lang: String?,
    @SerializedName("value") val value: String?
)
