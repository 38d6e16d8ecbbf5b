/*
 * Supplies the shared HTTP plumbing for the service tasks. Subclasses override doInBackground,
 * open a connection and call setHeaders. They can then write a string, bitmap or byte payload and
 * call readResponse, which fills responseCode and responseText for their onPostExecute. Requests
 * time out after 60 seconds, whether connecting or reading.
 */
package com.norrilin.acuantdocumentprocessing.service

import android.graphics.Bitmap
import android.os.AsyncTask
import com.norrilin.acuantcommon.helper.CredentialHelper
import com.norrilin.acuantcommon.model.Credential
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.nio.charset.Charset

open class WebService : AsyncTask<Any, Void, Void>() {

    companion object {
        private const val WEB_SERVICES_TIMEOUT = 60000
    }

    private var charset = "UTF-8"
    private var writer: PrintWriter? = null
    protected var credential: Credential? = null
    protected var responseText: String? = null
    /**
     * Only readResponse sets it; -1 means no HTTP status was obtained.
     */
    protected var responseCode: Int = -1
        private set

    private fun setAuth(conn: HttpURLConnection, isHealthCard: Boolean): WebService {
        // Non-health requests use the header that CredentialHelper builds from the whole
        // credential; health cards use basic authentication from the username and password.
        conn.setRequestProperty("Authorization", if (!isHealthCard) CredentialHelper.getNorrilinAuthHeader(credential!!) else CredentialHelper.basic(credential!!.username, credential!!.password))
        return this
    }

    private fun setCache(conn: HttpURLConnection): WebService {
        conn.useCaches = false
        // setRequestProperty replaces any earlier Cache-Control value and addRequestProperty then
        // appends to it, so both no-cache and max-age=0 are sent.
        conn.setRequestProperty("Cache-Control", "no-cache")
        conn.addRequestProperty("Cache-Control", "max-age=0")
        return this
    }

    private fun setContentType(conn: HttpURLConnection, contentType: String): WebService {
        conn.setRequestProperty("Content-Type", contentType)
        conn.setRequestProperty("Accept", "application/json; charset=utf-8")
        return this
    }

    private fun setTimeout(conn: HttpURLConnection): WebService {
        conn.readTimeout = WEB_SERVICES_TIMEOUT
        conn.connectTimeout = WEB_SERVICES_TIMEOUT
        return this
    }

    protected fun setHeaders(conn: HttpURLConnection, contentType: String = "application/json; charset=UTF-8", isHealthCard: Boolean = false) {
        setAuth(conn, isHealthCard).setTimeout(conn).setCache(conn).setContentType(conn, contentType)
    }

    protected fun writeStringPayload(conn: HttpURLConnection, payload: String) {
        val outputStream = conn.outputStream
        writer = PrintWriter(OutputStreamWriter(outputStream, charset), true)
        // The payload is encoded as UTF-8 and written straight to the connection's output stream,
        // then flushed.
        val byte = payload.toByteArray(Charset.forName(charset))
        outputStream.write(byte, 0, byte.size)
        outputStream.flush()
    }

    protected fun writeBitmapPayload(conn: HttpURLConnection, payload: Bitmap) {
        val outputStream = conn.outputStream
        writer = PrintWriter(OutputStreamWriter(outputStream, charset), true)
        val stream = ByteArrayOutputStream()
        // The bitmap is sent as a JPEG at quality 90.
        payload.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        val byteArray = stream.toByteArray()
        outputStream.write(byteArray, 0, byteArray.size)
        outputStream.flush()
    }

    protected fun writeBytesPayload(conn: HttpURLConnection, imageBytes: ByteArray) {
        val outputStream = conn.outputStream
        writer = PrintWriter(OutputStreamWriter(outputStream, charset), true)
        outputStream.write(imageBytes, 0, imageBytes.size)
        outputStream.flush()
    }

    protected fun readResponse(conn: HttpURLConnection) {

        // The status message is stored first, so it remains the text for codes of 400 and above
        // (such as Not Found for 404) or when reading the body fails.
        responseCode = conn.responseCode
        responseText = conn.responseMessage

        if (responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
            try {
                responseText = conn.inputStream.bufferedReader().readText()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                conn.disconnect()
            }
        } else {
            conn.disconnect()
        }
    }

    /**
     * Does nothing and returns null; each service subclass overrides it with its own request.
     */
    override fun doInBackground(vararg params: Any?): Void? {
        return null
    }
}
