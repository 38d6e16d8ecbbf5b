/*
 * Holds one address that Gson fills from an address entry in the card result JSON. The private
 * setters leave Gson's reflective field writes as the only way to fill it, and toString prefers
 * the full address text.
 */
package com.norrilin.acuantdocumentprocessing.healthinsuranceresultmodel

import com.google.gson.annotations.SerializedName

class Address private constructor() {
    @SerializedName("City")
    var city: String? = null
        private set

    @SerializedName("FullAddress")
    var fullAddress: String? = null
        private set

    @SerializedName("State")
    var state: String? = null
        private set

    @SerializedName("Street")
    var street: String? = null
        private set

    @SerializedName("Zip")
    var zip: String? = null
        private set

    override fun toString(): String {
        return fullAddress ?: super.toString()
    }
}
