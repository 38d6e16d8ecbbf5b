/*
 * Holds device details parsed by Gson from the annotated keys. Absent flags stay false, and an
 * absent serial number or type stays null.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.google.gson.annotations.SerializedName

class Device private constructor() {
    @SerializedName("HasContactlessChipReader")
    var hasContactlessChipReader = false
        private set

    @SerializedName("HasMagneticStripeReader")
    var hasMagneticStripeReader = false
        private set

    @SerializedName("SerialNumber")
    var serialNumber: String? = null
        private set

    @SerializedName("Type")
    var type: DeviceType? = null
        private set
}
