/*
 * A country entry that Gson reads from the JSON keys code, dial_code, flag and name.
 */
package am.idram.library.authorization.data

import com.google.gson.annotations.SerializedName

data class CountryCodeModel(
    @SerializedName("code") val code: String,
    @SerializedName("dial_code") val dialCode: String,
    @SerializedName("flag") val flag: String,
    @SerializedName("name") val countryName: String
) {
    /**
     * Declared in the body, so it stays out of equals, hashCode and copy and starts as false.
     */
    var selected: Boolean = false
}
