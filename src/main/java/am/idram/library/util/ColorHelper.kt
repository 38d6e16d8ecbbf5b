/*
 * Recolours Android views and drawables: some helpers change an existing background in place after
 * checking its concrete drawable type, others build a new GradientDrawable or ShapeDrawable and
 * assign it as the view's background. The checkbox, radio button and switch helpers build
 * two-entry checked-state tint lists, with index 0 for unchecked and index 1 for checked. The
 * helpers share no state, and each call acts only on the view or drawable passed in.
 */
package am.idram.library.util

import am.idram.library.R
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import kotlin.math.roundToInt

fun changeCheckBoxColors(checkBox: CheckBox?, colorActive: Int, colorPassive: Int) {
    // ColorStateList picks the first state set that matches, so the negated entry applies while
    // unchecked; the colours below line up with these entries by index.
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked)
    )
    val colors = intArrayOf(colorPassive, colorActive)

    // A null checkbox makes the call a no-op.
    checkBox?.let {
        CompoundButtonCompat.setButtonTintList(it, ColorStateList(states, colors))
    }
}

fun changeColorOfBgColor(background: Drawable?, color: Int) {
    // Any other drawable type, and null, is left unchanged; each branch replaces the fill with one
    // solid colour.
    when (background) {
        is ShapeDrawable -> {
            background.paint.color = color
        }
        is GradientDrawable -> {
            background.setColor(color)
        }
        is ColorDrawable -> {
            background.color = color
        }
    }
}

fun changeColorOfBgColorGradient(background: Drawable?, gradientColor: List<Int>) {
    when (background) {
        is GradientDrawable -> {
            // The list is copied into an IntArray, so later changes to the caller's list do not
            // reach the drawable.
            background.colors = gradientColor.toIntArray()
        }
    }
}

fun changeColorOfBgLayerDrawable(background: Drawable?, gradientColor: List<Int>) {
    when (background) {
        is LayerDrawable -> {
            // Only the layer tagged with main_gradient is recoloured; if that layer is missing or
            // is not a GradientDrawable, nothing changes.
            if (background.findDrawableByLayerId(R.id.main_gradient) is GradientDrawable) {
                val gradient =
                    background.findDrawableByLayerId(R.id.main_gradient) as GradientDrawable
                gradient.colors = (gradientColor.toIntArray())
            }
        }
    }
}

/**
 * The vararg colours go straight into a top-to-bottom gradient with square corners, replacing any
 * existing background.
 */
fun ImageView.changeColorOfBgWithGradient(vararg gradientColor: Int) {
    val gradientDrawable =
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColor).apply {
            cornerRadius = 0f
        }
    this.background = gradientDrawable
}

fun ImageView.changeColorOfBgWithResGradient(
    gradientColor: List<Int>,
    radius: Float,
    orientation: GradientDrawable.Orientation,
    stokeWidth: Int = 0,
    strokeColor: Int
) {
    val listColor: MutableList<Int> = mutableListOf()
    gradientColor.forEach {
        // Each entry is treated as a colour resource id and resolved to a colour int through
        // resources.getColor without a theme.
        listColor.add(resources.getColor(it))
    }
    val gradientDrawable =
        GradientDrawable(orientation, listColor.toIntArray()).apply {
            cornerRadius = radius
            // With the default width of 0, the stroke colour is passed but no outline is drawn.
            setStroke(stokeWidth, strokeColor)
        }
    this.background = gradientDrawable
}

fun changeColorOfDrawableStroke(
    background: Drawable?,
    colorStroke: Int,
    width: Int,
    colorBg: Int
) {
    when (background) {
        is GradientDrawable -> {
            // Stroke and fill are set together, and only on a GradientDrawable; other drawable
            // types are left untouched.
            background.setStroke(width, colorStroke)
            background.setColor(colorBg)
        }
    }
}

fun changeRadioButtonColors(radioButton: RadioButton, colorActive: Int, colorPassive: Int) {
    val tintList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        intArrayOf(colorPassive, colorActive)
    )
    radioButton.buttonTintList = tintList
}

fun changeSwitchCompatColors(
    switchCompat: SwitchCompat,
    colorTrackEnable: Int,
    colorTrackDisable: Int,
    colorButtEnable: Int,
    colorButtonDisable: Int
) {
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked)
    )
    // The names say enable and disable, but the states above are checked and unchecked, so the
    // enable colours apply when the switch is checked, not when it is enabled.
    val enableDisableButtColor = intArrayOf(colorButtonDisable, colorButtEnable)
    val enableDisableTrackColor = intArrayOf(colorTrackDisable, colorTrackEnable)

    DrawableCompat.setTintList(
        DrawableCompat.wrap(switchCompat.thumbDrawable),
        ColorStateList(states, enableDisableButtColor)
    )
    DrawableCompat.setTintList(
        DrawableCompat.wrap(switchCompat.trackDrawable),
        ColorStateList(states, enableDisableTrackColor)
    )
}

fun getColorWithAlpha(baseColor: Int?, alpha: String?): Int? {
    // The alpha string is a multiplier on the existing alpha, and null means 1. For example, base
    // alpha 255 with "0.5" gives 127.5, which rounds to 128. The string is parsed before baseColor
    // is checked, so a non-numeric string throws even when baseColor is null. The result must stay
    // within 0..255 for setAlphaComponent.
    val alphaValue = alpha?.toFloat() ?: 1F
    return if (baseColor == null) null
    else ColorUtils.setAlphaComponent(baseColor, (Color.alpha(baseColor) * alphaValue).roundToInt())
}

fun getDrawableWithColor(context: Context, drawableId: Int, color: Int): Drawable {
    // mutate keeps the tint from spreading to other users of the same resource drawable. If the
    // resource cannot be loaded, a tinted oval ShapeDrawable is returned instead.
    val base =
        ContextCompat.getDrawable(context, drawableId)?.mutate() ?: ShapeDrawable(OvalShape())
    DrawableCompat.setTint(base, color)
    return base
}


fun ImageView.setNewBackgroundColorWithOvalShape(color: Int) {
    // Replaces the whole background with a new oval filled with a single colour.
    val shape = ShapeDrawable().apply {
        shape = OvalShape()
        paint.color = color
    }
    this.background = shape
}


/**
 * The default shape is OVAL; the zero corner radius matters only when a RECTANGLE shape is passed.
 */
fun ImageView.setNewBackgroundWithShape(gradientColor: IntArray, shape: Int = GradientDrawable.OVAL) {
    val gradientDrawable =
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColor).apply {
            cornerRadius = 0f
            setShape(shape)
        }

    this.background = gradientDrawable
}

fun View.changeColorOfBgWithGradient(
    gradientColor: List<Int>,
    cornerRadius: Float = 0f,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
) {
    // The list is copied so the caller's list is not modified. A single colour is doubled, so [c]
    // becomes [c, c] and renders as a solid fill; an empty list is passed through as it is.
    val gradColors = gradientColor.toMutableList()
    if (gradColors.size == 1)
        gradColors.add(gradColors.first())

    val gradientDrawable =
        GradientDrawable(orientation, gradColors.toIntArray()).apply {
            this.cornerRadius = cornerRadius
        }
    this.background = gradientDrawable
}

/**
 * This is the top-level overload that takes the view as a parameter; it behaves the same as the
 * ImageView vararg extension.
 */
fun changeColorOfBgWithGradient(view: View, vararg gradientColor: Int) {
    val gradientDrawable =
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColor).apply {
            cornerRadius = 0f
        }
    view.background = gradientDrawable
}

fun changeColorOfBgWithGradient(
    view: View,
    gradientColor: List<Int>,
    radius: Int = 0,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
) {
    val gradientDrawable =
        GradientDrawable(orientation, gradientColor.toIntArray()).apply {
            // The Int radius is used directly as pixels, unlike the per-corner overload further
            // down, which passes each radius through dpToPx.
            cornerRadius = radius.toFloat()
        }
    view.background = gradientDrawable
}

fun changeColorOfBgWithGradient(view: View, gradientColor: IntArray, radius: Int) {
    val gradientDrawable =
        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColor).apply {
            cornerRadius = radius.toFloat()
        }
    view.background = gradientDrawable
}

fun View.changeColorOfBgWithGradient(
    gradientColor: List<Int>,
    radius: Float,
    orientation: GradientDrawable.Orientation,
    stokeWidth: Int = 0,
    strokeColor: Int
) {
    val gradientDrawable =
        GradientDrawable(orientation, gradientColor.toIntArray()).apply {
            cornerRadius = radius
            setStroke(stokeWidth, strokeColor)
        }
    this.background = gradientDrawable
}

/**
 * For an ImageView receiver, Kotlin picks this more specific extension over the View one above;
 * the two bodies are identical.
 */
fun ImageView.changeColorOfBgWithGradient(
    gradientColor: List<Int>,
    radius: Float,
    orientation: GradientDrawable.Orientation,
    stokeWidth: Int = 0,
    strokeColor: Int
) {
    val gradientDrawable =
        GradientDrawable(orientation, gradientColor.toIntArray()).apply {
            cornerRadius = radius
            setStroke(stokeWidth, strokeColor)
        }
    this.background = gradientDrawable
}

fun changeColorOfBgWithGradient(
    view: View,
    gradientStartColor: Int?,
    gradientEndColor: Int?,
    radiusLeftTop: Int,
    radiusRightTop: Int,
    radiusRightBottom: Int,
    radiusLeftBottom: Int
) {
    // A null start or end colour falls back to white, so passing both as null gives a plain white
    // background.
    val gradColors = intArrayOf(gradientStartColor ?: Color.WHITE, gradientEndColor ?: Color.WHITE)
    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradColors)
        .apply {
            shape = GradientDrawable.RECTANGLE
            // cornerRadii takes eight values, an x and y pair for each corner in the order
            // top-left, top-right, bottom-right, bottom-left. Each radius passes through dpToPx
            // and fills both values of its pair, so every corner is circular.
            cornerRadii = floatArrayOf(
                dpToPx(radiusLeftTop).toFloat(),
                dpToPx(radiusLeftTop).toFloat(),
                dpToPx(radiusRightTop).toFloat(),
                dpToPx(radiusRightTop).toFloat(),
                dpToPx(radiusRightBottom).toFloat(),
                dpToPx(radiusRightBottom).toFloat(),
                dpToPx(radiusLeftBottom).toFloat(),
                dpToPx(radiusLeftBottom).toFloat()
            )
        }
    view.background = gradientDrawable
}
