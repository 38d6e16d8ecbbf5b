/*
 * Generic request body whose Params field is serialized from any payload type T; ServiceId
 * defaults to TO_OTHER_IDRAM_ID and ShowLimits to true.
 */
package am.idram.library.payment_screen.data.request_model

import am.idram.library.util.TO_OTHER_IDRAM_ID
import com.google.gson.annotations.SerializedName

data class OtherIdramIdRequestModel<T>(
    @SerializedName("Params")
    val otherIdramIdParam: T,
    @SerializedName("ShowLimits")
    var showLimits: Boolean = true,
    @SerializedName("ServiceId")
    val serviceId: Int = TO_OTHER_IDRAM_ID
)
