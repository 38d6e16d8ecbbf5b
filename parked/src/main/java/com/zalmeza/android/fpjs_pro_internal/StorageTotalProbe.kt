/*
 * Returns the total byte size of the owner's file system as a callable. The StatFs comes from
 * StorageResult.dispatch, which receives the owner together with ids and values from the cached
 * elapsed-realtime counter.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.StatFs
import android.os.SystemClock

internal class StorageTotalProbe(private val owner: StorageResult) :
    () -> Long {
    override fun invoke(): Long = totalBytes()

    fun totalBytes(): Long {
        // Each currentElapsed call advances the shared counter, so one probe makes four calls, in
        // argument order.
        val first = currentElapsed()
        val second = currentElapsed()
        // Fetches the owner's StatFs through the member dispatcher.
        val fs = StorageResult.dispatch(
            1378608058,
            first,
            currentElapsed(),
            arrayOf<Any?>(owner),
            -1378608057,
            second,
            currentElapsed()
        ) as StatFs?
        return fs!!.totalBytes
    }

    companion object {
        @JvmField
        var cachedElapsed = 0

        @JvmField
        var elapsedReads = 0

        // Re-reads the elapsed realtime only once every 7234146 calls.
        @JvmStatic
        fun currentElapsed(): Int {
            val reads = elapsedReads
            elapsedReads = reads + 1
            if (reads % 7234146 != 0) {
                return cachedElapsed
            }
            // Converting to Int keeps only the low 32 bits of the elapsed milliseconds.
            cachedElapsed = SystemClock.elapsedRealtime().toInt()
            return cachedElapsed
        }
    }
}
