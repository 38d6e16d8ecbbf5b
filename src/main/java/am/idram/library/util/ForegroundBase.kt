/*
 * Tracks whether the app is in the foreground, using activity lifecycle callbacks that a subclass
 * forwards. A resume records the activity as current and sets foreground at once. A pause that is
 * not a configuration change schedules a check 200 ms later. That check clears foreground only if
 * no other activity has resumed in between. Subclasses supply openPinPage.
 */
package am.idram.library.util

import android.app.Activity
import android.os.Handler
import android.util.Log

import java.lang.ref.WeakReference

abstract class ForegroundBase {

    // foreground/background logic
    private var foreground = false
    private var isFirstTime = true
    /**
     * The most recently resumed activity. The delayed check compares the paused activity against
     * it to tell a move between screens apart from leaving the app.
     */
    private var current: Activity? = null

    open fun onActivityResume(activity: Activity) {
        current = activity
        foreground = true
    }

    abstract fun openPinPage(activity: Activity)

        open fun onActivityPaused(activity: Activity) {
            // prevent the event from forwarding on configuration changes
            if (!activity.isChangingConfigurations) {
                // we use weak reference to prevent leak
                val reference = WeakReference(activity)
                // The delay lets the next activity's resume arrive first. If A pauses and B
                // resumes 50 ms later, current is B when A is checked, so foreground stays true.
                // The weak reference hands over null if the activity was collected meanwhile.
                Handler().postDelayed({ onActivityCeased(reference.get()) }, 200)
            }
        }

        open fun onActivityCeased(activity: Activity?) {
            if (foreground) {
                // Foreground is cleared only when the paused activity is still current, was not
                // collected and is not mid configuration change. Every other outcome just logs.
                if (activity == current
                    && activity != null
                    && !activity.isChangingConfigurations) {
                    foreground = false
                } else Log.i("ForegroundKtx", "still foreground $activity")
            } else Log.i("ForegroundKtx", "still background $activity")
        }

    companion object {
        /**
         * Shared by every subclass and, through JvmStatic, readable from Java as a static member.
         */
        @JvmStatic
        var doNotShowPinPage = false
    }
}
