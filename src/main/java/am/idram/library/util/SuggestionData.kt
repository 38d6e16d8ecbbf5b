/*
 * Describes one suggestion (texts, button labels, flags and an optional click callback) as a
 * Parcelable value, so it can travel in a Bundle or Intent.
 */
package am.idram.library.util

import android.os.Parcelable
import androidx.compose.ui.text.TextStyle
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from constructor properties only; subSubTitle and pointInfo
 * default to empty but may still be passed null, so readers must handle both.
 */
@Parcelize
data class SuggestionData(
    val title: String,
    val subTitle: String,
    val subSubTitle: String? = "",
    val pointInfo: List<String>? = arrayListOf(),
    val resourceId: Int?,
    val confirmButtonName: String,
    val moreButtonName: String,
    val hasCloseButton: Boolean = true,
    val rememberSuggestionKey: String = "",
    val isGooglePayButton: Boolean = false,
    val spannableTitleKey: String? = null,
    val spannableSubTitleKey: String? = null,
    val onSpannableClick: (() -> Unit)? = null,
) : Parcelable {
    // Set at runtime; not written to the parcel.
    var spanStyle: TextStyle? = null
}
