/*
 * Provides view and screen helpers. Image views load drawables or colors looked up by resource
 * name at runtime, and visibility flags are chosen by the running application type. Other helpers
 * convert between dp and pixels using either the system density or a given configuration, and
 * report the window size and status bar height.
 */
package am.idram.library.util

import am.idram.library.base.CommonLibrary
import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * Looks up the drawable by name in the app package and sets it as the background, scaling the
 * view's height to match. For example, width 300 with a 200×100 drawable gives height 300·100/200
 * = 150. A drawable with no intrinsic width, such as a color, leaves the height as it was. The
 * view needs non-null layoutParams.
 */
fun AppCompatImageView.setBackgroundResourceByName(key: String?, width: Int) {
    if (key.isNullOrEmpty()) {
        return
    }
    val packageName = context.packageName
    // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
    // Resources.NotFoundException.
    val resId = resources.getIdentifier(key, "drawable", packageName)
    // Height scaled to keep the drawable's aspect ratio at the given width
    val drawable = context.resources.getDrawable(resId)
    val drawableWidth = drawable.intrinsicWidth
    val correctHeight = if (drawableWidth > 0) {
        width.toFloat() * drawable.intrinsicHeight / drawableWidth
    } else layoutParams.height.toFloat()
    layoutParams.height = correctHeight.toInt()
    background = context.resources.getDrawable(resId)
}

@Suppress("DEPRECATION")
fun AppCompatImageView.setColorResourceByName(key: String?) {
    if (key.isNullOrEmpty()) {
        return
    }
    val packageName = context.packageName
    val resId = resources.getIdentifier(key, "color", packageName)
    setImageResource(resId)
}

@Suppress("DEPRECATION")
fun AppCompatImageView.setDrawableResourceByName(key: String?) {
    if (key.isNullOrEmpty()) {
        return
    }
    val packageName = context.packageName
    val resId = resources.getIdentifier(key, "drawable", packageName)
    this.setImageResource(resId)
}

/**
 * JUNIOR gets one visibility pattern. Every other type gets the opposite for the first four
 * values, while the fifth is GONE only for IDRAM.
 */
fun getLayoutSettings(): LayoutSettings {
    if (CommonLibrary.applicationTye == ApplicationTye.JUNIOR) {
        return LayoutSettings(
            View.VISIBLE,
            View.GONE,
            View.GONE,
            View.VISIBLE,
            View.VISIBLE,
        )
    }
    return LayoutSettings(
        View.GONE,
        View.VISIBLE,
        View.VISIBLE,
        View.GONE,
        if (CommonLibrary.applicationTye == ApplicationTye.IDRAM) View.GONE else View.VISIBLE,
    )
}

val layoutSettings: LayoutSettings
    /**
     * The settings are recomputed on each read, so they follow the current applicationTye.
     */
    @JvmName("layoutSettings") get() = getLayoutSettings()

/**
 * Uses the system density and truncates, as Helper.dpToPx does.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Without its own JVM name this extension would compile to the same static dpToPx(int) as the
 * top-level function.
 */
@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)

/**
 * The result is truncated. For example, 10 px at density 3.0 gives 3 dp.
 */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

/** Pixels to dp with the density of the given configuration. */
fun parseToDp(configuration: Configuration, px: Int): Float =
    px * DisplayMetrics.DENSITY_DEFAULT.toFloat() / configuration.densityDpi

/** Dp to whole pixels with the density of the given configuration. */
fun parseToPx(configuration: Configuration, dp: Int): Int =
    (dp * configuration.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT).toInt()

/**
 * Width first, then height, in pixels.
 */
@Suppress("DEPRECATION")
fun getWindowSize(activity: Activity): Pair<Int, Int> {
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
}

/**
 * The JVM name avoids a clash with getWindowSize(Activity), which has the same static signature.
 */
@JvmName("windowSizeOf")
fun Activity.getWindowSize(): Pair<Int, Int> = getWindowSize(this)

fun Activity.getStatusBarHeight(): Int {
    // Reads the platform's own dimension from the "android" package and returns 0 when the name is
    // not found.
    val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
}
