/*
 * Holds one labelled email entry filled by Gson. toString gives the value, or the default object
 * text when it is absent.
 */
package com.norrilin.acuantdocumentprocessing.healthinsuranceresultmodel

import com.google.gson.annotations.SerializedName

class Email private constructor() {
    @SerializedName("Label")
    var label: String? = null
        private set

    @SerializedName("Value")
    var value: String? = null
        private set

    override fun toString(): String {
        return value ?: super.toString()
    }
}
