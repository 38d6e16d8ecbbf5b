/*
 * Request parameters that Gson writes under the given JSON keys; all three are non-null strings.
 */
package am.imwallet.android.data

import com.google.gson.annotations.SerializedName

data class RocketLinePaymentParamRequestData (
    @SerializedName("ConvPartnerId") var conveyorPartnerId: String,
    @SerializedName("Duration") var duratioan: String,
    @SerializedName("SignMessage") var signMessage: String
)
