package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantdocumentprocessing.model.Classification

/**
 * The classification and the error are both nullable, so check success before reading either one.
 */
interface DocumentClassificationListener {
    /**
     * @param success returns true if request is successful else false
     * @param classification, DocumentClassification	Represents the result of the classification of the specified image.  Contains classification and orientation
     */
    fun documentClassified(success: Boolean, classification: Classification?, error: Error?)
}
