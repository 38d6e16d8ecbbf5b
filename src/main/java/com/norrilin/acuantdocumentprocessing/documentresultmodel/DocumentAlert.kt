/*
 * Holds one alert entry parsed by Gson: text fields plus an integer Result code that getResult
 * maps to an authentication result on each call.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.AuthenticationResult
import com.google.gson.annotations.SerializedName

class DocumentAlert private constructor() {
    @SerializedName("Actions")
    var actions: String? = null
        private set

    @SerializedName("Description")
    var description: String? = null
        private set

    @SerializedName("Disposition")
    var disposition: String? = null
        private set

    @SerializedName("Information")
    var information: String? = null
        private set

    @SerializedName("Key")
    var key: String? = null
        private set

    @SerializedName("Model")
    var model: String? = null
        private set

    @SerializedName("Name")
    var name: String? = null
        private set

    @SerializedName("Result")
    var unparsedResult = 0
        private set

    /**
     * Declared val but still filled by Gson through reflection from "Id"; the empty string remains
     * when the key is absent.
     */
    @SerializedName("Id")
    val id: String = ""

    /**
     * The return type is nullable, so callers must handle null.
     */
    fun getResult(): AuthenticationResult? {
        return AuthenticationResult.getByValue(unparsedResult)
    }
}
