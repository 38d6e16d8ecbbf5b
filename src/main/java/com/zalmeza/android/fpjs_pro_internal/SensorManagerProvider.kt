/*
 * Returns the sensor system service of the held Context; the cast is not nullable, so a null or
 * different service throws instead of returning.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager

internal class SensorManagerProvider(private val context: Context): (Any) -> SensorManager {
    fun provide(input: Any): SensorManager {
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    override fun invoke(input: Any): SensorManager {
        return provide(input)
    }
}
