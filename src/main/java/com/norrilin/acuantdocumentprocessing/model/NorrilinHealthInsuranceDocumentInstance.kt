package com.norrilin.acuantdocumentprocessing.model

import com.norrilin.acuantcommon.background.NorrilinAsync
import com.norrilin.acuantdocumentprocessing.service.HealthInsuranceGetDataService
import com.norrilin.acuantdocumentprocessing.service.listener.GetHealthInsuranceDataListener

import java.net.MalformedURLException

/**
 * Instance used for handling Health Insurance Cards
 *
 * @param instanceID - unique criteria
 *
 */
class NorrilinHealthInsuranceDocumentInstance(
    instanceID: String
)
    : NorrilinDocumentInstance(instanceID, true)
{

    /**
     * Get data after all necessary post operations have been performed
     *
     * @param listener - Implementation of GetHealthInsuranceDataListener
     */
    @Throws(MalformedURLException::class)
    fun getData(listener: GetHealthInsuranceDataListener): NorrilinAsync = HealthInsuranceGetDataService(
        this,
        listener
    ).also {
        // isHealthCard is always true here, so deleting this instance goes to the health insurance
        // endpoint with health card auth. The request starts before the handle is returned.
        it.execute()
    }

}
