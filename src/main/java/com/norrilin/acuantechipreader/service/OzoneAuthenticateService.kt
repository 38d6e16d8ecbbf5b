/*
 * Posts an MRZ and SOD to the credential's Ozone endpoint on a background thread and reports the
 * outcome to a listener. doInBackground sends the JSON request and stores the HTTP status and two
 * signature flags in fields. onPostExecute reads only those fields and maps the status to
 * onSuccess or onFailed. AsyncTask runs the two calls in that order, so the fields are set before
 * they are read, and each instance serves one execution.
 */
package com.norrilin.acuantechipreader.service

import android.os.AsyncTask
import android.os.Build
import com.norrilin.acuantcommon.helper.CredentialHelper
import com.norrilin.acuantcommon.model.Error
import com.norrilin.acuantechipreader.model.NfcData
import com.norrilin.acuantechipreader.model.OzoneAuthRequest
import com.norrilin.acuantechipreader.model.OzoneAuthResult
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.Calendar

class OzoneAuthenticateService(private val request: OzoneAuthRequest, private val callback: OzoneAuthenticateServiceListener) : AsyncTask<Any, Void, Void>() {

    /**
     * Stays -1 unless the connection returns a status, so an early exception ends in the network
     * error branch.
     */
    private var responseCode = -1
    private var responseText: String? = null
    private var isCountrySigned = false
    private var isDocSigned = false

    /**
     * Exceptions are caught here and turned into field values, never thrown to the caller.
     */
    override fun doInBackground(vararg objects: Any?): Void? {
        try {
            // Sent as the cid field, with the device's Android API level appended.
            val clientId = "Norrilin Mobile SDK 11.4.7 - Android ${android.os.Build.VERSION.SDK_INT}"
            // A Date, which goes into the tid field as its toString text.
            val transId = Calendar.getInstance().time
            val ozoneUrl = request.credential.endpoints.ozoneEndpoint + "/mrtd/authenticate"
            with(URL(ozoneUrl).openConnection() as HttpURLConnection) {
                //create payload
                val payloadString = "{\"mrz\": \"${request.mrz}\", \"sod\": \"${request.sod}\", \"api\": 1, \"tid\": \"$transId\", \"cid\":\"$clientId\"}"
                requestMethod = "POST"
                useCaches = false
                setRequestProperty("Cache-Control", "no-cache")
                // addRequestProperty appends, so the request carries both Cache-Control values.
                addRequestProperty("Cache-Control", "max-age=0")
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("Accept", "application/json")
                setRequestProperty("Authorization", CredentialHelper.getNorrilinAuthHeader(request.credential, true))
                //send payload
                var outStream: java.io.OutputStream? = null
                try {
                    outStream = outputStream
                    val data: ByteArray = payloadString.toByteArray(Charset.forName("UTF-8"))
                    outStream.write(data, 0, data.size)
                    outStream.flush()

                    // Inside the with block, responseCode means the connection's status, so the
                    // qualifier is needed to store it in this task's field.
                    this@OzoneAuthenticateService.responseCode = responseCode
                    responseText = responseMessage
                    try {
                        // HttpURLConnection throws here for 4xx and 5xx statuses, so for 400 or
                        // 401 both flags stay false.
                        responseText = inputStream.bufferedReader().readText()
                        isDocSigned = responseText == null || responseText!!.indexOf("analyzer.profile.sigpass") != -1
                        // Adding 7 skips the word details itself; if that word is absent, indexOf
                        // gives -1 and the text is cut from index 6.
                        val detailsString = responseText?.substring(responseText!!.indexOf("details") + 7)
                        val pos = detailsString?.indexOf("permit")
                        // Country signed only when permit starts within 15 characters after
                        // details; for example, details":"permit" puts it at 3.
                        isCountrySigned = pos != null && pos > -1 && pos < 15
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        // A 200 whose body cannot be read becomes -1, so onPostExecute reports a
                        // network error instead of a result.
                        if (this@OzoneAuthenticateService.responseCode == 200) this@OzoneAuthenticateService.responseCode = -1
                    }
                } finally {
                    // Runs even when writing fails, so the stream is closed and the connection
                    // released.
                    outStream?.close()
                    disconnect()
                }
            }
        } catch (ex: Exception) {
            // Keeps the message, and responseCode is left as it was, so a failure before the
            // status is read gives the network error.
            responseText = ex.message
        }
        return null
    }

    override fun onPostExecute(result: Void?) {
        super.onPostExecute(result)
        // Statuses 200, 400 and 401 give a result; 403 and 406 give specific errors; any other
        // code gives -5.
        if (responseCode == 200) {
            callback.onSuccess(OzoneAuthResult(if (isCountrySigned) NfcData.OzoneResultStatus.SUCCESS else NfcData.OzoneResultStatus.FAILED,
                    if (isDocSigned) NfcData.OzoneResultStatus.SUCCESS else NfcData.OzoneResultStatus.FAILED))
        } else if (responseCode == 403) {
            callback.onFailed(Error(-51, "Credentials not authorized for Ozone"))
        } else if (responseCode == 406) {
            callback.onFailed(Error(-50, "Ozone returned invalid format"))
        } else if (responseCode == 400 || responseCode == 401) {
            // A rejected request is still passed as a result, with both flags as the failed body
            // read left them.
            callback.onSuccess(OzoneAuthResult(if (isCountrySigned) NfcData.OzoneResultStatus.SUCCESS else NfcData.OzoneResultStatus.FAILED,
                    if (isDocSigned) NfcData.OzoneResultStatus.SUCCESS else NfcData.OzoneResultStatus.FAILED))
        } else {
            // Also covers -1, from an exception or an unreadable 200 body.
            callback.onFailed(Error(-5, "Error using the network"))
        }
    }
}
