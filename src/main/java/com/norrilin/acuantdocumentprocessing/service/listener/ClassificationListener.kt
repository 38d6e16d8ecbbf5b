/*
 * Callback reporting whether a document was classified, together with its Classification, on top
 * of NorrilinListener's callbacks.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.background.NorrilinListener
import com.norrilin.acuantdocumentprocessing.documentresultmodel.Classification

interface ClassificationListener : NorrilinListener {
    fun documentClassified(classified: Boolean, classification: Classification)
}
