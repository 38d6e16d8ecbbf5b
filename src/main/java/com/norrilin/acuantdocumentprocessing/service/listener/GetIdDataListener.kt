/*
 * Callback receiving a processed IDResult for an ID document, adding to NorrilinListener's
 * callbacks.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.background.NorrilinListener
import com.norrilin.acuantdocumentprocessing.documentresultmodel.IDResult

interface GetIdDataListener : NorrilinListener {
    fun processingResultReceived(result: IDResult)
}
