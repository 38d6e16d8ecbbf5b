/*
 * Sends one HTTPS request described by a ParamSource and returns the response body wrapped in a
 * ByteArrayHolder. For Post, the JSON body is built only after connecting, so the encoder can
 * receive the server certificates. The body is copied to the JsonSink and, if a ByteCipher is
 * present, encrypted. request fires onRequestStarted, runs sendRequest, fires onRequestCompleted,
 * then tries to decrypt the reply. Any exception along the way yields ByteArrayHolder(null).
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import org.json.JSONObject

class HttpRequestClient private constructor(
    private val keyVal: JsonSink,
    private val stringCipher: ByteCipher?,
    private val sslSocketFactory: SSLSocketFactory?
) : HttpRequester {

    companion object {
        /**
         * The socket factory is always null here, so the connection keeps its default factory.
         */
        fun create(keyVal: JsonSink, stringCipher: ByteCipher?): HttpRequestClient {
            return HttpRequestClient(keyVal, stringCipher, null)
        }
    }

    private fun sendRequest(
        url: String,
        requestMethod: RequestMethod,
        headers: Map<String, String>,
        requestBodyEncoder: (CertificateHolder) -> ByteArray,
        connectTimeoutMs: Int?,
        readTimeoutMs: Int?,
    ): Pair<ByteArray, Boolean> {
        // A null timeout keeps the connection default. Zero or negative throws, which request
        // catches and turns into a null holder.
        listOf(connectTimeoutMs, readTimeoutMs).forEach {
            if (it != null && it <= 0) throw Exception()
        }
        val urlConnection = (URL(url).openConnection() as HttpsURLConnection).apply {
            connectTimeoutMs?.let { this.connectTimeout = it }
            readTimeoutMs?.let { this.readTimeout = it }
            this@HttpRequestClient.sslSocketFactory?.let { this.sslSocketFactory = it }
            headers.keys.forEach {
                headers[it]
                setRequestProperty(it, headers[it])
            }
        }
        // Get writes no body and never calls the encoder, so the JsonSink sees nothing.
        if (requestMethod == RequestMethod.Get) {
            urlConnection.setRequestMethod(SlotRegistry.StateSlot09.version)
        } else {
            if (requestMethod == RequestMethod.Post) {
                urlConnection.setRequestMethod(SlotRegistry.StateSlot57.version)
                urlConnection.setDoOutput(true)
                // Server certificates exist only after the handshake, hence connect first. If
                // reading them fails, the encoder gets a CertificateHolder of null.
                urlConnection.connect()
                val certificates = runCatching { urlConnection.serverCertificates }.getOrDefault(null)
                val requestBodyBytes = requestBodyEncoder(CertificateHolder(certificates))
                val os = DataOutputStream(urlConnection.outputStream)
                os.write(requestBodyBytes)
                os.flush()
            }
        }

        urlConnection.responseCode
        // Any status other than 200 counts as an error, other 2xx codes included. The error stream
        // is read instead, falling back to the input stream when it is null.
        val isErrorRes = urlConnection.responseCode != 200
        val inputStream = if (!isErrorRes) DataInputStream(urlConnection.inputStream) else urlConnection.errorStream ?: urlConnection.inputStream
        // use closes the stream. The raw bytes are returned together with the error flag.
        return inputStream.use { s ->
            val responseBodyBytes = s.readBytes()
            val str = responseBodyBytes.toString(Charsets.UTF_8)
            responseBodyBytes to isErrorRes
        }

    }

    override fun request(
        parametersSource: ParamSource,
        connectTimeoutMs: Int?,
        readTimeoutMs: Int?,
        onRequestStarted: () -> Unit,
        onRequestCompleted: () -> Unit
    ): ByteArrayHolder {
        onRequestStarted()
        // Exceptions from the connection, the encoder, the sink or the cipher are all captured
        // here, not thrown.
        val response = runCatching {
            sendRequest(
                url = parametersSource.url,
                requestMethod = parametersSource.method,
                headers = parametersSource.headers,
                requestBodyEncoder = { certificate ->
                    val requestBodyInfo = parametersSource.buildParams(certificate)
                    val requestBodyKeyVal = JSONObject(requestBodyInfo)
                    keyVal.write(requestBodyKeyVal)
                    val requestBodyBytes = requestBodyKeyVal.toString().toByteArray()
                    val encryptedBodyBytes = stringCipher?.encrypt(requestBodyBytes)
                    encryptedBodyBytes ?: requestBodyBytes
                },
                connectTimeoutMs = connectTimeoutMs,
                readTimeoutMs = readTimeoutMs,
            )
        }

        // Runs whether sendRequest succeeded or failed.
        onRequestCompleted()

        val result = response.mapCatching { responseBodyParams ->
            val (responseBodyBytes, isErrorResponse) = responseBodyParams
            // decrypt returns empty when the header check fails, so a reply that is not in the
            // cipher's format falls back to its raw bytes. The error flag is not used here.
            if (stringCipher != null) {
                val deciphered = stringCipher.decrypt(responseBodyBytes)
                if (deciphered.isEmpty()) ByteArrayHolder(responseBodyBytes) else ByteArrayHolder(deciphered)
            } else {
                ByteArrayHolder(responseBodyBytes)
            }
        }

        // Any failure, in sending or in decrypting, gives a holder with null bytes.
        return result.getOrDefault(ByteArrayHolder(null))
    }
}
