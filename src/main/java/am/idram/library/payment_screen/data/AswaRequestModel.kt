/*
 * Request model for a company lookup that Gson serializes under the Params, ShowLimits and
 * ServiceId keys, and that can be passed between Android components as a Parcelable.
 */
package am.idram.library.payment_screen.data

import am.idram.library.payment_screen.data.request_model.GetAswaCompanyRequestModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Kotlin callers who omit ShowLimits or ServiceId get these default values.
 */
@Parcelize
data class AswaRequestModel(
    @SerializedName("Params")
    val otherIdramIdParam: GetAswaCompanyRequestModel,
    @SerializedName("ShowLimits")
    val showLimits: Boolean = true,
    @SerializedName("ServiceId")
    val serviceId: Int? = 63
) : Parcelable
