/*
 * Holds the two string values read from the JSON keys named in each SerializedName.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

data class OneDramRequestModel(
    @SerializedName("GetOneDramCountById")
    val getOneDramCountById: String,
    @SerializedName("GetOneDramTotalCount")
    val getOneDramTotalCount: String
)
