/*
 * Parcelable list item holding a display name and a mutable selected flag, false by default.
 */
package am.idram.library.authorization.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HorizontalRecyclerModel(val name: String, var selected: Boolean = false) : Parcelable
