package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import java.util.Random

class ContextHolder(context: Context) {
    companion object {
        @JvmField
        var invocationCount = 0

        @JvmField
        var randomValue = 0

        private var instrumentationOffset = 7142667

        // Returns a cached random value, refreshed once every instrumentationOffset calls.
        @JvmStatic
        fun getRandomValue(): Int {
            val count = invocationCount
            // remainder is 0 on the first call and on every 7142667th after it. Only those calls
            // draw a new value, in 0 until 1829503484.
            val remainder = count % instrumentationOffset
            invocationCount = count + 1
            if (remainder != 0) {
                return randomValue
            }
            randomValue = Random().nextInt(1829503484)
            return randomValue
        }
    }

    /**
     * Prefers the application context and passes the given context as the fallback.
     */
    val context: Context =
        Fallbacks.orFallback(ResultHandling.handleResult(runCatching { context.applicationContext }), context)
}
