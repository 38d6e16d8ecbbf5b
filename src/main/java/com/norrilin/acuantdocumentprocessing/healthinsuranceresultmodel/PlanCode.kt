/*
 * Wraps a single plan code filled by Gson. toString returns it, or the default object text when it
 * is null.
 */
package com.norrilin.acuantdocumentprocessing.healthinsuranceresultmodel

import com.google.gson.annotations.SerializedName

class PlanCode private constructor() {
    @SerializedName("PlanCode")
    var planCode: String? = null
        private set

    override fun toString(): String {
        return planCode ?: super.toString()
    }
}
