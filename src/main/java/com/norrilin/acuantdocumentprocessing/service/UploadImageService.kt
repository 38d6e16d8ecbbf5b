/*
 * Uploads one side's image bytes for a document instance to its Image endpoint, with side=0 for
 * the front and 1 for the back. init chooses the method, auth and accepted status codes from the
 * instance's flags and the side. onSuccess notifies the listener, then marks that side as uploaded
 * on the shared instance. A later upload of the same side is then sent as PUT.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.background.NorrilinWebService
import com.norrilin.acuantcommon.helper.CredentialHelper
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentSide
import com.norrilin.acuantdocumentprocessing.model.NorrilinDocumentInstance
import com.norrilin.acuantdocumentprocessing.model.EvaluatedImageData
import com.norrilin.acuantdocumentprocessing.service.listener.UploadImageListener
import java.net.HttpURLConnection
import java.net.URL

internal class UploadImageService constructor(private val instance: NorrilinDocumentInstance, private val side: DocumentSide,
                                              imageData: EvaluatedImageData,
                                              private val uploadImageListener: UploadImageListener
) : NorrilinWebService(URL(String.format("%s/AssureIDService/Document/%s/Image?side=%s&light=0",
        Credential.get().endpoints.assureIdEndpoint, instance.instanceID, if (side == DocumentSide.Front) 0 else 1)), uploadImageListener) {

    init {
        // Only a side already marked as uploaded switches to PUT. Otherwise setRequestMethod is
        // not called here.
        if (side == DocumentSide.Front && instance.hasFrontBeenUploaded || side == DocumentSide.Back && instance.hasBackBeenUploaded) {
            setRequestMethod("PUT")
        }

        if (instance.isHealthCard) {
            setAuth(CredentialHelper.getNorrilinAuthHeader(Credential.get(), false, true))

            setSuccessCodes(HttpURLConnection.HTTP_CREATED)
        } else {
            // Front uploads for cards that are not health cards also accept 204 No Content. Back
            // uploads and all health card uploads accept only 201 Created.
            if (side == DocumentSide.Front) {
                setSuccessCodes(listOf(HttpURLConnection.HTTP_CREATED, HttpURLConnection.HTTP_NO_CONTENT))
            } else {
                setSuccessCodes(HttpURLConnection.HTTP_CREATED)
            }
        }

        setPayload(imageData.imageBytes)
    }

    override fun onSuccess(responseCode: Int, responseText: String) {
        uploadImageListener.imageUploaded()

        // The flag is set only after a success code, so a failed upload leaves the next attempt
        // for that side on the same method.
        if (side == DocumentSide.Front) {
            instance.hasFrontBeenUploaded = true
        } else {
            instance.hasBackBeenUploaded = true
        }
    }
}
