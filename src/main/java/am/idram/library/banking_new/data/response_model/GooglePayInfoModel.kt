package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

/**
 * What the server gives for pushing a card to Google Pay: the opaque activation data and the
 * card holder's address. Absent keys stay empty strings.
 */
data class GooglePayInfoModel(
    @SerializedName("ActivationData") val activationData: String = "",
    @SerializedName("Name") val name: String = "",
    @SerializedName("Address1") val address1: String = "",
    @SerializedName("Locality") val locality: String = "",
    @SerializedName("AdministrativeArea") val administrativeArea: String = "",
    @SerializedName("CountryCode") val countryCode: String = "",
    @SerializedName("PostalCode") val postalCode: String = "",
    @SerializedName("PhoneNumber") val phoneNumber: String = ""
)
