package am.idram.library.banking_new.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The rocket line's UI flags from the server. Every flag is nullable; a missing flag counts as false.
 */
@Parcelize
data class RocketLineUiSettings(
        @SerializedName("DisplayApplyButton")
        val displayApplyButton: Boolean? = null,

        @SerializedName("DisplayVerifyButton")
        val displayVerifyButton: Boolean? = null,

        @SerializedName("DisplayIncreaseButton")
        val displayIncreaseButton: Boolean? = null,

        @SerializedName("UsePaymentLimitSwitcherEnabled")
        val usePaymentLimitSwitcherEnabled: Boolean? = null,

        @SerializedName("ShowSlider")
        val showSlider: Boolean? = null
) : Parcelable {

    /**
     * The title the view model picks from the buttons shown and the available limit. Set after
     * parsing, so it is neither in the JSON nor in the parcel.
     */
    @IgnoredOnParcel
    var titleRes: Int? = null

    fun canShowSlider(): Boolean = showSlider == true
}
