/*
 * Supplies ParsedOptions by reading a stored value under the key that keyNames yields and parsing
 * it with cipher. When either step fails it uses the given fallback. Once the config is chosen, a
 * lambda returning context is passed to a static method looked up through ReflectionCache, and
 * only after that call succeeds is the config returned.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.os.Process
import android.view.View
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

internal class CachedFingerprintLoader(
    private val context: Any,
    private val storage: AccessHolder,
    private val cipher: ResponseParser,
    private val fallback: ParsedOptions,
    private val keyNames: SlotRegistry,
) : ConfigSource {
    override fun getConfig(): ParsedOptions {
        // A failed read and a failed parse both end in fallback, so callers cannot tell a missing
        // value from one that cannot be parsed; parse itself is also handed fallback.
        val config = when (val storageResult = storage.read(keyNames.decodeValue())) {
            is SuccessResult -> when (val parsed = cipher.parse(storageResult.value, fallback)) {
                is SuccessResult -> parsed.value.options
                is ErrorResult -> fallback
            }
            is ErrorResult -> fallback
        }
        val onLoaded: () -> Any = { context }
        // The callback target is resolved reflectively; invocation failures are rethrown unwrapped.
        try {
            // The cached lookup runs first; resolve is reached only when lookup returns null.
            val method = (ReflectionCache.lookup(-981198109) ?: ReflectionCache.resolve(
                52 - (Process.myPid() shr 22),
                (28659 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                -16775914 - Color.rgb(0, 0, 0),
                -959595227,
                false,
                "setPivotYN16904",
                arrayOf<Class<*>>(Function0::class.java),
            )) as Method
            // The receiver is null because the method is static; whatever it returns is ignored.
            method.invoke(null, onLoaded)
        } catch (e: Throwable) {
            // Any failure here escapes getConfig, so no config is returned at all; a failed cast
            // has no cause and is rethrown as itself.
            throw e.cause ?: e
        }
        return config
    }
}
