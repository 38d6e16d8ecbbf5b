package com.norrilin.acuantfacematchsdk

import com.norrilin.acuantcommon.background.NorrilinAsync
import com.norrilin.acuantfacematchsdk.model.FacialMatchData
import com.norrilin.acuantfacematchsdk.service.FacialMatchListener
import com.norrilin.acuantfacematchsdk.service.FacialMatchService

/**
 * Each call builds and starts a new task; nothing is shared between calls, so two calls send two
 * separate requests.
 */
object NorrilinFaceMatch {
    /**
     * Description
     * This method is used to initiate Facial Match Checks.
     *
     * @param facialData Facial data containing the two face images to be compared.
     * @param listener This is a callback meant to handle results obtained during the request.
     *
     * @return NorrilinAsync The started task.
     */
    @JvmStatic
    fun processFacialMatch(facialData: FacialMatchData, listener: FacialMatchListener): NorrilinAsync {
        // The service reads the endpoint and subscription from the current credential while it is
        // constructed, so the credential must be set up before this call.
        val norrilinAsync: NorrilinAsync = FacialMatchService(facialData, listener)
        norrilinAsync.execute()
        return norrilinAsync
    }
}
