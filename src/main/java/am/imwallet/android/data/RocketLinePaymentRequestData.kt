/*
 * Request body that pairs a boolean flag with the nested parameter object, serialized by Gson.
 */
package am.imwallet.android.data

import com.google.gson.annotations.SerializedName

data class RocketLinePaymentRequestData (
    @SerializedName("PayWithRocketLine") var payWithRocketLine: Boolean,
    @SerializedName("RocketLineParams") var rocketLineData: RocketLinePaymentParamRequestData
)
