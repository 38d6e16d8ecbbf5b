/*
 * Supplies the device's "android_id" setting as a string by two routes. The query route sends the
 * key to a content URI, reads the second column of the first row and turns that decimal long into
 * hex; fetchAndroidId wraps it and substitutes an empty string on failure. The reflective route,
 * getAndroidId, gets a static method from MethodCache and hands it an AndroidIdReader, which reads
 * Settings.Secure directly. The companion counters are shared by every instance and change on each
 * getAndroidId call.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.Result
import kotlin.jvm.functions.Function0

/**
 * The resolver may be null: the query route then returns null, while AndroidIdReader's forced
 * unwrap throws.
 */
class AndroidIdProvider(
    private val contentResolver: ContentResolver?
) {
    /**
     * Returns null when there is no resolver, the cursor is empty, the row has fewer than two
     * columns or any exception occurs; use closes the cursor on every path.
     */
    private fun queryAndroidId(): String? {
        val uri = Uri.parse(
            androidIdProviderUri()
        )
        try {
            val selection: String? = null
            // The key is passed as a selection argument with no selection clause, so the provider
            // behind the URI decides how to match it.
            val args: Array<String>? = arrayOf("android_id")
            contentResolver?.let { resolver ->
                resolver.query(uri, null, selection, args, null)?.use { cursor ->
                    if (!cursor.moveToFirst()) {
                        return null
                    }
                    // Column index 1 is read below, so at least two columns must be present.
                    if (cursor.columnCount < 2) {
                        return null
                    }
                    // A non-numeric value yields no identifier.
                    return try {
                        // For example "255" becomes "ff", and "-1" becomes "ffffffffffffffff"
                        // because toHexString prints the two's-complement bits.
                        java.lang.Long.toHexString(cursor.getString(1).toLong())
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception from the query or the cursor becomes null rather than propagating.
            return null
        }
        return null
    }

    fun fetchAndroidId(): String? {
        // A failed lookup falls back to an empty string.
        return executeSafely { queryAndroidId() }.getOrDefault("")
    }

    companion object {
        // Opaque predicate counters.
        private var stateCounter = 0
        private var counter = 1
    }

    /**
     * The method is cached under a fixed key, so resolve runs only on a miss.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        val reader = AndroidIdReader(this)
        val rawResult: Any? = try {
            var method: Any? = MethodCache.lookup(291914265)
            if (method == null) {
                val complexToFloat = TypedValue.complexToFloat(0)
                // complexToFloat(0) yields 0.0f, so the sign term is 0 and seed is 51.
                val seed = 51 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                val keyChar = (41533 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                // Any key repeat timeout below 65536 ms shifts to 0, which leaves keyOffset at
                // 1620.
                val keyOffset = 1620 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val booleanType = java.lang.Boolean.TYPE
                val intType = java.lang.Integer.TYPE
                // The order must match the target method and the invoke call below: a long, two
                // booleans, a Function0 block, an int and an object.
                val parameterTypes = arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    booleanType,
                    booleanType,
                    Function0::class.java,
                    intType,
                    Any::class.java,
                )
                method = MethodCache.resolve(seed, keyChar, keyOffset, 305128927, false, "setPivotYN16904", parameterTypes)
            }
            // Invokes the resolved static method with the reader as its block.
            (method as Method).invoke(null, 0L, false, false, reader, 7, null)
        } catch (e: Throwable) {
            // Reflection wraps a thrown error in InvocationTargetException, so its cause is
            // rethrown to surface the original exception; a Throwable with no cause is rethrown
            // unchanged.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // The invoked method hands back a Result in unboxed form; wrapping it again exposes its failure state.
        val result = Result.success(rawResult)
        val androidId: String
        // On failure the shared stateCounter is updated and an empty string stands in for the id.
        if (result.isFailure) {
            stateCounter = (counter + 107) % 128
            androidId = ""
        } else {
            androidId = rawResult as String
        }
        val next = stateCounter + 29
        counter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return androidId
    }

    /**
     * Function block handed to the reflective method; reading requires a non-null resolver and a
     * non-null setting, because both are force-unwrapped.
     */
    private class AndroidIdReader(private val owner: AndroidIdProvider) : () -> String {

        companion object {
            // Opaque predicate counters.
            private var readCounter = 0
            private var readState = 1
        }

        fun readAndroidId(): String {
            // (a and b) + (a or b) equals a + b, so mixed is readCounter + 65; with readCounter 0
            // it is 65, which is odd, so the second branch runs.
            val mixed = (readCounter and 0x41) + (readCounter or 0x41)
            readState = mixed % 128
            val androidId: String
            if (mixed % 2 == 0) {
                androidId = Settings.Secure.getString(owner.contentResolver!!, "android_id")!!
                val crash = 10 / 0
            } else {
                androidId = Settings.Secure.getString(owner.contentResolver!!, "android_id")!!
            }
            val next = readState + 89
            readCounter = next % 128
            if (next % 2 != 0) {
                val crash = 88 / 0
            }
            return androidId
        }

        override fun invoke(): String {
            val current = readCounter
            // (x xor y) + ((x and y) shl 1) equals x + y, so readState becomes (readCounter + 115)
            // mod 128; readCounter 0 gives 115.
            readState = ((current xor 0x73) + ((current and 0x73) shl 1)) % 128
            val androidId = readAndroidId()
            val next = readCounter + 7
            readState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return androidId
        }
    }
}
