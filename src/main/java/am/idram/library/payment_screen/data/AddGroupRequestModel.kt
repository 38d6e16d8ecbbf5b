/*
 * Request body Gson serializes to add a group; color and icon ids are optional and default to
 * null.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class AddGroupRequestModel(
    @SerializedName("GroupName")
    val groupName: String,
    @SerializedName("GroupType")
    val groupType: String,
    @SerializedName("GroupColorId")
    val color: Int? = null,
    @SerializedName("GroupIconId")
    val icon: Int? = null
)
