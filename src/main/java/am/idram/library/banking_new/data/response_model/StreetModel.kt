/*
 * Street address read by Gson under the SerializedName keys; every field is a nullable var
 * defaulting to null, so absent keys stay null.
 */
package am.idram.library.banking_new.data.response_model

import com.google.gson.annotations.SerializedName

data class StreetModel(
        @SerializedName("Region") var region: String? = null,
        @SerializedName("CityId") var cityId: String? = null,
        @SerializedName("StreetName") var streetName: String? = null,
        @SerializedName("BuildData") var buildData: String? = null,
        @SerializedName("ZIP") var zip: String? = null
)
