/*
 * Wraps one string read from the "GetPartnersCategories" JSON key.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

data class PartnersRequestModel(
    @SerializedName("GetPartnersCategories")
    val getPartnerCategories: String
)
