package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

class SensorSampleListener internal constructor(
    private val latch: CountDownLatch,
    private val samples: LinkedList<List<Float>>
) : SensorEventListener {

    // Accuracy changes are ignored.
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        // The latch counts down after the sample is added, so a null event still counts toward
        // completion but adds no sample.
        val values = event?.values
        if (values != null) samples.add(listOf(values[0], values[1], values[2]))
        latch.countDown()
    }
}
