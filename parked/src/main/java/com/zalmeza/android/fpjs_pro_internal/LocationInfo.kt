/*
 * Snapshots an Android Location, together with a sensor list, an elapsed-time value and a
 * MemoryPair, into a mutable record whose toMap output is keyed by SlotRegistry keys. Readings the
 * Location reports as absent become null rather than zero.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Build

internal data class LocationInfo(
    var latitude: Double,
    var longitude: Double,
    var accuracy: Float?,
    var altitude: Double?,
    var verticalAccuracy: Float?,
    var isMock: Boolean,
    var time: Long,
    var sensorCount: Int,
    var elapsedNanos: Long,
    var meta: MemoryPair
) {

    companion object {
        fun fromLocation(
            location: Location,
            locationSensors: List<PermissionSignal>,
            elapsedNanos: Long,
            meta: MemoryPair
        ): LocationInfo = LocationInfo(
            latitude = location.latitude,
            longitude = location.longitude,
            accuracy = if (location.hasAccuracy()) location.accuracy else null,
            altitude = if (location.hasAltitude()) location.altitude else null,
            verticalAccuracy = verticalAccuracyOf(location),
            isMock = isMockLocation(location),
            time = location.time,
            sensorCount = locationSensors.countOf(),
            elapsedNanos = elapsedNanos,
            meta = meta
        )

        private fun verticalAccuracyOf(location: Location): Float? {
            // Vertical accuracy exists only from API 26, so earlier devices always get null.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters else null
            } else {
                null
            }
        }
    }

    /**
     * Returns an empty string, so logs and string templates show none of the fields.
     */
    override fun toString(): String = ""

    fun toMap(): Map<String, Any?> = mapOf(
        SlotRegistry.CoordinatesKey.getKey() to "$latitude,$longitude",
        SlotRegistry.AltitudeKey.getKey() to altitude,
        SlotRegistry.AccuracyKey.getKey() to accuracy,
        SlotRegistry.VerticalAccuracyKey.getKey() to verticalAccuracy,
        SlotRegistry.MockLocationKey.getKey() to isMock,
        SlotRegistry.TimeKey.getKey() to time,
        SlotRegistry.SensorCountKey.getKey() to sensorCount,
        SlotRegistry.ElapsedNanosKey.getKey() to elapsedNanos,
        SlotRegistry.ScreenKey.getKey() to meta.second,
        SlotRegistry.LocaleKey.getKey() to meta.companion
    )
}
