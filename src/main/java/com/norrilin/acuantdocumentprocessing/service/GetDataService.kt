/*
 * Fetches the processed ID data for an instance with a GET on the AssureID document path and turns
 * the JSON body into an IDResult. The URL is fixed at construction from the current credential and
 * the instance id. The parsed result, or an error when parsing fails, goes to the same listener
 * that was passed to the base service.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.background.NorrilinWebService
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantdocumentprocessing.documentresultmodel.IDResult
import com.norrilin.acuantdocumentprocessing.model.NorrilinDocumentInstance
import com.norrilin.acuantdocumentprocessing.service.listener.GetIdDataListener

import java.net.MalformedURLException
import java.net.URL

/**
 * Accepts any NorrilinDocumentInstance, but the request always goes to the AssureID endpoint.
 */
class GetDataService @Throws(MalformedURLException::class) constructor(
    instance: NorrilinDocumentInstance,
    private val getDataListener: GetIdDataListener
) : NorrilinWebService(
    URL(String.format("%s/AssureIDService/Document/%s",
        Credential.get().endpoints.assureIdEndpoint,
        instance.instanceID)),
    getDataListener
) {

    init {
        setRequestMethod("GET")
    }

    override fun onSuccess(responseCode: Int, responseText: String) {
        // A null result from the parser becomes NorrilinError -5 instead of a result callback.
        IDResult.initWithJsonString(responseText).also {
            // Each successful response ends in exactly one listener callback, either the result or
            // the error.
            if(it != null) getDataListener.processingResultReceived(it)
            else getDataListener.onError(NorrilinError(-5, "Invalid Json response", responseText))
        }
    }

}
