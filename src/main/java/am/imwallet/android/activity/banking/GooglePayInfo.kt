/*
 * Holds a Gson-mapped response whose capitalised JSON keys are bound to camel-case Kotlin
 * properties by @SerializedName.
 */
package am.imwallet.android.activity.banking

import com.google.gson.annotations.SerializedName

/**
 * All ten fields are non-null Strings, yet Gson sets them reflectively, so a JSON key that is
 * absent can still leave a null in a field.
 */
data class GooglePayInfo(
    @SerializedName("ResponseId")
    val responseId: String,
    @SerializedName("ActivationData")
    val activationData: String,
    @SerializedName("Address1")
    val address1: String,
    @SerializedName("Address2")
    val address2: String,
    @SerializedName("CountryCode")
    val countryCode: String,
    @SerializedName("Locality")
    val locality: String,
    @SerializedName("AdministrativeArea")
    val administrativeArea: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("PhoneNumber")
    val phoneNumber: String,
    @SerializedName("PostalCode")
    val postalCode: String
)
