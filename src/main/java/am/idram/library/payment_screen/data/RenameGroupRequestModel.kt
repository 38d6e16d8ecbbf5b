/*
 * Request body for renaming a group by GroupId; color and icon default to null, and Gson leaves
 * null fields out unless serializeNulls is enabled.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class RenameGroupRequestModel(
    @SerializedName(value = "NewName") val newName: String,
    @SerializedName(value = "GroupId") val groupId: String,
    @SerializedName(value = "GroupColorId") val color: Int? = null,
    @SerializedName(value = "GroupIconId") val icon: Int? = null,
)
