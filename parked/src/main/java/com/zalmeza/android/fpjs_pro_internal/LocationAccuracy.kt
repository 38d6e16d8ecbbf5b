/*
 * Reports whether a Location came from a mock provider, and falls back to false when the check
 * fails. A MockLocationCheck is passed with fixed flags to a reflectively resolved method, and the
 * SafeResult it returns is unwrapped.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.media.AudioTrack
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1

internal object LocationAccuracy {

    @Suppress("UNCHECKED_CAST")
    fun isMockLocation(location: Location): Boolean {
        val check = MockLocationCheck(location)
        // The result wrapper is looked up and called reflectively; a failed call rethrows its cause.
        val result = try {
            // The values below are computed only when the cache has no entry for this id.
            var method = MethodCache.cached(1923807861)
            if (method == null) {
                val offset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 52
                val keyChar = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                // The sign of the maximum volume picks the index: a positive volume gives 891,
                // zero gives 892 and a negative volume gives 893.
                val index = 892 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                method = MethodCache.resolve(
                    offset,
                    keyChar,
                    index,
                    1910726067,
                    false,
                    "D8871",
                    arrayOf<Class<*>?>(
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Function1::class.java,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                )
            }
            (method as Method).invoke(null, 0L, false, false, check, 7, null) as SafeResult<Boolean, *>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // A failed result gives false, so an error inside the check reports the location as not
        // mocked.
        return result.getOrDefault(false)
    }
}
