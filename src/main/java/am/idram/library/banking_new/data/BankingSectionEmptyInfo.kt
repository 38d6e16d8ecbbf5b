/*
 * Three string resource ids for an empty section's text and button.
 */
package am.idram.library.banking_new.data

import androidx.annotation.StringRes

data class BankingSectionEmptyInfo(
    @StringRes val btnTextId: Int,
    @StringRes val titleId: Int,
    @StringRes val subTitleId: Int,
)
