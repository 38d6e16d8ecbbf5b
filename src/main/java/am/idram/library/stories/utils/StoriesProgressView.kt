/*
 * Draws a horizontal row of thin bars, each animated by its own ValueAnimator that scales a white
 * front view from 0 to 1 over that bar's duration. The view keeps the index of the running bar in
 * current. Each bar's end callback calls onBarFinished, which moves current on and starts the next
 * bar. setStoriesCount or setStoriesCountWithDurations must run before startStories, since until
 * then there are no bars and every control call returns early. isComplete is set after the last
 * bar or by setComplete, and it blocks skip and reverse.
 */
package am.idram.library.stories.utils

import am.idram.library.databinding.StoriesPausableProgressBinding
import am.idram.library.util.dpToPx
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

/**
 * A row of progress bars, one per story child. The bars fill one after another; when one is full
 * the listener gets onNext, and after the last one onComplete. skip fills the current bar at once,
 * reverse empties it and steps back to the previous one (onPrev).
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    private val progressBars = ArrayList<PausableProgressBar>()
    private var storiesListener: StoriesListener? = null
    /**
     * -1 means no bar has started; the control methods check current against progressBars.indices,
     * so calls made before startStories do nothing.
     */
    private var current = -1
    private var isComplete = false

    init {
        orientation = HORIZONTAL
    }

    fun setStoriesListener(storiesListener: StoriesListener?) {
        this.storiesListener = storiesListener
    }

    fun setStoriesCount(storiesCount: Int) {
        // Every bar gets DEFAULT_DURATION of 2000 ms, so for example 3 stories take 6 seconds to
        // fill in total.
        bindViews(LongArray(storiesCount) { DEFAULT_DURATION })
    }

    fun setStoriesCountWithDurations(durations: LongArray) {
        bindViews(durations)
    }

    fun setComplete(complete: Boolean) {
        isComplete = complete
    }

    /** Bars before [from] are shown full and the bar at [from] starts filling. */
    fun startStories(from: Int = 0) {
        // An out-of-range from, which includes any call while there are no bars, starts nothing
        // and leaves current unchanged.
        if (from !in progressBars.indices) return
        for (i in 0 until from) progressBars[i].setMax()
        current = from
        progressBars[from].start()
    }

    fun skip() {
        if (isComplete || current !in progressBars.indices) return
        // Ending the animation runs the same finish callback as a bar that filled by itself.
        progressBars[current].setMax()
    }

    /**
     * On the first bar current stays 0, so that bar is emptied and restarted, and onPrev is still
     * reported; with current 2, bar 2 is emptied and bar 1 is emptied and restarted.
     */
    fun reverse() {
        if (isComplete || current !in progressBars.indices) return
        // setMin clears the animator without its finish callback, so emptying the bar does not
        // move to the next story.
        progressBars[current].setMin()
        if (current > 0) {
            current--
            progressBars[current].setMin()
        }
        progressBars[current].start()
        storiesListener?.onPrev()
    }

    fun pause() {
        if (current in progressBars.indices) progressBars[current].pause()
    }

    fun resume() {
        if (current in progressBars.indices) progressBars[current].resume()
    }

    fun destroy() {
        // Listeners are removed before each cancel, so no onNext or onComplete follows; the bars
        // stay in the list.
        progressBars.forEach { it.clear() }
    }

    private fun bindViews(durations: LongArray) {
        // Old animators are cleared before their views are dropped, so a running bar cannot call
        // onBarFinished against the new list.
        destroy()
        progressBars.clear()
        removeAllViews()
        current = -1
        durations.forEachIndexed { index, duration ->
            val binding = StoriesPausableProgressBinding.inflate(LayoutInflater.from(context), this, false)
            // A width of 0 with weight 1 gives every bar an equal share of the row, 2 dp high,
            // with each bar after the first placed 4 dp from the one before.
            binding.root.layoutParams = LayoutParams(0, BAR_HEIGHT.dpToPx(), 1f).apply {
                if (index > 0) marginStart = BAR_SPACE.dpToPx()
            }
            addView(binding.root)
            progressBars.add(PausableProgressBar(binding, duration))
        }
    }

    /**
     * With 3 bars and current 2, next is 3, which is not below the size, so the row is marked
     * complete and onComplete is called.
     */
    private fun onBarFinished() {
        val next = current + 1
        if (next < progressBars.size) {
            current = next
            progressBars[next].start()
            storiesListener?.onNext()
        } else {
            isComplete = true
            storiesListener?.onComplete()
        }
    }

    private inner class PausableProgressBar(
        private val binding: StoriesPausableProgressBinding,
        private val duration: Long
    ) {
        private var animator: ValueAnimator? = null

        init {
            binding.backProgress.setBackgroundColor(BACK_COLOR)
            binding.frontProgress.setBackgroundColor(Color.WHITE)
            binding.maxProgress.setBackgroundColor(Color.WHITE)
            listOf(binding.backProgress, binding.frontProgress, binding.maxProgress).forEach {
                // Height is forced to MATCH_PARENT so all three layers fill the 2 dp bar.
                it.layoutParams = it.layoutParams.apply { height = LayoutParams.MATCH_PARENT }
            }
            // The pivot is at the left edge, so growing scaleX fills the bar from left to right.
            binding.frontProgress.pivotX = 0f
            setFront(0f)
        }

        fun start() {
            // Clearing first drops any earlier animator and its listener, so a restart gives a
            // single end callback.
            clear()
            binding.maxProgress.visibility = View.GONE
            setFront(0f)
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = this@PausableProgressBar.duration
                interpolator = LinearInterpolator()
                addUpdateListener { setFront(it.animatedValue as Float) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Nulled before onBarFinished, so a later setMax on this bar only shows
                        // maxProgress instead of ending it again.
                        animator = null
                        binding.maxProgress.visibility = View.VISIBLE
                        onBarFinished()
                    }
                })
                start()
            }
        }

        /** Shows the bar full; a running animation is ended, which reports the bar finished. */
        fun setMax() {
            val running = animator
            if (running != null) {
                running.end()
            } else {
                binding.maxProgress.visibility = View.VISIBLE
            }
        }

        fun setMin() {
            clear()
            binding.maxProgress.visibility = View.GONE
            setFront(0f)
        }

        fun pause() {
            animator?.pause()
        }

        fun resume() {
            animator?.resume()
        }

        /** Stops the animation without reporting it finished. */
        fun clear() {
            animator?.let {
                it.removeAllListeners()
                it.removeAllUpdateListeners()
                it.cancel()
            }
            animator = null
        }

        private fun setFront(value: Float) {
            binding.frontProgress.scaleX = value
        }
    }

    companion object {
        private const val DEFAULT_DURATION = 2000L
        private const val BAR_HEIGHT = 2
        private const val BAR_SPACE = 4
        /**
         * Colour of the track behind the white front bar.
         */
        private val BACK_COLOR = Color.parseColor("#42FFFFFF")
    }
}
