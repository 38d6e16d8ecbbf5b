/*
 * Reacts to the document classification result. When the activity accepts the classification, it
 * reopens the front camera and requests the extracted data. A classification error shows a fixed
 * invalid-document-type alert instead of the error's own text.
 */
package am.imwallet.android.iddetectionnew

import am.imwallet.android.R

import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantdocumentprocessing.documentresultmodel.Classification
import com.norrilin.acuantdocumentprocessing.service.listener.ClassificationListener

internal class DocumentClassificationListener(
    private val activity: IdDetectionMainActivity
) : ClassificationListener {

    override fun documentClassified(classified: Boolean, classification: Classification) {
        // When the check returns false, this listener does nothing further.
        if (activity.checkDocumentClassification(classification, classified)) {
            activity.showFrontCamera()
            activity.getData()
        }
    }

    override fun onError(error: NorrilinError) {
        activity.showErrorAlert(activity.getString(R.string.norrilin_invalid_doc_type_key))
    }
}
