/*
 * Parcelable bundle of a chooser screen's title, description, button name and its rows.
 */
package am.idram.library.chooser.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardViewChooserDataModel(
    val title :String,
    val description : String,
    val buttonName : String,
    val chooserList : List<ChooserListDataModel>
) : Parcelable
