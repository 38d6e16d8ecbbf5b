/*
 * When the animation it listens to ends, this listener slides the given view up into place over
 * 200 ms at a constant speed. The view then stays at the end position.
 */
package am.imwallet.android.activity.personal.power_one

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation

class TickerAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // Y starts one view height below and ends at 0, while X stays at 0.
        val animationTranslate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            1f,
            Animation.RELATIVE_TO_SELF,
            0f
        )
        animationTranslate.interpolator = LinearInterpolator()
        animationTranslate.duration = 200
        animationTranslate.fillAfter = true
        view.startAnimation(animationTranslate)
    }

    override fun onAnimationRepeat(animation: Animation) {}

}
