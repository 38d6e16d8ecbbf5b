/*
 * Backs off retries by waiting 2, 4, 8 and so on up to 256 seconds on successive calls, checking
 * each second for cancel() so that the wait can end early; clear() restarts the sequence.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

import kotlinx.coroutines.delay

class FailDelay {

    private val attemptCount: AtomicInteger = AtomicInteger(0)

    private val isCanceled: AtomicBoolean = AtomicBoolean(false)

    private fun getNextDelay(): Long {
        val retryCounter = attemptCount.incrementAndGet()
        // Capped at 2^8, so the ninth and all later waits last 256 seconds.
        val factor = if (retryCounter > 8) 2.0.pow(8.0) else 2.0.pow(retryCounter.toDouble()) // 2 ** N
        return factor.toLong() * 1000 // in milliseconds
    }

    fun cancel() {
        isCanceled.set(true)
    }

    suspend fun cancelableDelay() {
        isCanceled.set(false)
        repeat(getNextDelay().div(1000).toInt()) {
            if (!isCanceled.get()) {
                delay(1000)
            } else {
                return
            }
        }
    }

    fun clear() {
        attemptCount.set(0)
    }
}
