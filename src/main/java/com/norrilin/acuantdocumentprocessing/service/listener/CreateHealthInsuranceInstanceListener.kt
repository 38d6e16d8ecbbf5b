/*
 * Callback that receives a newly created health insurance document instance, adding to
 * NorrilinListener's callbacks.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.background.NorrilinListener
import com.norrilin.acuantdocumentprocessing.model.NorrilinHealthInsuranceDocumentInstance

interface CreateHealthInsuranceInstanceListener : NorrilinListener {
    fun instanceCreated(instance: NorrilinHealthInsuranceDocumentInstance)
}
