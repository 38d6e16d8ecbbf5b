/*
 * Runs a step-by-step overlay tour on an activity. Builder collects the settings and Steps. show()
 * checks the stored flag for the key, adds a clickable FrameLayout over the decor view and calls
 * showStep, which rebuilds that overlay for the current index. Next moves index forward and
 * redraws; Done calls dismiss, which takes the overlay away and records the key in
 * ShowcaseUtils.ShowcaseSP. index and overlay are the only state these calls share.
 */
package am.imwallet.android.show_case_view

import am.imwallet.android.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * A guided tour over the screen: each step dims the screen, leaves the focused view visible in a
 * rectangle or circle and explains it with a title and a text. The tour is shown once per key,
 * unless develop mode is on.
 */
class ShowcaseManager private constructor(private val builder: Builder) {

    /**
     * Position of the step on screen. Only Next increments it, and Next is hidden on the last
     * step, so index never passes steps.lastIndex.
     */
    private var index = 0
    /**
     * Non-null only between show() and dismiss().
     */
    private var overlay: FrameLayout? = null

    fun show() {
        val activity = builder.activity ?: return
        val steps = builder.steps
        if (steps.isEmpty()) return
        val sp = ShowcaseUtils.ShowcaseSP.instance(activity.applicationContext)
        // Unless developMode is on, a flag already stored for the key stops the tour here; dismiss
        // is the call that stores it.
        if (!builder.developMode && sp.getShowing(builder.key)) return
        val root = activity.window.decorView as ViewGroup
        overlay = FrameLayout(activity).apply {
            // A clickable overlay consumes touches, so the screen underneath cannot be used while
            // the tour is up.
            isClickable = true
            root.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        showStep(activity)
    }

    @SuppressLint("SetTextI18n")
    private fun showStep(activity: Activity) {
        // Nothing to draw once dismissed.
        val frame = overlay ?: return
        val step = builder.steps[index]
        // Steps inside the scroll view bring their view into sight first; -1 leaves it as it is.
        if (!step.fromMain && step.scrollPosition >= 0) builder.scrollView?.scrollTo(0, step.scrollPosition)
        // Clearing first drops the previous step's focus view and panel; without it, each step
        // would stack on top of the last.
        frame.removeAllViews()
        frame.addView(FocusView(activity, step))
        val info = LayoutInflater.from(activity).inflate(R.layout.lay_show_case_view, frame, false)
        info.findViewById<TextView>(R.id.title_tv).text = step.title
        info.findViewById<TextView>(R.id.description_tv).text = step.description
        info.findViewById<TextView>(R.id.what_s_new_tv).text = builder.whatsNewKey
        // For example, the second of five steps reads 2/5.
        info.findViewById<TextView>(R.id.page_count_tv).text = "${index + 1}/${builder.steps.size}"
        val last = index == builder.steps.lastIndex
        info.findViewById<TextView>(R.id.next_button).apply {
            text = builder.buttonText
            visibility = if (last) View.GONE else View.VISIBLE
            // Re-renders the same overlay in place rather than adding a new one.
            setOnClickListener { index++; showStep(activity) }
        }
        info.findViewById<TextView>(R.id.done_button).apply {
            text = builder.doneButtonText
            setOnClickListener { dismiss(activity) }
        }
        // The explanation sits at the bottom, above the navigation bar.
        frame.addView(info, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        ).apply { bottomMargin = step.bottomNavHeight })
    }

    /**
     * Only Done reaches here, so leaving the screen mid-tour stores no flag and the tour shows
     * again next time.
     */
    private fun dismiss(activity: Activity) {
        (overlay?.parent as? ViewGroup)?.removeView(overlay)
        overlay = null
        ShowcaseUtils.ShowcaseSP.instance(activity.applicationContext).show(builder.key)
    }

    /** Dims the screen and cuts the focus area out around the step's view. */
    private class FocusView(context: Context, private val step: Step) : View(context) {
        /**
         * Alpha 180 of 255 dims the screen to about 70% black.
         */
        private val dim = Paint().apply { color = Color.argb(180, 0, 0, 0) }
        private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            // The software layer gives this view its own bitmap, so the CLEAR paint erases only
            // the dim drawn here instead of the window beneath.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dim)
            // Without a target view the whole screen stays dimmed.
            val target = step.view ?: return
            val rect = Rect()
            target.getGlobalVisibleRect(rect)
            val margin = ShowcaseUtils.convertDpToPx(step.margin.toFloat())
            // A negative inset grows the rect by margin on each side: a 100×40 px view with a
            // margin that converts to 16 px gives a 132×72 px area.
            val area = RectF(rect).apply { inset(-margin, -margin) }
            when (step.type) {
                // The circle's radius is half the longer side, so the 132×72 area gets radius 66.
                ShowcaseType.CIRCLE -> canvas.drawCircle(
                    area.centerX(), area.centerY(), maxOf(area.width(), area.height()) / 2, clear
                )
                // margin doubles as the corner radius.
                ShowcaseType.ROUND_RECTANGLE -> canvas.drawRoundRect(area, margin, margin, clear)
                ShowcaseType.RECTANGLE -> canvas.drawRect(area, clear)
            }
        }
    }

    /**
     * An immutable snapshot of the Builder's current-step fields, taken by add().
     */
    internal class Step(
        val view: View?,
        val title: String?,
        val description: String?,
        val bottomNavHeight: Int,
        val margin: Int,
        val type: ShowcaseType,
        val fromMain: Boolean,
        val scrollPosition: Int
    )

    /**
     * Collects the tour settings and its steps: the step setters describe the current step and
     * add() stores it and starts the next one.
     */
    class Builder {
        internal var activity: Activity? = null
        internal var key: String = ""
        internal var buttonText: String? = null
        internal var doneButtonText: String? = null
        internal var whatsNewKey: String? = null
        internal var scrollView: ScrollView? = null
        internal var developMode = false
        internal val steps = mutableListOf<Step>()

        /**
         * Fields of the step being described; add() copies them into a Step.
         */
        private var view: View? = null
        private var title: String? = null
        private var description: String? = null
        private var stepNavHeight = 0
        private var margin = 0
        private var type = ShowcaseType.RECTANGLE
        private var fromMain = false
        /**
         * -1 means the step does not scroll.
         */
        private var scrollPosition = -1

        fun context(activity: Activity) = apply { this.activity = activity }
        fun setKey(key: String) = apply { this.key = key }
        fun setButtonText(text: String) = apply { buttonText = text }
        fun setDoneButtonText(text: String) = apply { doneButtonText = text }
        fun setWhatsNeyKey(text: String) = apply { whatsNewKey = text }
        fun setScrollView(scrollView: ScrollView) = apply { this.scrollView = scrollView }
        fun setDevelopMode(developMode: Boolean) = apply { this.developMode = developMode }
        /**
         * add() does not reset this, so one call applies to every later step.
         */
        fun setBottomNavHeight(height: Int) = apply { stepNavHeight = height }
        fun setView(view: View) = apply { this.view = view }
        fun setDescriptionTitle(title: String) = apply { this.title = title }
        fun setDescriptionText(text: String) = apply { description = text }
        fun marginFocusArea(margin: Int) = apply { this.margin = margin }
        fun rectangle() = apply { type = ShowcaseType.RECTANGLE }
        fun circle() = apply { type = ShowcaseType.CIRCLE }
        fun setFromMain(fromMain: Boolean) = apply { this.fromMain = fromMain }
        fun setScrollPosition(position: Int) = apply { scrollPosition = position }

        fun add() = apply {
            steps.add(Step(view, title, description, stepNavHeight, margin, type, fromMain, scrollPosition))
            // Resets every per-step field to its default except stepNavHeight.
            view = null; title = null; description = null; margin = 0
            type = ShowcaseType.RECTANGLE; fromMain = false; scrollPosition = -1
        }

        /**
         * The manager keeps this Builder itself, not a copy, so Builder calls made after build()
         * still change the tour.
         */
        fun build() = ShowcaseManager(this)
    }
}
