package com.norrilin.acuantechipreader.echipreader

import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantechipreader.model.NfcData

/**
 * NfcTagReadingListener is used to get the response from the async task to parse the information from
 * the passport
 */
interface NfcTagReadingListener {
    /**
     *
     * @param error The reason the task failed.
     */
    fun tagReadFailed(error: Error)

    fun tagReadStatus(status: String)

    /**
     * This is the success counterpart of tagReadFailed, and nfcData is non-null here.
     */
    fun tagReadSucceeded(nfcData: NfcData)
}
