/*
 * Bundles a field's nullable value, string resource label and change callback.
 */
package am.idram.library.payment_screen.data

import androidx.annotation.StringRes

data  class CarFieldDataClass(
    val value:String?,
    @StringRes val labelRes: Int,
    val onValueChange:(String)->Unit
)
