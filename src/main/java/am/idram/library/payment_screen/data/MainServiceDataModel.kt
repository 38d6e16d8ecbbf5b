/*
 * Holds the configuration for a payment screen, read by Gson from snake_case JSON keys and made
 * Parcelable so it can be passed between Android components. It carries a title key, an info key,
 * a backend action name, nested services and default fields, and flags for search, backend origin
 * and remembering the last service. Every property is nullable, so callers must handle null even
 * where a default such as true exists.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property into the Parcel, so ServiceDataModel and
 * ServiceFieldDataModel must themselves be supported Parcelable types for the lists to be written.
 */
@Parcelize
data class MainServiceDataModel(@SerializedName("title_key")
                                 var title: String?,
                                @SerializedName("info_key")
                                 val info:String? = null,
                                @SerializedName("backend_request_action")
                                 val backendRequestAction: String? = null,
                                @SerializedName("services")
                                 var services: List<ServiceDataModel>? = null,
                                @SerializedName("fields")
                                 var defaultFields: List<ServiceFieldDataModel>? = null,
                                @SerializedName("is_search_enabled")
                                 val isSearchEnabled: Boolean? = true,
                                @SerializedName("from_backend")
                                 var fromBackend: Boolean? = false,
                                @SerializedName("is_remember_last_used_service_enabled")
                                 var saveServiceEnabled: Boolean? = false,
                                @SerializedName("service_local_id")
                                val localServiceId:Int ?=null) : Parcelable
