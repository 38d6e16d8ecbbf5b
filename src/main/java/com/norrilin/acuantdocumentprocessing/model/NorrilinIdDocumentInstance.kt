package com.norrilin.acuantdocumentprocessing.model

import com.norrilin.acuantcommon.background.NorrilinAsync
import com.norrilin.acuantdocumentprocessing.service.GetDataService
import com.norrilin.acuantdocumentprocessing.service.GetDocumentClassificationService
import com.norrilin.acuantdocumentprocessing.service.UploadBarcodeStringService
import com.norrilin.acuantdocumentprocessing.service.listener.ClassificationListener
import com.norrilin.acuantdocumentprocessing.service.listener.GetIdDataListener
import com.norrilin.acuantdocumentprocessing.service.listener.UploadBarcodeListener

import java.net.MalformedURLException

/**
 * Instance used for handling an ID document (driver licence, passport)
 *
 * @param instanceID - unique criteria
 */
class NorrilinIdDocumentInstance
/**
 * Only this module can construct an instance. CreateIdInstanceService builds one from the instance
 * ID the server returns.
 */
internal constructor (
    instanceID: String
)
    : NorrilinDocumentInstance(instanceID, false)
{

    /**
     * IDs classification.
     *
     * @param listener - Implementation of ClassificationListener
     */
    @Throws(MalformedURLException::class)
    fun getClassification(listener: ClassificationListener): NorrilinAsync = GetDocumentClassificationService(
        this,
        listener
    )
        .also {
            // Only an Unknown document class reports documentClassified(false). An unparsable
            // response goes to onError with code -5.
            it.execute()
        }

    /**
     * IDs data processed from the uploaded image
     *
     * @param listener - Implementation of GetIdDataListener
     */
    fun getData(listener: GetIdDataListener): NorrilinAsync =
        GetDataService(this, listener)
            .also {
                // Reads the processed result from the AssureID document endpoint. A body that
                // IDResult cannot parse is reported as error -5 with the raw text attached.
                it.execute()
            }

    /**
     * Uploads ID's barcode string
     *
     * @param barcodeData - BarcodeData object from the Data Captures module or from a barcode scanner
     * @param listener - Implementation of UploadBarcodeListener
     */
    @Throws(MalformedURLException::class)
    fun uploadBarcode(
        barcodeData: BarcodeData,
        listener: UploadBarcodeListener): NorrilinAsync = UploadBarcodeStringService(
        this,
        barcodeData,
        listener
    )
        .also {
            // The barcode string is sent against this instance ID. As with the other calls, the
            // request is already running when the handle is returned.
            it.execute()
        }

}
