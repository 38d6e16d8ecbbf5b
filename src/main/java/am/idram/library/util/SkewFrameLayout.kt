package am.idram.library.util

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * FrameLayout that draws its children slanted: each row is shifted sideways in proportion to its
 * distance from the vertical centre (a horizontal skew), so the centre line stays in place.
 */
class SkewFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var skewX: Float = DEFAULT_SKEW_X
        set(value) {
            field = value
            invalidate()
        }

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.translate(-skewX * height / 2f, 0f)
        canvas.skew(skewX, 0f)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    companion object {
        private const val DEFAULT_SKEW_X = -0.05f
    }
}
