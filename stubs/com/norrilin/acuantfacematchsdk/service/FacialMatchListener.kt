// Stand-in for the document-capture SDK's face-match callback (com.norrilin.acuantfacematchsdk.service.FacialMatchListener,
// outside code the tree lacks), written from FacialMatchService, FacialMatchWS and FacialMatchResultListener.
package com.norrilin.acuantfacematchsdk.service

import com.norrilin.acuantcommon.background.NorrilinListener
import com.norrilin.acuantfacematchsdk.model.FacialMatchResult

interface FacialMatchListener : NorrilinListener {
    fun facialMatchFinished(result: FacialMatchResult)
}
