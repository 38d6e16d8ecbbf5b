/*
 * Callback signalling that a document instance was deleted, extending NorrilinListener.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.background.NorrilinListener

interface DeleteListener : NorrilinListener {
    fun instanceDeleted()
}
