/*
 * Asks the server how an uploaded ID document was classified, with a GET on the instance's
 * AssureID Classification path. The JSON body is parsed into a Classification. The listener then
 * learns whether the document class is known, or gets a -5 error when the body cannot be parsed.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.background.NorrilinWebService
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantdocumentprocessing.documentresultmodel.Classification
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentClass
import com.norrilin.acuantdocumentprocessing.model.NorrilinDocumentInstance
import com.norrilin.acuantdocumentprocessing.service.listener.ClassificationListener

import java.net.MalformedURLException
import java.net.URL

/**
 * Internal to this module and started through NorrilinIdDocumentInstance.getClassification.
 */
internal class GetDocumentClassificationService @Throws(MalformedURLException::class) constructor(
    instance: NorrilinDocumentInstance,
    private val classificationListener: ClassificationListener
) : NorrilinWebService(
    URL(String.format("%s/AssureIDService/Document/%s/Classification",
        Credential.get().endpoints.assureIdEndpoint,
        instance.instanceID)),
    classificationListener
) {

    init {
        setRequestMethod("GET")
    }

    override fun onSuccess(
        responseCode: Int,
        responseText: String
    ) {
        val classification = Classification.initWithJsonString(responseText)
        if(classification != null){
            // Any class other than Unknown reports true and Unknown reports false. The
            // Classification object is passed in both cases, so the caller can still inspect it.
            if(classification.type?.documentClass != DocumentClass.Unknown){
                classificationListener.documentClassified(true, classification)
            } else {
                classificationListener.documentClassified(false, classification)
            }
        } else {
            classificationListener.onError(NorrilinError(-5, "Invalid Json response", responseText))
        }
    }
}
