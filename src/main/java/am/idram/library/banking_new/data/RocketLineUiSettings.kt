package am.idram.library.banking_new.data

import am.idram.library.R

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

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
     * The text under the offer: verify asks to activate the line, apply offers one; otherwise none.
     */
    val titleRes: Int?
        get() = when {
            displayVerifyButton == true -> R.string.activate_your_key
            displayApplyButton == true -> R.string.get_up_to_key
            else -> null
        }

    fun canShowSlider(): Boolean = showSlider == true
}
