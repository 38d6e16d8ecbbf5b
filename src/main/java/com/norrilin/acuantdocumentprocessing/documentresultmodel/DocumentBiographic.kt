/*
 * Holds the holder's biographic data parsed by Gson. Dates and photo are kept as raw strings, and
 * gender stays an integer code until getGender maps it.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.GenderType
import com.google.gson.annotations.SerializedName

class DocumentBiographic private constructor() {
    /**
     * Stays 0 if "Age" is missing, which cannot be told apart from a parsed age of 0.
     */
    @SerializedName("Age")
    var age = 0
        private set

    @SerializedName("BirthDate")
    var birthDate: String? = null
        private set

    @SerializedName("ExpirationDate")
    var expirationDate: String? = null
        private set

    @SerializedName("FullName")
    var fullName: String? = null
        private set

    @SerializedName("Photo")
    var photo: String? = null
        private set

    @SerializedName("Gender")
    var unparsedGender = 0
        private set

    fun getGender(): GenderType? {
        return GenderType.getByValue(unparsedGender)
    }
}
