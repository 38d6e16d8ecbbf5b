/*
 * Holds one labelled telephone entry filled by Gson from the result JSON. toString gives the
 * value, or the default object text when it is null.
 */
package com.norrilin.acuantdocumentprocessing.healthinsuranceresultmodel

import com.google.gson.annotations.SerializedName

class Telephone private constructor() {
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
