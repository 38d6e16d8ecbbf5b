/*
 * A Gson request body whose single field is written under the JSON key ServiceType.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

public data class ServicesRequestModel(
    @SerializedName("ServiceType")
    val serviceType: String
)
