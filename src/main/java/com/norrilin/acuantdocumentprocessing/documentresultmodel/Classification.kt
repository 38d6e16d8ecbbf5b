/*
 * Turns a classification JSON object into read-only properties via Gson, which sets fields
 * reflectively despite the private setters. The raw Mode code is translated on demand by getMode.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.ClassificationMode
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

class Classification private constructor() {
    @SerializedName("ClassificationDetails")
    var classificationDetails: ClassificationDetails? = null
        private set

    @SerializedName("OrientationChanged")
    var orientationChanged = false
        private set

    @SerializedName("PresentationChanged")
    var presentationChanged = false
        private set

    @SerializedName("Type")
    var type: DocumentType? = null
        private set

    /**
     * Stays 0 if the JSON omits "Mode", so getMode then looks up code 0.
     */
    @SerializedName("Mode")
    var unparsedMode = 0
        private set

    fun getMode(): ClassificationMode? {
        return ClassificationMode.getByValue(unparsedMode)
    }

    override fun toString(): String {
        // A missing type or a missing document class falls back to Object's default text.
        return if (type != null && type!!.documentClass != null) {
            type!!.documentClass.toString()
        } else {
            super.toString()
        }
    }

    companion object {
        fun initWithJsonString(jsonString: String): Classification? {
            val gson = GsonBuilder().create()
            // Malformed JSON returns null; other exception types propagate to the caller.
            try {
                return gson.fromJson(jsonString, Classification::class.java)
            } catch (ex: JsonSyntaxException) {
                // Unparseable JSON yields null
            }
            return null
        }
    }
}
