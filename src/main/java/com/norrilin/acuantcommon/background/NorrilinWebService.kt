package com.norrilin.acuantcommon.background

import android.graphics.Bitmap
import com.norrilin.acuantcommon.helper.CredentialHelper
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantcommon.model.Credential
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Easy web service handler meant to wrap GET and POST requests with a string {@link responseText}.
 *
 * Because it inherits {@link NorrilinAsync} it works similarly where there is a {@link doInBackground} we have to override.
 * In this case we handle most of it for you. Given a {@link URL} and {@link NorrilinListener} a POST request will be made by default.
 *
 * If you wish to alter the request method you can via the {@link setRequestMethod} function and set it before {@link execute}.
 * You can also set headers and payloads. The correct ways to set them are {@link setAuth}, {@link setPayload}.
 * Once they are implemented the return response will be a implementation of either {@link onSuccess} or {@link onFail}.
 *
 * After the response we default to have a 'success' if the response code is 200, however if this is not true you must add it with {@link setSuccessCodes}
 * Another helper function is {@link parseToJSONOrCallOnError} which is similar to <code>JSONObject(responseText)</code> but also will call {@link onError} if any issues arise.
 *
 * Example of usage below
 * <code>
 *   val service = object: NorrilinWebService(url, listener){
 *       override fun onSuccess(responseCode: Int, responseText: String) {
 *           //Do onSuccess things
 *           //Like processing the object.
 *           parseToJSONOrCallOnError(responseText)?.let{ responseObject ->
 *              //Do something with our JSON object
 *           }
 *       }
 *   }
 *   service.setAuth(cred) //Setting an 'Authorization' header on the request
 *   service.setPayload(payload)
 *   service.setSuccessCodes(listOf(200, 300, 310))
 *   service.setRequestMethod("POST")
 *   service.execute()
 * </code>
 *
 * In the above example I also set the {@link RequestMethod} as well, by default this is POST.
 */
abstract class NorrilinWebService(
    url: URL,
    private val errorOnlyListener: NorrilinListener
): NorrilinAsync(errorOnlyListener) {
    companion object{
        /**
         * 1 * 60 * 1000 = 60000 ms, used for both the connect and read timeouts.
         */
        private const val WEB_SERVICES_TIMEOUT = 1 * 60 * 1000 //one minute in milliseconds
    }
    /**
     * openConnection does not connect yet. Setters called before execute() all configure this one
     * request.
     */
    private val conn: HttpURLConnection = url.openConnection() as HttpURLConnection
    private var hasSetMethod = false
    private var hasSetAuth = false
    private var payload: ByteArray? = null
    private var successCodes: List<Int> = listOf(HttpURLConnection.HTTP_OK)

    init {
        //Default conn Settings for all requests
        conn.useCaches = false
        conn.readTimeout = WEB_SERVICES_TIMEOUT
        conn.connectTimeout = WEB_SERVICES_TIMEOUT
        // setRequestProperty replaces and addRequestProperty appends, so Cache-Control carries
        // both no-cache and max-age=0.
        conn.setRequestProperty("Cache-Control", "no-cache")
        conn.addRequestProperty("Cache-Control", "max-age=0")
        conn.setRequestProperty("Accept", "application/json")
        // Taken from the default locale at construction, for example "en".
        conn.setRequestProperty("Accept-Language", Locale.getDefault().language)
    }

    //Called with the response when its code is one of the success codes.
    @Throws(MalformedURLException::class, JSONException::class)
    abstract fun onSuccess(responseCode: Int, responseText: String)

    /**
     * By default any non-success code becomes error -4 with "code:text", for example "404:Not
     * Found".
     */
    open fun onFail(responseCode: Int, responseText: String) {
        errorOnlyListener.onError(NorrilinError(-4,"Network request failed","$responseCode:$responseText"))
    }

    //Checks for cancellation and succesful vs unsuccesful responses
    @Throws(MalformedURLException::class, JSONException::class)
    private fun onResponse(responseCode: Int, responseText: String?) {
        // Once canceled, the response is dropped and neither callback runs.
        if (!isCanceled()){
            if(successCodes.contains(responseCode)){
                onSuccess(responseCode, responseText ?: "")
            }else{
                onFail(responseCode, responseText ?: "")
            }
        }
    }

    /**
     * If you have a raw string that you want to parse to JSONObject or on error call 'errorOnlyListener' then use this.
     *
     * Equivilent of:
     * <code>
     *     JSONObject(responseText)
     * </code>
     *
     * @param responseText String to attemp a JSONObject extraction
     * @return a JSONObject representation of given {@link responseText}, null if parsing fails.
     */
    fun parseToJSONOrCallOnError(responseText: String): JSONObject? {
        // On a parse failure this reports error -5 with the raw text and returns null, so callers
        // must handle null.
        return try{
            JSONObject(responseText)
        }catch(e: JSONException){
            errorOnlyListener.onError(NorrilinError(-5,"Invalid Json response",responseText))
            null
        }
    }

    /**
     * Sets the apps authorization. 'Authorization' is value for the requets header.
     * The {@param cred} mostlikly will prefix with 'Bearer: ' or 'Basic: ' based of authorization method.
     * Follow the web service doc for clearification on this.
     * @param cred 'Authorization' value to add to the request's header
     */
    fun setAuth(cred: String){
        // Marks auth as set so doInBackground keeps this header instead of the default one.
        hasSetAuth = true
        this.conn.setRequestProperty("Authorization", cred)
    }

    /**
     * Sets the payload of type String.
     * While adding string is not very hard, this function will add 'Content-Type'. The purpose is to allow multiple representations
     * of the sent data.
     * @param payload the String payload to send in request.
     * @param contentType (defualted to {@code "application/json; charset=UTF-8"}) HTTP Header 'Content-Type'
     */
    fun setPayload(payload: String, contentType: String = "application/json; charset=UTF-8"){
        // Each setPayload overload replaces both Content-Type and the body, so the last call wins.
        this.conn.setRequestProperty("Content-Type", contentType)
        this.payload = payload.toByteArray(charset("UTF-8")) //Do we need a charset other than UTF-8
    }

    fun setRequestMethod(method: String){
        hasSetMethod = true
        this.conn.requestMethod = method
    }

    /**
     * HttpCode {@param code} that we should proceed forward in {@link onResponse} with {@link onSuccess}
     * Defaulted to only support 'HTTP_OK'
     * @param code integer HTTP response code that we should move forward with {@link onSuccess}.
     */
    fun setSuccessCodes(code: Int) {
        // Replaces the list rather than adding to it.
        successCodes = listOf(code)
    }

    /**
     * List of HttpCodes {@param codes} that we should proceed forward in {@link onResponse} with {@link onSuccess}
     * Defaulted to only support 'HTTP_OK'
     * @param codes List of integer HTTP response codes that we should move forward with {@link onSuccess}.
     */
    fun setSuccessCodes(codes: List<Int>) {
        // An empty list sends every response to onFail.
        successCodes = codes
    }

    /**
     * Sets the payload of type JSONObject.
     * While adding string is not very hard, this function will add 'Content-Type'. The purpose is to allow multiple representations
     * of the sent data.
     * @param payload the JSONObject payload to send in request.
     * @param contentType (defualted to {@code "application/json; charset=UTF-8"}) HTTP Header 'Content-Type'
     */
    fun setPayload(payload: JSONObject, contentType: String = "application/json; charset=UTF-8"){
        this.conn.setRequestProperty("Content-Type", contentType)
        this.payload = payload.toString().toByteArray(charset("UTF-8")) //Do we need a charset other than UTF-8
    }

    /**
     * Sets the payload of type Bitmap, compressed as JPEG.
     * This function will also add 'Content-Type'. The purpose is to allow multiple representations
     * of the sent data.
     * @param payload the Bitmap payload to send in request.
     * @param contentType (defualted to {@code "image/jpeg"}) HTTP Header 'Content-Type'
     */
    fun setPayload(payload: Bitmap, contentType: String = "image/jpeg"){
        this.conn.setRequestProperty("Content-Type", contentType)
        val stream = ByteArrayOutputStream()
        // The bitmap is encoded at quality 100 at this call, so later changes to it are not sent.
        payload.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        var imgBytes = stream.toByteArray() // convert to byte array
        this.payload = imgBytes
    }

    /**
     * Sets the payload of type ByteArray.
     * This function will also add 'Content-Type'. The purpose is to allow multiple representations
     * of the sent data.
     * @param payload the ByteArray payload to send in request.
     * @param contentType (defualted to {@code "image/jpeg"}) HTTP Header 'Content-Type'
     */
    fun setPayload(payload: ByteArray, contentType: String = "image/jpeg"){
        this.conn.setRequestProperty("Content-Type", contentType)
        // The array is stored as given. Changes to it before execute() alter what is sent.
        this.payload = payload
    }

    @Throws(IOException::class, JSONException::class)
    override fun doInBackground() {
        // The method must be set before the connection opens, so the default POST is applied here
        // rather than later.
        if(!hasSetMethod){
            setRequestMethod("POST")
        }

        //If we havent set an Auth let's Assume it's norrilin's auth
        if(!hasSetAuth){
            // Without setAuth, the header is built from the stored Credential. It must be set
            // before connecting, since headers cannot change afterwards.
            val auth = CredentialHelper.getNorrilinAuthHeader(Credential.get())
            setAuth( auth )
        }

        if(payload != null){
            // Opening the output stream connects, so the method and every header must already be
            // set above.
            val outputStream: OutputStream = conn.outputStream
            try {
                payload?.let{
                    outputStream.write(it, 0, it.size)
                }
                outputStream.flush()
            }catch(e: Exception){
                // Disconnects and rethrows, so the failure reaches errorOnlyListener through
                // NorrilinAsync's runnable.
                conn.disconnect()
                throw e
            }finally{
                outputStream.close()
            }
        }


        // Sends the request if nothing was written yet, and blocks for up to the one-minute read
        // timeout.
        val responseCode = conn.responseCode
        var result: String? = null
        // The body is read only for success codes. Otherwise only the status line text, such as
        // "Not Found", reaches onFail.
        if(successCodes.contains(responseCode)){
            var inputStream: InputStream? = null
            try{
                inputStream = conn.inputStream
                result = inputStream.bufferedReader().use {it.readText()}
            }
            catch(e: Exception){
                // A failed read is rethrown, so the failure reaches errorOnlyListener through
                // NorrilinAsync's runnable.
                throw e
            }
            finally {
                inputStream?.close()
                conn.disconnect()
            }
        }
        else{
            // responseMessage may be null. onResponse passes it on as "".
            result = conn.responseMessage
            conn.errorStream?.close()
            conn.disconnect()
        }

        // onSuccess and onFail run on the background thread.
        onResponse(responseCode, result)
    }
}
