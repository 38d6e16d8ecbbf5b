/*
 * Fetches the processed health insurance card result for one document instance with a GET to the
 * MedicalCard endpoint. The subscription and instance IDs go in the query string, and the URL is
 * built from Credential when the object is constructed. init sets the method and auth header
 * before the base web service runs. onSuccess parses the body and passes the listener either a
 * result or an error.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.background.NorrilinWebService
import com.norrilin.acuantcommon.helper.CredentialHelper
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantdocumentprocessing.healthinsuranceresultmodel.HealthInsuranceCardResult
import com.norrilin.acuantdocumentprocessing.model.NorrilinDocumentInstance
import com.norrilin.acuantdocumentprocessing.service.listener.GetHealthInsuranceDataListener
import java.net.URL

internal class HealthInsuranceGetDataService constructor(
        private val instance: NorrilinDocumentInstance,
        private val getDataListener: GetHealthInsuranceDataListener
) : NorrilinWebService(
        URL(String.format("%s/MedicalCard?subscriptionId=%s&instanceId=%s",
                Credential.get().endpoints.healthInsuranceEndpoint,
                Credential.get().subscription,
                instance.instanceID)),
        getDataListener) {

    init {
        setRequestMethod("GET")

        setAuth(CredentialHelper.getNorrilinAuthHeader(Credential.get(), false, true))
    }

    override fun onSuccess(responseCode: Int, responseText: String) {
        val result = HealthInsuranceCardResult.initWithJsonString(responseText, instance.instanceID)

        if (result != null) {
            getDataListener.processingResultReceived(result)
        } else {
            // Code -5 means the body parsed to null. The raw response text is kept in the error so
            // it can be inspected.
            getDataListener.onError(NorrilinError(-5, "Invalid Json response", responseText))
        }
    }
}
