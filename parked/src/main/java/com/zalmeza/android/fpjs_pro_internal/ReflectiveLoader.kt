/*
 * Reads a file's trimmed UTF-8 text by passing a reading lambda to a static method fetched through
 * reflection, and returns that method's Outcome unchanged. Failures raised inside the call are
 * rethrown as their underlying cause.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import java.io.File
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

object ReflectiveLoader {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadCachedData(): Outcome<String, Throwable> {
        val result = try {
            // The lambda is not run here; the invoked method decides when to call it.
            val reader = {
                File(ConfigHolder.FileSource.filePath())
                    .readBytes()
                    .toString(Charsets.UTF_8)
                    .trim()
            }
            // The target method is served from the resolver's cache and only looked up when missing
            val method = (MethodResolver.cached(840415737) ?: MethodResolver.resolve(
                TextUtils.indexOf("", "", 0, 0) + 52,
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                891 - Color.alpha(0),
                828251711,
                false,
                "vD14832N6715",
                arrayOf<Class<*>>(
                    Long::class.java,
                    Function0::class.java,
                    Int::class.java,
                    Any::class.java
                )
            )) as Method
            // The receiver is null because the method is static.
            method.invoke(
                null,
                0L,
                reader,
                1,
                null
            ) as Outcome<String, Throwable>
        } catch (e: Throwable) {
            // Method.invoke wraps the target's exceptions in InvocationTargetException, so the
            // cause is rethrown; other throwables are rethrown as they are.
            throw e.cause ?: e
        }
        return result
    }
}
