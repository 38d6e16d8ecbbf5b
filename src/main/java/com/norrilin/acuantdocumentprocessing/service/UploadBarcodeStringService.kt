/*
 * Uploads a document instance's barcode text as a UTF-8 plain-text payload to that instance's Data
 * endpoint with type=0. init sets the payload and accepts only 201 Created as success.
 * doInBackground skips the request when the text is blank, and onSuccess only notifies the
 * listener.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.background.NorrilinWebService
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantdocumentprocessing.model.NorrilinDocumentInstance
import com.norrilin.acuantdocumentprocessing.model.BarcodeData
import com.norrilin.acuantdocumentprocessing.service.listener.UploadBarcodeListener
import java.net.HttpURLConnection
import java.net.URL

internal class UploadBarcodeStringService constructor(
        instance: NorrilinDocumentInstance, private val barcodeData: BarcodeData,
        private val uploadBarcodeListener: UploadBarcodeListener
) : NorrilinWebService(URL(String.format("%s/AssureIDService/Document/%s/Data?type=0",
        Credential.get().endpoints.assureIdEndpoint, instance.instanceID)), uploadBarcodeListener) {

    init {
        setPayload(barcodeData.barcodeString, "text/plain; charset=UTF-8")

        setSuccessCodes(HttpURLConnection.HTTP_CREATED)
    }

    override fun doInBackground() {
        // This trim drops every character at or below a space. Whitespace-only text such as "  \n"
        // becomes empty, so the listener gets error -2 and no request is sent.
        if (barcodeData.barcodeString.trim { it <= ' ' } == "") {
            uploadBarcodeListener.onError(NorrilinError(-2, "Blank barcode, skipped upload."))
        } else {
            super.doInBackground()
        }
    }

    override fun onSuccess(responseCode: Int, responseText: String) {
        uploadBarcodeListener.barcodeUploaded()
    }
}
