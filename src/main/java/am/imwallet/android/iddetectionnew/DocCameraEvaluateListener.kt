/*
 * Handles the result of evaluating a captured document image: errors raise an alert, keyless mode
 * hands the image straight on, and otherwise the image is kept for a confirmation step.
 */
package am.imwallet.android.iddetectionnew

import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantimagepreparation.background.EvaluateImageListener
import com.norrilin.acuantimagepreparation.model.NorrilinImage

internal class DocCameraEvaluateListener(
    private val activity: IdDetectionMainActivity
) : EvaluateImageListener {

    override fun onError(error: NorrilinError) {
        activity.showErrorAlert(error.errorDescription)
    }

    override fun onSuccess(image: NorrilinImage) {
        activity.dismissProgressDialog()

        if (activity.isKeyless) {
            activity.handleKeyless(image)
            return
        }

        activity.recentImage = image
        // Passes true while the front side has not yet been captured.
        activity.showConfirmation(!activity.frontCaptured)
    }
}
