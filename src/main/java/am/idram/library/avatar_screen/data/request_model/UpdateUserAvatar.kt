/*
 * Gson request body that sends the chosen avatar id under the JSON key AvatarId.
 */
package am.idram.library.avatar_screen.data.request_model

import com.google.gson.annotations.SerializedName

data class UpdateUserAvatar (
    @SerializedName("AvatarId")
    val avatarId: String?
)
