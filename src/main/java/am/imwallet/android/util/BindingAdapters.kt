package am.imwallet.android.util

import am.imwallet.android.activity.main.MainActivity
import android.view.View
import androidx.databinding.BindingAdapter

/**
 * The height is the given share of the main screen's usable height (MainActivity.SCREEN_HEIGHT_SIZE),
 * so the home layout scales with the screen: 0.0487804878 of a 697 dp screen is 34 dp.
 */
@BindingAdapter("layoutHeight")
fun setLayoutHeight(view: View, heightPercent: Double) {
    val layoutParams = view.layoutParams
    layoutParams.height = (MainActivity.SCREEN_HEIGHT_SIZE * heightPercent).toInt()
    view.layoutParams = layoutParams
}

/**
 * The width, like setLayoutHeight's height, is the given share of the usable screen height, so
 * a view given the same share for both stays square.
 */
@BindingAdapter("layoutWidthHeight")
fun setLayoutWidthHeight(view: View, widthPercent: Double) {
    val layoutParams = view.layoutParams
    layoutParams.width = (MainActivity.SCREEN_HEIGHT_SIZE * widthPercent).toInt()
    view.layoutParams = layoutParams
}
