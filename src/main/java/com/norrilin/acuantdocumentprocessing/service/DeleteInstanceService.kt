/*
 * Deletes a document instance on the server with an HTTP DELETE. Both the endpoint and the auth
 * header are chosen from instance.isHealthCard. Only status 204 is registered as success, and
 * onSuccess ignores the body and just notifies the listener.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.background.NorrilinWebService
import com.norrilin.acuantcommon.helper.CredentialHelper
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantdocumentprocessing.model.NorrilinDocumentInstance
import com.norrilin.acuantdocumentprocessing.service.listener.DeleteListener

import java.net.MalformedURLException
import java.net.URL

class DeleteInstanceService @Throws(MalformedURLException::class) constructor(
    instance: NorrilinDocumentInstance,
    private val deleteListener: DeleteListener
) : NorrilinWebService(
    if(instance.isHealthCard) URL(String.format("%s/MedicalCard?instanceId=%s&subscriptionId=%s",
        Credential.get().endpoints.healthInsuranceEndpoint,
        instance.instanceID, Credential.get().subscription))
    else URL(String.format("%s/AssureIDService/Document/%s",
        Credential.get().endpoints.assureIdEndpoint,
        instance.instanceID)),
    deleteListener
) {

    init {
        setRequestMethod("DELETE")
        setAuth(
            CredentialHelper.getNorrilinAuthHeader(
                Credential.get(),
                healthCard = instance.isHealthCard
            )
        )

        setSuccessCodes(204)
    }

    override fun onSuccess(responseCode: Int, responseText: String) {
        deleteListener.instanceDeleted()
    }

}
