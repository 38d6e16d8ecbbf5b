/*
 * Tells whether a location is mocked, as a one-argument function that ignores its argument. It
 * reads the platform flag that matches the running SDK level, and the companion caches free heap
 * memory on a fixed call count.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.annotation.SuppressLint
import android.location.Location
import android.os.Build

internal class MockLocationCheck(private val location: Location) : (Any) -> Boolean {

    override fun invoke(p1: Any): Boolean {
        return checkMock(p1)
    }

    @SuppressLint("NewApi")
    fun checkMock(p1: Any): Boolean {
        // Below Android 12 (S) the older isFromMockProvider is read; from S on, isMock replaces
        // it.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            location.isFromMockProvider
        } else {
            location.isMock
        }
    }

    companion object {
        @JvmField
        var cachedFreeMemory = 0

        @JvmField
        var freeMemoryReads = 0

        // Re-reads the free memory only once every 8024195 calls.
        @JvmStatic
        fun currentFreeMemory(): Int {
            val reads = freeMemoryReads
            freeMemoryReads = reads + 1
            if (reads % 8024195 != 0) {
                return cachedFreeMemory
            }
            // freeMemory returns a Long, and toInt keeps only its low 32 bits.
            cachedFreeMemory = Runtime.getRuntime().freeMemory().toInt()
            return cachedFreeMemory
        }
    }
}
