/*
 * DeviceInfo reports the device model through getValue and the manufacturer through
 * getManufacturer, and both methods work the same way. Each passes a provider object of type () ->
 * String to a static method found by reflection. The method is first looked up by a numeric key in
 * ReflectedMethods, and it is resolved only when that lookup gives null. It is then invoked with
 * fixed flags and the provider. Any result other than a String becomes an empty string.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

import java.lang.reflect.Method

class DeviceInfo : Named {

    /**
     * Passes ModelProvider, so the String that can come back is Build.MODEL.
     */
    override fun getValue(): String {
        return run {
            val self: () -> String = ModelProvider
            // The guarded call is resolved reflectively and hands back an unboxed kotlin.Result.
            val result: Any? = try {
                // The key is the same in both methods here and in GlEsVersionProvider, so they
                // share one cache entry.
                var method: Any? = ReflectedMethods.findCached(291914265)
                if (method == null) {
                    // The class array must match the six arguments given to invoke, in order:
                    // Long, Boolean, Boolean, Function0, Int and Any.
                    method = ReflectedMethods.resolve(
                        51 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (41533 - TextUtils.getOffsetBefore("", 0)).toChar(),
                        1620 - (ViewConfiguration.getTouchSlop() shr 8),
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
                // Method.invoke wraps errors from the target in InvocationTargetException, and
                // rethrowing the cause brings back the original error. A throwable with no cause,
                // such as a failed cast, is rethrown unchanged.
                throw e.cause ?: e
            }
            // A failed Result is anything but the provider's String.
            result as? String ?: ""
        }
    }

    /**
     * Same call as getValue, but with ManufacturerProvider, so a success yields
     * Build.MANUFACTURER.
     */
    override fun getManufacturer(): String {
        return run {
            val self: () -> String = ManufacturerProvider
            // The guarded call is resolved reflectively and hands back an unboxed kotlin.Result.
            val result: Any? = try {
                var method: Any? = ReflectedMethods.findCached(291914265)
                if (method == null) {
                    method = ReflectedMethods.resolve(
                        51 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        (41533 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                        1668 - AndroidCharacter.getMirror('0').code,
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
                throw e.cause ?: e
            }
            // A failed Result is anything but the provider's String.
            result as? String ?: ""
        }
    }
}
