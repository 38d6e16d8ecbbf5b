/*
 * Describes a city keyed for Gson by @SerializedName; because every field has a default, the class
 * also gets a no-argument constructor.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class CityModel(
    @SerializedName("Id") val id: Int = -1,
    @SerializedName("RegionId") val regionId: String = "",
    @SerializedName("Title") val title: String? = null,
    @SerializedName("TitleEN") val titleEN: String? = null)
