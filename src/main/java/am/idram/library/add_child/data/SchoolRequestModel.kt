/*
 * Holds optional country, region, city and school values that Gson maps to and from the
 * capitalized keys named in each annotation; any field not set stays null.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class SchoolRequestModel(
    @SerializedName("CountryId")
    var countryId: Int? = null,
    @SerializedName("Region")
    var region: String? = null,
    @SerializedName("City")
    var city: String? = null,
    @SerializedName("School")
    var schoolModel: String? = null
)
