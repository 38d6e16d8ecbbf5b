/*
 * Deletes a health-insurance card instance on the health endpoint as a background task.
 * doInBackground sends a DELETE with no body, passing the instance and subscription ids as query
 * parameters. onPostExecute then reports the result to the listener on the main thread.
 */
package com.norrilin.acuantdocumentprocessing.service

import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantdocumentprocessing.service.listener.DeleteListener
import java.net.HttpURLConnection
import java.net.URL

class DeleteHealthInsuranceInstanceService(private val instanceID: String, private val deleteListener: DeleteListener?) : WebService() {

    init {
        credential = Credential.get()
    }

    override fun doInBackground(vararg params: Any?): Void? {

        try {
            var conn: HttpURLConnection
            var url: URL

            val endpoints = credential!!.endpoints
            url = URL(String.format("%s/MedicalCard?instanceId=%s&subscriptionId=%s", endpoints.healthEndpoint, instanceID, credential!!.subscription))
            conn = url.openConnection() as HttpURLConnection

            conn.requestMethod = "DELETE"
            setHeaders(conn, isHealthCard = true)
            readResponse(conn)
        } catch (e: Exception) {
            responseText = e.message
        }

        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        // With a null listener the result goes unreported. Only 204 counts as success; anything
        // else, including -1 after an exception, becomes error -4 carrying the code and text, for
        // example 404:Not Found.
        if (deleteListener != null) {
            if (responseCode == 204) {
                deleteListener.instanceDeleted()
            } else {
                deleteListener.onError(NorrilinError(-4, "Network request failed", "$responseCode:$responseText"))
            }
        }
    }
}
