/*
 * Immutable Parcelable bundle of a suggestion screen's title, description, image, button setup,
 * action type and background-origin flag.
 */
package am.idram.library.authorization.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuggestionFragmentDataModel(
    val title: Int = 0,
    val description: String = "",
    val image: Int = 0,
    val positiveButtonText: Int = 0,
    val enableNegativeButton: Boolean = false,
    val actionType: ApplicationConfigAction = ApplicationConfigAction.NO_INTERNET_PAGE,
    val isFromBackground: Boolean = false
) : Parcelable
