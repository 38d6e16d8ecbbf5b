/*
 * Gson request body sending certNumber and violatorNumber under the capitalized keys CertNum and
 * ViolatorNumber.
 */
package am.idram.library.group.data.response_model

import com.google.gson.annotations.SerializedName

data class UpdateVehicleRequestModel(
    @SerializedName("CertNum")
    val certNumber: String,
    @SerializedName("ViolatorNumber")
    val violatorNumber: String
)
