/*
 * Holds an eligibility verdict that Gson reads from JSON using the capitalised field names, and
 * that can be passed between Android components as a Parcelable.
 */
package am.imwallet.android.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Eligibility(
        @SerializedName("Message")
        private val message: String? = "",
        @SerializedName("IsEligible")
        val isEligible: Boolean? = false,
        @SerializedName("Reason")
        val reason: Int? = null,
        @SerializedName("UpdatedOn")
        val updatedOn: String? = ""
) : Parcelable {

    /**
     * Returns an empty string instead of null when the message is missing.
     */
    fun getMessage(): String = message.orEmpty()
}
