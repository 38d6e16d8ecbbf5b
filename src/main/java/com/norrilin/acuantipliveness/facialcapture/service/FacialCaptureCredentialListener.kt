package com.norrilin.acuantipliveness.facialcapture.service

/**
 * The service calls exactly one of these, from onPostExecute on the main thread.
 */
interface FacialCaptureCredentialListener {
    /**
     * Event called when credential data received.
     *
     * @param result whether liveness is enabled for the subscription
     */
    fun onDataReceived(result: Boolean)

    /**
     * Event called when the credential data could not be retrieved.
     *
     * @param errorCode    error code
     * @param description  error description
     */
    fun onError(errorCode: Int, description: String)
}
