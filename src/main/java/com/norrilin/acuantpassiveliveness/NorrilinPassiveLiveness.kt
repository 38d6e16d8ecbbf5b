/*
 * Starts passive liveness requests and defines the enums used to read their results.
 * processFaceLiveness builds a PassiveLivenessWS from the data and listener, starts it, and
 * returns it as a NorrilinAsync handle. Both enums map a name string back to a constant.
 */
package com.norrilin.acuantpassiveliveness

import com.norrilin.acuantcommon.background.NorrilinAsync
import com.norrilin.acuantpassiveliveness.model.PassiveLivenessData
import com.norrilin.acuantpassiveliveness.service.PassiveLivenessListener
import com.norrilin.acuantpassiveliveness.service.PassiveLivenessWS
import kotlin.jvm.JvmStatic

object NorrilinPassiveLiveness {

    /**
     * Used to process Passive Liveness requests.
     * @param passiveLivenessData The data needed to process a passive liveness request.
     * @param listener A callback that returns either the result or an error.
     */
    @JvmStatic
    fun processFaceLiveness(
        passiveLivenessData: PassiveLivenessData,
        listener: PassiveLivenessListener
    ): NorrilinAsync {
        val passiveLivenessWS = PassiveLivenessWS(passiveLivenessData, listener)
        // execute() runs before the return, so the request has already started when the caller
        // receives the handle.
        passiveLivenessWS.execute()
        return passiveLivenessWS
    }

    enum class LivenessAssessment {
        Error,
        PoorQuality,
        Live,
        NotLive;

        companion object {
            fun getByName(name: String?): LivenessAssessment? {
                // Matching is exact and case-sensitive against the constant name, so null or an
                // unknown name such as "live" returns null instead of throwing as valueOf would.
                for (code in values()) {
                    if (code.name == name) {
                        return code
                    }
                }
                return null
            }
        }
    }

    enum class PassiveLivenessErrorCode {
        Unknown,
        FaceTooClose,
        FaceNotFound,
        FaceTooSmall,
        FaceAngleTooLarge,
        FailedToReadImage,
        InvalidRequest,
        InvalidRequestSettings,
        Unauthorized,
        NotFound;

        companion object {
            fun getByName(name: String?): PassiveLivenessErrorCode? {
                // Uses the same exact-name lookup, so callers must handle a null result for
                // unrecognised codes.
                for (code in values()) {
                    if (code.name == name) {
                        return code
                    }
                }
                return null
            }
        }
    }
}
