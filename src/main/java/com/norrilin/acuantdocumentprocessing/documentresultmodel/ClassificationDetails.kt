/*
 * Holds the document type Gson reads for the front and the back; either stays null when its key is
 * absent.
 */
package com.norrilin.acuantdocumentprocessing.documentresultmodel

import com.google.gson.annotations.SerializedName

class ClassificationDetails private constructor() {
    @SerializedName("Back")
    var back: DocumentType? = null
        private set

    @SerializedName("Front")
    var front: DocumentType? = null
        private set
}
