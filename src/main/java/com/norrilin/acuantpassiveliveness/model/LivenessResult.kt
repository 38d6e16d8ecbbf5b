package com.norrilin.acuantpassiveliveness.model

import com.norrilin.acuantpassiveliveness.NorrilinPassiveLiveness
import com.google.gson.annotations.SerializedName

/**
 * Norrilin Passive Liveness
 *
 * @property score Score of the liveness assessment
 * @property unparsedLivenessAssessment Raw liveness assessment, mapped to [NorrilinPassiveLiveness.LivenessAssessment]
 * by [getLivenessAssessment]
 */
class LivenessResult private constructor(){
    @SerializedName("Score")
    var score: Int = 0
        private set
    @SerializedName("LivenessAssessment")
    var unparsedLivenessAssessment: String? = null
        private set

    /**
     * Returns the enum for liveness assessment
     */
    fun getLivenessAssessment(): NorrilinPassiveLiveness.LivenessAssessment? {
        return NorrilinPassiveLiveness.LivenessAssessment.getByName(unparsedLivenessAssessment)
    }
}
