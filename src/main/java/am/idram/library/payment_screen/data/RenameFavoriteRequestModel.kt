/*
 * Request body for renaming a favorite, which Gson writes under the keys NewName and MemoId.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class RenameFavoriteRequestModel(
    @SerializedName(value = "NewName") val newName: String,
    @SerializedName(value = "MemoId") val memoId: String,
)
