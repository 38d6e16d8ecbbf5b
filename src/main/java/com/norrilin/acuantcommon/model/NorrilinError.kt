/*
 * Carries an error code and description, with optional details, as a Serializable value whose
 * toString joins the present parts with commas.
 */
package com.norrilin.acuantcommon.model

import java.io.Serializable

class NorrilinError @JvmOverloads constructor(val errorCode: Int, val errorDescription: String, val additionalDetails: String? = null) : Serializable {
    override fun toString(): String {
        return if (additionalDetails != null) {
            "$errorCode, $errorDescription, $additionalDetails"
        } else {
            "$errorCode, $errorDescription"
        }
    }
}
