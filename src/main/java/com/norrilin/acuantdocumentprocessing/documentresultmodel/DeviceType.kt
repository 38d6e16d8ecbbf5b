/*
 * Describes the capture device's manufacturer, model and sensor, as filled by Gson.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.SensorType
import com.google.gson.annotations.SerializedName

class DeviceType private constructor() {
    @SerializedName("Manufacturer")
    var manufacturer: String? = null
        private set

    @SerializedName("Model")
    var model: String? = null
        private set

    /**
     * Kept as a raw code that getSensorType maps, so a missing "SensorType" key means code 0 is
     * looked up.
     */
    @SerializedName("SensorType")
    var unparsedSensorType = 0
        private set

    fun getSensorType(): SensorType? {
        return SensorType.getByValue(unparsedSensorType)
    }
}
