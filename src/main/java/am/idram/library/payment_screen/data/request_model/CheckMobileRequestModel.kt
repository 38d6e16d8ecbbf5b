/*
 * Wraps one required customer id under the JSON key CustomerId, and is Parcelable for Intents or
 * Bundles.
 */
package am.idram.library.payment_screen.data.request_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckMobileRequestModel(
    @SerializedName("CustomerId") val customerId: String
) : Parcelable
