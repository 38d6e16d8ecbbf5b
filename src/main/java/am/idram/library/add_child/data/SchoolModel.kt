/*
 * One school entry, tied to a city by a string CityId; -1, empty and null defaults fill omitted
 * arguments.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class SchoolModel(
        @SerializedName("Id")
        val id: Int = -1,
        @SerializedName("CityId")
        val cityId: String = "",
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("TitleEN")
        val titleEN: String? = null
)
