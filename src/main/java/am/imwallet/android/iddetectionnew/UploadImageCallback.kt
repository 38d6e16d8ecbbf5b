/*
 * Chains the next step after an image upload. On success it asks the same document instance for
 * classification and hands the result to DocumentClassificationListener. On failure it shows a
 * generic alert that closes the activity.
 */
package am.imwallet.android.iddetectionnew

import am.imwallet.android.R

import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantdocumentprocessing.model.NorrilinIdDocumentInstance
import com.norrilin.acuantdocumentprocessing.service.listener.UploadImageListener

import java.net.MalformedURLException

internal class UploadImageCallback(
    private val instance: NorrilinIdDocumentInstance,
    private val activity: IdDetectionMainActivity
) : UploadImageListener {

    @Throws(MalformedURLException::class)
    override fun imageUploaded() {
        instance.getClassification(
            DocumentClassificationListener(activity)
        )
    }

    override fun onError(error: NorrilinError) {
        // The SDK error detail is not shown; a fixed message is used instead.
        activity.showErrorAlert(
            activity.getString(R.string.norrilin_unknown_error_key)
        ) { activity.finish() }
    }
}
