package com.norrilin.acuantdocumentprocessing

import com.norrilin.acuantcommon.background.NorrilinAsync
import com.norrilin.acuantdocumentprocessing.model.HealthInsuranceInstanceOptions
import com.norrilin.acuantdocumentprocessing.model.IdInstanceOptions
import com.norrilin.acuantdocumentprocessing.service.CreateHealthInsuranceInstanceService
import com.norrilin.acuantdocumentprocessing.service.CreateIdInstanceService
import com.norrilin.acuantdocumentprocessing.service.listener.CreateHealthInsuranceInstanceListener
import com.norrilin.acuantdocumentprocessing.service.listener.CreateIdInstanceListener

import java.net.MalformedURLException

/**
 * Facade for creating document instances
 *
 * Example code:
 * ```
 * object : CreateIdInstanceListener {
 *      override fun createIdInstanceFailedWithError(errorMessage: String?) {
 *          showErrorMessage(errorMessage)
 *      }
 *
 *      override fun createIdInstanceFinished(instanceOptions: IdInstanceOptions?) {
 *          showSuccessMessage(instanceOptions)
 *      }
 *  })
 * ```
 */
object NorrilinDocumentProcessor {

    /**
     * Initializes the Norrilin Document Processing ID model.
     *
     * @param options Options used for web service document ID processing
     * @param listener The listener used to handle return values from this service.
     */
    @JvmStatic
    fun createInstance(options: IdInstanceOptions, listener: CreateIdInstanceListener): NorrilinAsync {
        // The service starts before it is returned, so the listener may be called before the
        // caller has stored the returned handle.
        val async = CreateIdInstanceService(options, listener)
        async.execute()
        return async
    }

    /**
     * Initializes the Norrilin Document Processing Health Insurance model.
     *
     * @param options Options used for web service document Health Card processing
     * @param listener The listener used to handle return values from this service.
     */
    @JvmStatic
    @Throws(MalformedURLException::class)
    fun createInstance(options: HealthInsuranceInstanceOptions, listener: CreateHealthInsuranceInstanceListener): NorrilinAsync {
        // Only this overload declares MalformedURLException, so Java callers must catch or rethrow
        // it here but not for the ID overload. The service is started before it is returned, as in
        // the ID overload.
        val async = CreateHealthInsuranceInstanceService(options, listener)
        async.execute()
        return async
    }

}
