/*
 * One entry of a Regions array, tied to a country by a string CountryId; -1, empty and null
 * defaults fill omitted arguments.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class RegionModel(
        @SerializedName("Id")
        val id: Int = -1,
        @SerializedName("CountryId")
        val countryId: String = "",
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("TitleEN")
        val titleEN: String? = null
) {

}
