/*
 * Maps each input-field state to its background: a red-stroked error outline or the normal
 * selector.
 */
package am.idram.library.util

import am.idram.library.R
import androidx.annotation.DrawableRes

enum class InputLayoutType(@DrawableRes val drawableRes: Int) {
    TYPE_ERROR(drawableRes = R.drawable.background_radius8_red_stroke),
    TYPE_NORMAL(drawableRes = R.drawable.selector_edit_text)
}
