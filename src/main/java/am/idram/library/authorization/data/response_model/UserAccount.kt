/*
 * Holds a user's account data as parsed from a JSON response, and passes it between Android
 * components as a Parcelable. Gson fills the fields by the keys in the SerializedName annotations,
 * and the Parcelize plugin generates the Parcelable code. Two derived properties work out the
 * user's status from these fields each time they are read. The companion object keeps one mutable
 * account that the whole process can reach.
 */
package am.idram.library.authorization.data.response_model

import am.idram.library.authorization.data.UserStatusByGroupType
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.avatar_screen.data.response_model.AvatarModel
import am.idram.library.avatar_screen.data.response_model.BackgroundModel
import am.idram.library.settings.data.response_model.AccentColorModel
import am.idram.library.settings.data.response_model.AppPatternModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * Only phone, isBankClient and nickName are var, so only they can change after parsing. For
 * nickName, Gson accepts either "NickName" or "Nickname" as the JSON key.
 */
@Parcelize
data class UserAccount(
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("OpDesc")
    val opDesc: String,
    @SerializedName("AccountId")
    val accountId: String?,
    @SerializedName("FirstName")
    val firstName: String?,
    @SerializedName("LastName")
    val lastName: String?,
    @SerializedName("FirstNameEN")
    val firstNameEN: String?,
    @SerializedName("LastNameEN")
    val lastNameEN: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("Phone")
    var phone: String?,
    @SerializedName("Passport")
    val passportNumber: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("BirthDay")
    val birthDay: String?,
    @SerializedName("lastlogindate")
    val lastLoginDate: Date?,
    @SerializedName("HasPin")
    val hasPin: Boolean?,
    @SerializedName("Verified")
    val verified: Int?,
    @SerializedName("Balance")
    val balance: String?,
    @SerializedName("StrBalance")
    val formattedBalance: String?,
    @SerializedName("Status")
    val status: Int?,
    @SerializedName("MemberCode")
    val memberCode: String?,
    @SerializedName("IsBankClient")
    var isBankClient: Boolean?,
    @SerializedName("SocialCard")
    val socialCard: String?,
    @SerializedName("IsArmenianCitizen")
    val isArmenianCitizen: Boolean?,
    @SerializedName("UsePaymentLimit")
    val usePaymentLimit: Boolean?,
    @SerializedName("IsIdentificationBlocked")
    val isIdentificationBlocked: Boolean?,
    @SerializedName("IsBankResident")
    val isBankResident: Boolean?,
    @SerializedName("SetBankProduct")
    val isUserExpiredDocument: Boolean?,
    @SerializedName("EmailNotify")
    val emailNotify: Boolean?,
    @SerializedName("Gender")
    val gender: String?,
    @SerializedName("Avatar")
    val avatar: AvatarModel?,
    @SerializedName("AccentColor")
    val accentColor: AccentColorModel?,
    @SerializedName(value = "NickName", alternate = ["Nickname"])
    var nickName: String?,
    @SerializedName("BackgroundColor")
    val backgroundColor: BackgroundModel?,
    @SerializedName("Pattern")
    val appPattern: AppPatternModel?,
    @SerializedName("Approved")
    val approved: Boolean,
    @SerializedName("FamilyMemberCount")
    val familyMembersCount: String?,
    @SerializedName("IsVerifiedByBank")
    val isVerifiedByBank: Boolean,
    @SerializedName("GroupId")
    val groupId: Int?,
    @SerializedName("IsVerifiedByCard")
    val isVerifiedByCard: Boolean,
    @SerializedName("IsUpmConsentAccepted")
    val isUpmConsentAccepted: Boolean?
) : Parcelable {

    // This is recomputed on every read and is never cached. It passes the whole account to
    // UserStatusByGroupType.getStatusEnum, so its value follows any later change to the var
    // fields.
    val userStatusByGroupType: UserStatusByGroupType get() {
        return UserStatusByGroupType.getStatusEnum(this)
    }

    /**
     * Returns actual user status
     */
    val userStatusEnum: UserStatusEnum get() {
        // A true isBankClient takes precedence over status. For example, isBankClient = true with
        // status = 0 still gives SYNCHRONIZED. A false or null flag falls through to the
        // status-code mapping below.
        isBankClient?.let { isClient ->
            if (isClient) {
                return UserStatusEnum.SYNCHRONIZED
            }
        }
        // status may be null here and is passed on as it is, so UserStatusEnum.getStatusEnum
        // decides the result for a missing code.
        return UserStatusEnum.getStatusEnum(status)
    }

    companion object {
        /**
         * This is a process-wide slot that stays null until some caller assigns it. It is a plain
         * var with no synchronization, so threads that read and write it do not coordinate.
         */
        var instance: UserAccount? = null
    }
}
