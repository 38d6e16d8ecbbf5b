/*
 * Holds one location from a server response, read by Gson through the JSON keys named in
 * SerializedName, and implements Parcelable so it can be passed between Android components.
 */
package am.idram.library.authorization.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable, so a missing key is left as null. Address, city, district and province
 * each nest a NameModel of translations, while the codes and types stay plain strings.
 */
@Parcelize
data class LocationModel(
    @SerializedName("Address")
    val address: NameModel?,
    @SerializedName("AddressType")
    val addressType: String?,
    @SerializedName("AddressTypeName")
    val addressTypeName: String?,
    @SerializedName("City")
    val city: NameModel?,
    @SerializedName("CountryAlphaCode")
    val countryAlphaCode: String?,
    @SerializedName("CountyCode")
    val countyCode: String?,
    @SerializedName("District")
    val district: NameModel?,
    @SerializedName("PostalCode")
    val postalCode: String?,
    @SerializedName("Province")
    val province: NameModel?,
    @SerializedName("RegionCode")
    val regionCode: String?
) : Parcelable {

}
