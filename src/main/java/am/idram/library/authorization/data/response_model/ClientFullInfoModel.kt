/*
 * Holds a client's full profile as Gson builds it from a JSON response, and can be passed between
 * Android components through a Parcel. Each JSON key is tied to a property by its SerializedName
 * string, so Kotlin property names can change without touching parsing, but the key strings must
 * match the response exactly, including spellings such as "Residental". Every property is nullable
 * because Gson leaves a property null when its key is absent. Flag-like fields such as
 * isBankEmployee and vip are strings, so callers compare text rather than booleans.
 */
package am.idram.library.authorization.data.response_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the primary constructor's
 * properties in declaration order, so every nested type (NameModel, DocumentModel, LocationModel)
 * must itself be a type Parcelize can write. Adding, removing or reordering parameters changes the
 * parcel layout, which matters wherever a parcel written by one build is read by another.
 */
@Parcelize
data class ClientFullInfoModel(
    @SerializedName("Bankempl")
    val bankEmpl: String?,
    @SerializedName("Bankrel")
    val bankrel: String?,
    @SerializedName("Bankreltrn")
    val bankreltrn: String?,
    @SerializedName("BirthCountryCode")
    val birthCountryCode: String?,
    @SerializedName("BirthDay")
    val birthDay: String?,
    @SerializedName("BirthPlace")
    val birthPlace: NameModel?,
    @SerializedName("BranchCode")
    val branchCode: String?,
    @SerializedName("CardName")
    val cardName: String?,
    @SerializedName("CitizenshipCountryCode")
    val citizenshipCountryCode: String?,
    @SerializedName("ClientId")
    val clientId: String?,
    @SerializedName("Cstkey")
    val cstkey: String?,
    @SerializedName("Document")
    val document: List<DocumentModel>?,
    @SerializedName("EducationCode")
    val educationCode: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("FamilyMembers")
    val familyMembers: String?,
    @SerializedName("FirstName")
    val firstName: NameModel?,
    @SerializedName("IndustryCode")
    val industryCode: String?,
    @SerializedName("IsBankEmployee")
    val isBankEmployee: String?,
    @SerializedName("Kind")
    val kind: String?,
    @SerializedName("Location")
    val location: List<LocationModel>?,
    @SerializedName("MaritalStatusCode")
    val maritalStatusCode: String?,
    @SerializedName("MobileCountry")
    val mobileCountry: String?,
    @SerializedName("MobileCountryCode")
    val mobileCountryCode: String?,
    @SerializedName("MobilePhoneCode")
    val mobilePhoneCode: String?,
    @SerializedName("MobilePhoneNumber")
    val mobilePhoneNumber: String?,
    @SerializedName("OfficeName")
    val officeName: NameModel?,
    @SerializedName("OtherCountry")
    val otherCountry: String?,
    @SerializedName("OtherCountryCode")
    val otherCountryCode: String?,
    @SerializedName("OtherPhoneCode")
    val otherPhoneCode: String?,
    @SerializedName("OtherPhoneNumber")
    val otherPhoneNumber: String?,
    @SerializedName("PatrName")
    val patrName: NameModel?,
    @SerializedName("Residental")
    val residental: String?,
    @SerializedName("Sex")
    val sex: String?,
    @SerializedName("SocialCardNumber")
    val socialCardNumber: String?,
    @SerializedName("State")
    val state: String?,
    @SerializedName("SurName")
    val surName: NameModel?,
    @SerializedName("TariffPlan")
    val tariffPlan: NameModel?,
    @SerializedName("TaxPayer")
    val taxPayer: String?,
    @SerializedName("University")
    val university: String?,
    @SerializedName("Vip")
    val vip: String?,
    @SerializedName("CorpName")
    val corpName: NameModel?,
    @SerializedName("TaxArea")
    val taxArea: String?,
    @SerializedName("Tin")
    val tin: String?,
    @SerializedName("CeoFullName")
    val ceoFullName: NameModel?
) : Parcelable
