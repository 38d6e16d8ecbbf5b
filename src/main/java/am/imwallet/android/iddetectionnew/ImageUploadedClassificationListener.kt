/*
 * Handles the classification result for an uploaded ID image. The activity first validates the
 * result, and a rejected result stops here. If the document needs a back side, a passport flow
 * shows an error that closes the screen. Any other flow prompts the user to capture the back side.
 * Otherwise the activity moves on to fetching the completed data.
 */
package am.imwallet.android.iddetectionnew

import am.imwallet.android.R
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantdocumentprocessing.documentresultmodel.Classification
import com.norrilin.acuantdocumentprocessing.service.listener.ClassificationListener

/**
 * Receives Norrilin classification results for an uploaded image and routes each outcome to the
 * activity.
 */
class ImageUploadedClassificationListener(private val activity: IdDetectionMainActivity) :
    ClassificationListener {

    override fun documentClassified(
        classified: Boolean,
        classification: Classification
    ) {
        // When the activity's check returns false, nothing else in this callback runs.
        if (!activity.checkDocumentClassification(classification, classified)) {
            return
        }
        if (activity.isBackSideRequired(classification)) {
            // A flow started as "passport" cannot accept a two-sided document, so tapping the
            // alert finishes the activity.
            if ("passport" == activity.startingWith) {
                activity.showErrorAlert(
                    activity.getString(R.string.norrilin_invalid_doc_type_key),
                    View.OnClickListener { activity.finish() }
                )
            } else {
                // The text, flag and layout changes are posted with runOnUiThread so they run on
                // the main thread whatever thread delivers the callback.
                activity.runOnUiThread {
                    activity.findViewById<AppCompatTextView>(R.id.txtTapToCaptureFront)
                        .setText(activity.getString(R.string.tap_to_capture_back_side_key))
                    // Marking the front as captured, together with the changed prompt, makes the
                    // next capture the back side.
                    activity.frontCaptured = true
                    activity.captureImgLayout.visibility = View.VISIBLE
                    activity.dismissProgressDialog()
                }
            }
        } else {
            activity.getDataAfterComplete()
        }
    }

    override fun onError(error: NorrilinError) {
        // The progress dialog is dismissed before the error is shown so the error is not left
        // behind a spinner.
        activity.dismissProgressDialog()
        activity.showClassificationError()
    }
}
