/*
 * Reads one global Android setting, whose key comes from the slot registry, and returns it as a
 * SafeResult. The read is wrapped in a lambda and passed to a reflectively resolved method along
 * with a zero long, the int 1 and null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.provider.Settings
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

internal class GlobalSettings(private val resolver: ContentResolver?) {

    @Suppress("UNCHECKED_CAST")
    fun readSetting(): SafeResult<String, Throwable> {
        // Throws NullPointerException if the resolver is null or the setting is unset; nothing
        // runs until the lambda is called.
        val read = {
            resolver!!.let { settings ->
                Settings.Global.getString(settings, SlotRegistry.SlotHolder60.settingKey())!!
            }
        }
        // The result wrapper is looked up and called reflectively; a failed call rethrows its cause.
        return try {
            // A cached method is used when present; otherwise it is resolved from these arguments,
            // some computed from platform calls.
            val method = (MethodCache.cached(840415737) ?: MethodCache.resolve(
                100 - AndroidCharacter.getMirror('0').code,
                View.resolveSizeAndState(0, 0, 0).toChar(),
                TextUtils.indexOf("", '0') + 892,
                828251711,
                false,
                "vD14832N6715",
                arrayOf<Class<*>?>(
                    Long::class.javaPrimitiveType,
                    Function0::class.java,
                    Int::class.javaPrimitiveType,
                    Any::class.java
                )
            )) as Method
            // The arguments must match the four parameter types given to resolve, in order.
            method.invoke(null, 0L, read, 1, null) as SafeResult<String, Throwable>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
}
