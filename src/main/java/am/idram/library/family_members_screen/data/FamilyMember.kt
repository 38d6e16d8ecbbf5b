/*
 * Describes one family member account decoded by Gson from JSON keys, plus a mutable selection
 * flag that the list showing members sets.
 */
package am.idram.library.family_members_screen.data

import am.idram.library.avatar_screen.data.response_model.AvatarModel
import am.idram.library.avatar_screen.data.response_model.BackgroundModel
import com.google.gson.annotations.SerializedName

/**
 * The nickname is read from either NickName or Nickname, and Avatar and BackgroundColor have no
 * defaults, so both may be null.
 */
data class FamilyMember(
    @SerializedName("AccountId") val accountId: Int = 0,
    @SerializedName("Avatar") val avatarModel: AvatarModel?,
    @SerializedName("BackgroundColor") var backgroundModel: BackgroundModel?,
    @SerializedName("FirstName") val firstName: String = "",
    @SerializedName("FirstNameEN") val firstNameEN: String = "",
    @SerializedName("IsMain") val isMain: Boolean = false,
    @SerializedName("LastName") val lastName: String = "",
    @SerializedName("LastNameEN") val lastNameEN: String = "",
    @SerializedName(value = "NickName",alternate = ["Nickname"]) val nickname: String = "",
    @SerializedName("RelationTypeName") val relationTypeName: String = "",
    @SerializedName("Status") val status: Int = 0,
    @SerializedName("UserName") var userName: String = "",
    @SerializedName("PartnerType") var int:Int = -1,
    @SerializedName("StrBalance") val balance: String? = "",
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it: two members that differ only
     * here compare equal.
     */
    var isSelected = false
}
