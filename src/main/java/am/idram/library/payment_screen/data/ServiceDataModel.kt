/*
 * Holds one service's settings, read by Gson from snake_case JSON keys and passed between Android
 * components as a Parcelable, with a nested list of field models.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only primary-constructor properties, and data-class equals and copy use only
 * them; serviceType lacks SerializedName, so Gson matches it by property name.
 */
@Parcelize
data class ServiceDataModel(@SerializedName("service_id") var serviceId: Int?,
                            @SerializedName("name_key") var nameKey: String?,
                            @SerializedName("image_name") var imageName: String?,
                            @SerializedName("backend_request_action") val backendRequestAction: String? = null,
                            @SerializedName("is_service_enabled") var isServiceEnabled: Boolean,
                            @SerializedName("fields") var fieldDataModel: MutableList<ServiceFieldDataModel>? = null,
                            var serviceType: ServiceType? = ServiceType.OTHER,
                            @SerializedName("characters_count") var charactersCount: Int? = null,
                            @SerializedName("associated_service_ids") val associatedServiceIds: MutableList<Int>? = null,
                            @SerializedName("backend_updated_field_key") val backendUpdatedFieldKey: String? = null
) : Parcelable {
    /**
     * Body property, so it is not parcelled and comes back false after unparcelling.
     */
    var isFromBackend: Boolean = false
    var serviceInfo: Any? = null
    var label: String? = null
}
