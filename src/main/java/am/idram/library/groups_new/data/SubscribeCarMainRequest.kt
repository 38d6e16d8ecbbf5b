/*
 * Request body for Gson in which ServiceId must always be given, while Params may stay null.
 */
package am.idram.library.groups_new.data

import com.google.gson.annotations.SerializedName

data class SubscribeCarMainRequest(
    @SerializedName("Params")
    val params: SubscribeCarParams? = null,
    @SerializedName("ServiceId")
    val serviceId: Int,
)
