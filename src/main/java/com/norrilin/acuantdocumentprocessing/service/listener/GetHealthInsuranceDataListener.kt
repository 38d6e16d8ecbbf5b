/*
 * Receives the parsed HealthInsuranceCardResult from HealthInsuranceGetDataService. Parse failures
 * arrive through the inherited onError instead.
 */
package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.background.NorrilinListener
import com.norrilin.acuantdocumentprocessing.healthinsuranceresultmodel.HealthInsuranceCardResult

interface GetHealthInsuranceDataListener : NorrilinListener {
    fun processingResultReceived(result: HealthInsuranceCardResult)
}
