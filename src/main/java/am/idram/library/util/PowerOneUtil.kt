/*
 * Plays a one-shot ticker effect on a view. The view slides up by its own height, then comes back
 * in from one height below to its place. Each leg lasts `duration` milliseconds, so the whole
 * effect takes twice that.
 */
package am.idram.library.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

fun setTickerAnimation(view: View, duration: Long) {
    // The Y value goes from 0 to -1 of the view's own height, so the view moves up until it is
    // fully above its place.
    val animation: Animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f
    ).apply {
        interpolator = LinearInterpolator()
        this.duration = duration
        // `fillAfter` keeps the view at its off-position until the second animation starts.
        fillAfter = true
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                // This animation starts one height below (Y = 1) and ends at 0, so the view comes
                // up into place from underneath.
                val nextAnimation: Animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
                ).apply {
                    interpolator = LinearInterpolator()
                    this.duration = duration
                    fillAfter = true
                }
                view.startAnimation(nextAnimation)
            }
        })
    }
    view.startAnimation(animation)
}
