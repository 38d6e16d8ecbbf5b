/*
 * Parcelable content of one suggestion screen, carried to SuggestionFragment in its arguments
 * bundle.
 */
package am.imwallet.android.util

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * An empty string, a null resourceId or an empty pointInfo makes the fragment hide the matching
 * view.
 */
@Parcelize
data class SuggestionData(
        val title: String,
        val subTitle: String,
        val subSubTitle: String = "",
        val pointInfo: MutableList<String> = mutableListOf(),
        val resourceId: Int?,
        val confirmButtonName: String,
        val moreButtonName: String,
        val hasCloseButton: Boolean = true,
        val rememberSuggestionKey: String = "",
        val isGooglePayButton: Boolean = false
): Parcelable
