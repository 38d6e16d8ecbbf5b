package am.idram.library.service_new.data

import com.google.gson.annotations.SerializedName

/**
 * Data model for retrieving a service
 */
data class ServiceByIdRequestModel(
    @SerializedName("ServiceId")
    val serviceId: Int
)
