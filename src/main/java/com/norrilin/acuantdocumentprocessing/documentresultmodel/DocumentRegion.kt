/*
 * Ties a region key and a raw DocumentElement code to a rectangle and an image reference string,
 * all parsed by Gson.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentElement
import com.google.gson.annotations.SerializedName

class DocumentRegion private constructor() {
    @SerializedName("Id")
    val id: String = ""

    @SerializedName("ImageReference")
    val imageReference: String = ""

    @SerializedName("Key")
    var key: String? = null
        private set

    @SerializedName("DocumentElement")
    var unparsedDocumentElement: Int = 0
        private set

    @SerializedName("Rectangle")
    val rectangle = Rectangle()

    fun getDocumentElement(): DocumentElement? {
        return DocumentElement.getByValue(unparsedDocumentElement)
    }
}
