/*
 * Samples one sensor for the owning collector using the primary settings of the sampling
 * configuration, or returns an empty list when primary sampling is disabled.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import java.util.concurrent.Callable

class SensorListCallable(
    private val owner: SensorDataCollector,
    private val sensor: Sensor
) : Callable<List<List<Float>>> {

    override fun call(): List<List<Float>> = if (
        config().primaryEnabled
    ) {
        // Period, duration and sample count each come from a separate dispatch, so four dispatches
        // run when sampling is enabled.
        SensorDataCollector.collectSamples(
            owner,
            sensor,
            config().primarySamplingPeriod,
            config().primaryDuration,
            config().primarySampleCount
        )
    } else {
        listOf()
    }

    // Reads the owner's sampling configuration through the collector's dispatcher.
    private fun config(): SensorSamplingConfig {
        val first = DispatchKey.next()
        val second = DispatchKey.next()
        return SensorDataCollector.dispatch(
            arrayOf<Any?>(owner), -199368911, DispatchKey.next(), first, DispatchKey.next(), second, 199368912
        ) as SensorSamplingConfig
    }
}
