/*
 * Holds three required strings that Gson maps to the JSON keys ConvPartnerId, Duration and
 * SignMessage.
 */
package am.idram.library.payment_screen.data.request_model

import com.google.gson.annotations.SerializedName

data class RocketLinePaymentParamRequestData(
    @SerializedName("ConvPartnerId") var conveyorPartnerId: String,
    @SerializedName("Duration") var duratioan: String,
    @SerializedName("SignMessage") var signMessage: String
)
