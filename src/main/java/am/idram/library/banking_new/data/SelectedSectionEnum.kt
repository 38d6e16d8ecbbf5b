/*
 * Lists three sections, each with a title string resource; @Parcelize lets a section be passed in
 * a Bundle.
 */
package am.idram.library.banking_new.data

import am.idram.library.R

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class SelectedSectionEnum(val titleRes: Int) : Parcelable {

    MAIN(R.string.main_key),
    DETAILS(R.string.details_key),
    MORE(R.string.more_tab_key)
}
