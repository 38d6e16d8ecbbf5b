/*
 * Gson request body that sends a non-null nickname under the JSON key Nickname.
 */
package am.idram.library.avatar_screen.data.request_model

import com.google.gson.annotations.SerializedName

data class UpdateUserNickname(
    @SerializedName("Nickname")
    val nickname: String
)
