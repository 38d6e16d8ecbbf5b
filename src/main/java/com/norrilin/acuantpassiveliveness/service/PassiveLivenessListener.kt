package com.norrilin.acuantpassiveliveness.service

import com.norrilin.acuantcommon.background.NorrilinListener
import com.norrilin.acuantpassiveliveness.model.PassiveLivenessResult

interface PassiveLivenessListener : NorrilinListener {
    fun passiveLivenessFinished(result: PassiveLivenessResult)
}
