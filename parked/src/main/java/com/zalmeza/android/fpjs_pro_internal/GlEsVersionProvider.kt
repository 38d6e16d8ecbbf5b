/*
 * Reads the OpenGL ES version string from the ActivityManager's device configuration through the
 * same reflective guarded call that DeviceInfo uses. The bound reference readGlEsVersion is passed
 * as the provider, and a non-String result becomes an empty string.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.view.View
import android.view.ViewConfiguration

import java.lang.reflect.Method

/**
 * May be null, and it is only dereferenced when readGlEsVersion runs inside the guarded call.
 */
class GlEsVersionProvider(
    private val activityManager: ActivityManager?
) : GlEsVersionSource {

    override fun getGlEsVersion(): String {
        return run {
            // A bound reference, so the guarded call reads this instance's activityManager.
            val self: () -> String = ::readGlEsVersion
            // The guarded call is resolved reflectively and hands back an unboxed kotlin.Result.
            val result: Any? = try {
                var method: Any? = ReflectedMethods.findCached(291914265)
                if (method == null) {
                    method = ReflectedMethods.resolve(
                        View.combineMeasuredStates(0, 0) + 51,
                        (41533 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                        1620 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        305128927,
                        false,
                        "setPivotYN16904",
                        arrayOf<Class<*>>(
                            Long::class.java,
                            Boolean::class.java,
                            Boolean::class.java,
                            Function0::class.java,
                            Int::class.java,
                            Any::class.java
                        )
                    )
                }
                (method as Method).invoke(null, 0L, false, false, self, 7, null)
            } catch (e: Throwable) {
                // Unwraps the reflection wrapper to surface the underlying error.
                throw e.cause ?: e
            }
            // A failed Result is anything but the provider's String.
            result as? String ?: ""
        }
    }

    /**
     * Each !! throws NullPointerException when the manager, its configuration info or the version
     * is null.
     */
    private fun readGlEsVersion(): String {
        return activityManager!!.deviceConfigurationInfo!!.glEsVersion!!
    }
}
