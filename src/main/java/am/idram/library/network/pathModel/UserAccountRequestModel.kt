/*
 * Maps a JSON object whose keys name user-account operations, such as "GetBalance" or
 * "PinResetConfirm", onto one Kotlin object holding a single string per key; Gson matches each key
 * through its @SerializedName annotation and sets the string property beside it.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

/**
 * The JSON key comes only from the annotation string, not the property name, which often differs
 * (passwordChange reads "PasswdChange", childVerification reads "JuniorUserVerification"), so
 * renaming a property leaves serialization unchanged while editing an annotation changes which key
 * fills it. Since no constructor here takes zero arguments, Gson builds instances without running
 * this constructor, so a key absent from the JSON leaves its property null at runtime despite the
 * non-null String type.
 */
data class UserAccountRequestModel(

    @SerializedName("UserData")
    val userData: String,

    @SerializedName("GetBalance")
    val getBalance: String,

    @SerializedName("Logout")
    val logout: String,

    @SerializedName("PinConfirm")
    val pinConfirm: String,

    @SerializedName("PassReset")
    val passReset: String,

    @SerializedName("PassResetConfirm")
    val passResetConfirm: String,

    @SerializedName("PinReset")
    val pinReset: String,

    @SerializedName("PinResetConfirm")
    val pinResetConfirm: String,

    @SerializedName("PasswdChange")
    val passwordChange: String,

    @SerializedName("PinChange")
    val pinChange: String,

    @SerializedName("GetUserAvatars")
    val userAvatar: String,

    @SerializedName("GetUserBackgroundColors")
    val userAvatarBackground: String,

    @SerializedName("UpdateAvatar")
    val updateUserAvatar: String,

    @SerializedName("UpdateAvatarBackground")
    val updateUserAvatarBackground: String,

    @SerializedName("UpdateUserNickname")
    val updateUserNickname: String,

    @SerializedName("UpdateAccentColor")
    val updateAccentColor: String,

    @SerializedName("UpdatePattern")
    val updatePattern: String,

    @SerializedName("GetAccentColors")
    val getAccentColors: String,

    @SerializedName("GetPatterns")
    val getPatterns: String,

    @SerializedName("GetFamilyMembers")
    val getFamilyMembers: String,

    @SerializedName("GetFamilyMemberById")
    val getFamilyMemberById: String,

    @SerializedName("GetRelations")
    val getRelations: String,

    @SerializedName("GetCountries")
    val getCountries: String,

    @SerializedName("GetRegions")
    val getRegions: String,

    @SerializedName("GetCities")
    val getCities: String,


    @SerializedName("GetSchools")
    val getSchools: String,

    @SerializedName("JuniorUserVerification")
    val childVerification: String,

    @SerializedName("AddDeviceId")
    val addDeviceId: String,

    @SerializedName("RemoveDeviceId")
    val removeDeviceId: String,

    @SerializedName("GetProfileImg")
    val profileImg: String,

    @SerializedName("ChangeEmail")
    val changeEmail: String,

    @SerializedName("ConfirmChangeEmail")
    val confirmChangeEmail: String,

    @SerializedName("UpdateProfileImg")
    val updateProfileImg: String,

    @SerializedName("GetClientFullInfo")
    val getClientFullInfo: String,
)
