/*
 * Creates a document-processing instance on the server as a background task. The constructor loads
 * the stored credential and its processing mode. doInBackground builds a JSON request body from
 * the ID options and device details and POSTs it to the ID endpoint. onPostExecute then hands the
 * outcome to the listener. The inherited responseCode and responseText fields carry the result
 * from the background step to the callback: a 201 reply yields the instance id with its first and
 * last characters removed, and any other outcome yields error -13.
 */
package com.norrilin.acuantdocumentprocessing.service

import android.os.Build
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantcommon.type.ProcessingMode
import com.norrilin.acuantdocumentprocessing.model.IdOptions
import com.norrilin.acuantdocumentprocessing.service.listener.CreateInstanceListener
import java.net.HttpURLConnection
import java.net.URL

class ConnectCreateInstaceService(private val idOptions: IdOptions, private val createInstanceListener: CreateInstanceListener) : WebService() {

    /**
     * Read once from the credential at construction, so later credential changes do not affect
     * this task; Credential.get() must return a credential or the constructor throws.
     */
    private val mode: ProcessingMode

    init {
        credential = Credential.get()
        mode = credential!!.secureAuthorizations.processingMode
    }

    private fun isOnlyExtractionMode(): Boolean {
        return mode == ProcessingMode.Default || mode == ProcessingMode.DataCapture
    }

    override fun doInBackground(vararg params: Any?): Void? {

        try {
            val conn: HttpURLConnection
            val url: URL

            // Resolves to 2 only for Authentication: Default passes isOnlyExtractionMode and gives
            // 1, and DataCapture or any other mode falls through to the final 1.
            var processMode = if (mode == ProcessingMode.Default) if (isOnlyExtractionMode()) 1 else 2 else if (mode == ProcessingMode.Authentication) 2 else 1

            // Health cards always use process mode 1 with expected-size cropping
            val isImageCroppingExpectedSize: Int
            if (idOptions.isHealthCard) {
                isImageCroppingExpectedSize = 1
                processMode = 1
            } else {
                isImageCroppingExpectedSize = 0
            }

            val requestBody = StringBuilder().append("{")
                    .append("\"AuthenticationSensitivity\": ").append(idOptions.authenticationSensitivity.value).append(",")
                    .append("\"ClassificationMode\": ").append(0).append(",")
                    .append("\"Device\": {")
                    .append("\"HasContactlessChipReader\": false,")
                    .append("\"HasMagneticStripeReader\": false,")
                    .append("\"SerialNumber\": \"Android SDK 11.4.7\",")
                    .append("\"Type\": {")
                    .append("\"Manufacturer\": \"").append(Build.MANUFACTURER).append("\",")
                    .append("\"Model\": \"").append(Build.MODEL).append("\",")
                    .append("\"SensorType\": 3")
                    .append("}")
                    .append("},")
                    .append("\"ImageCroppingExpectedSize\": ").append(isImageCroppingExpectedSize).append(",")
                    .append("\"ImageCroppingMode\": ").append(0).append(",")
                    .append("\"ManualDocumentType\": null,")
                    .append("\"ProcessMode\": ").append(processMode).append(",")
                    .append("\"SubscriptionId\": \"").append(credential!!.subscription).append("\"")
                    .append("}")
                    .toString()

            val endpoints = credential!!.endpoints
            url = URL(String.format("%s/AssureIDService/Document/Instance", endpoints.idEndpoint))
            conn = url.openConnection() as HttpURLConnection

            conn.requestMethod = "POST"
            // Health cards switch the Authorization header to basic authentication built from the
            // credential's username and password.
            setHeaders(conn, isHealthCard = idOptions.isHealthCard)

            try {
                writeStringPayload(conn, requestBody)
                readResponse(conn)
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            // The exception message replaces the response text, and responseCode stays -1 if no
            // status was read, so onPostExecute takes the error -13 branch.
            responseText = e.message
        }
        return null

    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        if (responseCode == 201) {
            if (responseText != null) {
                // Drops the first and last characters, so a quoted body such as "abc" becomes abc.
                responseText = responseText?.substring(1, responseText!!.length - 1)
            }
            createInstanceListener.instanceCreated(responseText, null)
        } else {
            val error = Error(-13, "Could not create connect Instance")
            createInstanceListener.instanceCreated(null, error)
        }
    }
}
