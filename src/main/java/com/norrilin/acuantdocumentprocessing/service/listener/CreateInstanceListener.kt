package com.norrilin.acuantdocumentprocessing.service.listener

import com.norrilin.acuantcommon.model.Error

/**
 * Receives the outcome of a request to create a new session or instance.
 */
interface CreateInstanceListener {
    /**
     * @param instanceId If this is not null, the request was successful, and this is the new session/instance id.
     * @param error If this is not null, then the request failed, and this is the reason.
     */
    fun instanceCreated(instanceId: String?, error: Error?)
}
