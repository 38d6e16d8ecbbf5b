/*
 * One entry of the Countries array; Title and TitleEN may be null.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class CountryModel(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("TitleEN")
    val titleEN: String?
) {

}
