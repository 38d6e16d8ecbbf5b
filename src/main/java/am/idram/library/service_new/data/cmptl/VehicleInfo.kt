/*
 * Holds vehicle and policy-holder details that Gson reads from JSON, where each annotated property
 * maps to a capitalized key, and passes them between Android components as a Parcelable.
 * Properties declared var can be changed after the object is built. The last seven have no key
 * annotation, so Gson matches them by their Kotlin names.
 */
package am.idram.library.service_new.data.cmptl

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class VehicleInfo(
    @SerializedName("Token")
    val token: String? = null,
    @SerializedName("VehicleMark")
    val vehicleMark: String? = null,
    @SerializedName("VehicleModel")
    val vehicleModel: String? = null,
    @SerializedName("HorsePower")
    val horsePower: String? = null,
    @SerializedName("FirstName")
    val firstName: String? = null,
    @SerializedName("LastName")
    val lastName: String? = null,
    @SerializedName("IdNumber")
    var idNumber: String? = null,
    @SerializedName("SuggestedStartDateStamp")
    var suggestedStartDateStamp: String? = null,
    @SerializedName("BonusMalus")
    val bonusMalus: String? = null,
    @SerializedName("PolicyHolderType")
    val policyHolderType: Int? = null,
    @SerializedName("PlateNumber")
    var plateNumber: String? = null,
    @SerializedName("Phone")
    var phone: String? = null,
    @SerializedName("Email")
    var email: String? = null,
    var useTypeId: String? = null,
    var selectedType: String? = null,
    var duration: String? = null,
    var selectedBankAccount: String? = null,
    var selectedBankId: String? = null,
    var selectedDate: String? = null
) : Parcelable
