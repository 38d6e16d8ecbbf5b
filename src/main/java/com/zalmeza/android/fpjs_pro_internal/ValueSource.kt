/*
 * Caches the runtime's free memory at file level and refreshes it only when the call counter hits
 * a multiple of its period.
 */
package com.zalmeza.android.fpjs_pro_internal

private var callCount = 0
private var cachedFreeMemory = 0

internal sealed class ValueSource<T> {
    abstract fun getValue(): T

    companion object {
        fun getFreeMemory(): Int {
            // Refreshes the cached value only once every 6560306 calls
            val mod = callCount % 6560306
            callCount++
            return if (mod == 0) {
                // freeMemory returns a Long; toInt keeps only its low 32 bits.
                cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()
                cachedFreeMemory
            } else {
                cachedFreeMemory
            }
        }
    }
}
