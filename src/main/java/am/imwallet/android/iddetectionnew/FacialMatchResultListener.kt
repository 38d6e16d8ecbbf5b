/*
 * Stores the face-match outcome as text on the activity, or shows an alert on failure. Either way
 * it clears both capturing flags.
 */
package am.imwallet.android.iddetectionnew

import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantfacematchsdk.model.FacialMatchResult
import com.norrilin.acuantfacematchsdk.service.FacialMatchListener

class FacialMatchResultListener(private val activity: IdDetectionMainActivity) : FacialMatchListener {

    override fun facialMatchFinished(result: FacialMatchResult) {
        activity.facialResultString = activity.stringFromFacialMatchResult(result)
        activity.capturingSelfieImage = false
        activity.capturingFacialMatch = false
    }

    override fun onError(error: NorrilinError) {
        activity.showErrorAlert(error.errorDescription)
        // The flags are reset on error as well, so the activity is not left marked as still
        // capturing.
        activity.capturingSelfieImage = false
        activity.capturingFacialMatch = false
    }
}
