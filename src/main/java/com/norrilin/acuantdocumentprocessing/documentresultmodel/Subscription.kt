package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentProcessMode
import com.google.gson.annotations.SerializedName

/**
 * The private constructor means other code cannot build this class. Gson calls it reflectively, so
 * defaults hold for keys missing from the JSON.
 */
class Subscription private constructor(){

    @SerializedName("Id")
    val id: String = ""

    //True if the subscription processed documents is active
    @SerializedName("IsActive")
    val isActive: Boolean = false

    //True if the subscription processed documents is exclusive to development (development <> live)
    @SerializedName("IsDevelopment")
    val isDevelopment: Boolean = false

    //True if a trial subscription
    @SerializedName("IsTrial")
    val isTrial: Boolean = false

    //Name of the subscription (read-only)
    @SerializedName("Name")
    val name: String? = null

    //Whether personal identifiable information is stored or not
    @SerializedName("StorePII")
    val storePII: Boolean = false

    //Processing mode of the subscription (read-only)
    @SerializedName("DocumentProcessMode")
    val unparsedDocumentProcessMode: Int = 0

    //Processing mode of the subscription (read-only)
    val documentProcessMode: DocumentProcessMode?
        get() {
            // This reads "DocumentProcessMode" inside the subscription object, separate from
            // IDResult's "ProcessMode". It is 0 when the key is absent.
            return DocumentProcessMode.getByValue(unparsedDocumentProcessMode)
        }
}
