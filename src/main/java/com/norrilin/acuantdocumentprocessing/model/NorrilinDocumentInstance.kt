package com.norrilin.acuantdocumentprocessing.model

import com.norrilin.acuantcommon.background.NorrilinAsync
import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.DocumentSide
import com.norrilin.acuantdocumentprocessing.service.DeleteInstanceService
import com.norrilin.acuantdocumentprocessing.service.UploadImageService
import com.norrilin.acuantdocumentprocessing.service.listener.DeleteListener
import com.norrilin.acuantdocumentprocessing.service.listener.UploadImageListener

import java.net.MalformedURLException

/**
 * Base for ID and health card instances. isHealthCard picks the endpoint and the auth header that
 * DeleteInstanceService uses.
 */
abstract class NorrilinDocumentInstance(
    val instanceID: String,
    val isHealthCard: Boolean
) {

    /**
     * The setter is internal, so only code in this module can change the upload flags.
     */
    var hasFrontBeenUploaded = false
        internal set

    var hasBackBeenUploaded = false
        internal set

    /**
     * Uploads the front of the document.
     *
     * @param imageData - EvaluatedImageData object from the Document Capture module
     * @param listener - Implementation of UploadImageListener
     */
    fun uploadFrontImage(imageData:EvaluatedImageData, listener:UploadImageListener): NorrilinAsync {
        // The service is started before it is returned, so the caller gets a request that is
        // already running.
        return UploadImageService(this, DocumentSide.Front, imageData, listener).also {
            it.execute()
        }
    }

    /**
     * Uploads the back of the document.
     *
     * @param imageData - EvaluatedImageData object from the Document Capture module
     * @param listener - Implementation of UploadImageListener
     */
    fun uploadBackImage(imageData:EvaluatedImageData, listener:UploadImageListener): NorrilinAsync {
        return UploadImageService(this, DocumentSide.Back, imageData, listener).also {
            it.execute()
        }
    }

    /**
     * Deletes the instance and all processed data from the server
     *
     * @param listener - Implementation of DeleteListener
     */
    @Throws(MalformedURLException::class)
    fun deleteInstance(listener: DeleteListener): NorrilinAsync {
        // The URL is built in the service constructor, so a MalformedURLException is thrown before
        // any request is started.
        return DeleteInstanceService(this, listener).also {
            it.execute()
        }
    }
}
