/*
 * Asks the remote credentials service, off the main thread, whether liveness is enabled for the
 * stored subscription, and reports the answer to an optional listener. doInBackground POSTs a JSON
 * body to the frm endpoint's /Credentials path and stores the parsed flag and a success marker in
 * two fields. AsyncTask then runs onPostExecute on the UI thread, and it reads those fields. Any
 * exception or non-200 status leaves the marker false, so the listener gets error -26.
 */
package com.norrilin.acuantipliveness.facialcapture.service

import android.os.AsyncTask
import com.norrilin.acuantcommon.helper.CredentialHelper
import com.norrilin.acuantcommon.model.Credential
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import kotlin.io.readText
import kotlin.text.Charsets
import org.json.JSONObject

class FacialCaptureCredentialService(private val listener: FacialCaptureCredentialListener?) : AsyncTask<Any, Void, Void>() {
    @Throws(IOException::class)
    private fun setPayload(conn: HttpURLConnection, payload: String) {
        val outputStream: OutputStream = conn.outputStream
        PrintWriter(OutputStreamWriter(outputStream, "UTF-8"), true)
        val data: ByteArray = payload.toByteArray(
            charset = Charset.forName("UTF-8")
        )
        outputStream.write(data, 0, data.size)
        outputStream.flush()
    }

    /**
     * Written by doInBackground and read by onPostExecute; isSuccess turns true only after a 200
     * response body parses as JSON.
     */
    private var isEnabled = false
    private var isSuccess = false

    override fun doInBackground(vararg objects: Any): Void? {
        try {

            val credential: Credential = Credential.get()

            // The flag is always sent as false; subscription abc gives { "SubscriptionId": "abc",
            // "IsLivenessEnabled": false }.
            val payload = "{ \"SubscriptionId\": \"${credential.subscription}\",  \"IsLivenessEnabled\": ${false} }"


            val endpoint: String? = credential.endpoints.frmEndpoint
            // A null endpoint formats to null/Credentials, which URL rejects, so the outer catch
            // logs it and the listener gets -26.
            val urlStr: String = String.format("%s/Credentials", endpoint)

            val url = URL(urlStr)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.setRequestProperty(
                "Authorization",
                CredentialHelper.getNorrilinAuthHeader(credential)
            )
            urlConnection.setRequestProperty("Cache-Control", "no-cache")
            // Adds max-age=0 as a second Cache-Control value rather than replacing no-cache.
            urlConnection.addRequestProperty("Cache-Control", "max-age=0")
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            urlConnection.setRequestProperty("Accept", "application/json; charset=utf-8")
            urlConnection.useCaches = false
            urlConnection.requestMethod = "POST"
            urlConnection.readTimeout = 30000
            urlConnection.connectTimeout = 30000

            try {
            setPayload(urlConnection, payload)

            val responseCode: Int = urlConnection.responseCode
            val responseMessage: String? = urlConnection.responseMessage
            // Any other status skips parsing and leaves isSuccess false.
            if(responseCode == HttpURLConnection.HTTP_OK) {
                try {
                        var data = BufferedReader(InputStreamReader(urlConnection.inputStream, Charsets.UTF_8)).readText()

                        var message = JSONObject(data)
                    // A missing or null key still counts as success and reports liveness as
                    // disabled.
                    isEnabled = if(message.has("IsLivenessEnabled") && !message.isNull("IsLivenessEnabled")) message.getBoolean("IsLivenessEnabled") else false
                    isSuccess = true

                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        urlConnection.disconnect()
                    }
            }
            } finally {
                // Runs even when writing the payload throws or the status is not 200.
                urlConnection.disconnect()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        if (listener != null) {
            if(isSuccess) listener.onDataReceived(isEnabled)
            else listener.onError(-26, "Could not connect to endpoint")
        }

    }


}
