/*
 * Gson maps a JSON response onto one account's names, status, operation code and description, plus
 * an optional list of family members.
 */
package am.idram.library.family_members_screen.data

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the SerializedName keys case-sensitively, so the mixed-case keys must match
 * exactly; a missing FamilyMembers key leaves familyMembers null.
 */
data class FamilyMembersResponseModel(
    @SerializedName("AccountId")
    val accountId: Int,
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("FirstNameEN")
    val firstNameEN: String,
    @SerializedName("LastName")
    val lastName: String,
    @SerializedName("lastNameEN")
    val LastNameEN: String,
    @SerializedName("Status")
    val status: Int,
    @SerializedName("FamilyMembers")
    val familyMembers: List<FamilyMember>?,
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("opDesc")
    val opDesc: String
)
