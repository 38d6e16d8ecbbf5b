/*
 * Turns the passive-liveness check into one activity flag, isLiveFace, which becomes true only
 * when the assessment is Live.
 */
package am.imwallet.android.iddetectionnew

import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantpassiveliveness.NorrilinPassiveLiveness
import com.norrilin.acuantpassiveliveness.model.PassiveLivenessResult
import com.norrilin.acuantpassiveliveness.service.PassiveLivenessListener

class FaceLivenessListener(private val activity: IdDetectionMainActivity) : PassiveLivenessListener {

    override fun onError(error: NorrilinError) {
        activity.isLiveFace = false
    }

    override fun passiveLivenessFinished(result: PassiveLivenessResult) {
        val assessment: NorrilinPassiveLiveness.LivenessAssessment? = result.livenessResult?.getLivenessAssessment()
        // A null result, a null assessment or any other assessment value gives false, the same
        // outcome as an error.
        activity.isLiveFace = (assessment == NorrilinPassiveLiveness.LivenessAssessment.Live)
    }
}
