/*
 * Parcelable chooser row with nullable id, title and description, plus a mutable checked flag.
 */
package am.idram.library.chooser.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChooserListDataModel(
    val id: Int?,
    val title: String?,
    val description: String?,
    var isChecked: Boolean = false
): Parcelable
