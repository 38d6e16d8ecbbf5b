/*
 * Pairs a flag with a nested RocketLinePaymentParamRequestData, which Gson writes as an object
 * under RocketLineParams.
 */
package am.idram.library.payment_screen.data.request_model

import com.google.gson.annotations.SerializedName

data class RocketLinePaymentRequestData(
    @SerializedName("PayWithRocketLine") var payWithRocketLine: Boolean,
    @SerializedName("RocketLineParams") var rocketLineData: RocketLinePaymentParamRequestData
)
