/*
 * Gson request body for saving a loan; each property is serialized under its capitalized
 * SerializedName key.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class SaveLoanRequestModel(
    @SerializedName("ServiceId")
    val serviceId: Int?,
    @SerializedName("BoxType")
    val boxType: String?,
    @SerializedName("Params")
    val params: HashMap<String, Any?>?
)
