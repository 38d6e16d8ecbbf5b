/*
 * One JuniorRelations entry: an integer Id and a Name.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class RelationsModel(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Name")
    val name: String
)
