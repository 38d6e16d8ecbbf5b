package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantdocumentprocessing.model.ProcessingResult

/**
 * The result may be null, so callers must handle that case.
 */
interface GetDataListener {
    /**
     * @param result the result of get
     */
    fun processingResultReceived(result: ProcessingResult?)
}
