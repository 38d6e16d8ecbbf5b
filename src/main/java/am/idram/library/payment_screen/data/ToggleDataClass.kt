/*
 * Holds one toggle option of a payment service, read from JSON under its Gson key names and passed
 * between Android components as a Parcelable.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the parcel code, so each property type must itself be parcelable.
 */
@Parcelize
data class ToggleDataClass(
        @SerializedName("service_id")
        val serviceId: Int?,
        @SerializedName("is_selected")
        val isSelected: Boolean,
        @SerializedName("title_key")
        val titleKey: String,
        @SerializedName("field")
        val toggle: ServiceFieldDataModel,
        @SerializedName("backendFields")
        val backendFields: List<ServiceFieldDataModel>?,
        @SerializedName("filter_key")
        val filterKey: String? = null
) : Parcelable
