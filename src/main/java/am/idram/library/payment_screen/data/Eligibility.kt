/*
 * Parcelable eligibility result read by Gson from the JSON fields Message, IsEligible, Reason and
 * UpdatedOn.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Eligibility(
    @SerializedName("Message") private val message: String? = "",
    @SerializedName("IsEligible") val isEligible: Boolean? = false,
    @SerializedName("Reason") val reason: Int? = null,
    @SerializedName("UpdatedOn") val updatedOn: String? = ""
) : Parcelable {
    /**
     * Callers reach the private message only here. A null message, for example a JSON null, comes
     * back as an empty string.
     */
    fun getMessage(): String {
        return message ?: ""
    }
}
