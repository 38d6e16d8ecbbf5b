/*
 * Calls the ACAS /authorize endpoint, asking for the caller's own "@self" access to the services
 * scope. A successful response is parsed to JSON and passed to
 * NorrilinInitializer.activateServices, and the result goes to the listener. The listener also
 * receives errors. The URL reads Credential.get() during construction, so credentials must be set
 * up before this object is created.
 */
package com.norrilin.acuantcommon.initializer

import com.norrilin.acuantcommon.background.NorrilinWebService
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.SecureAuthorizations

import java.net.URL

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AcasInitializationWS(private val acasListener: AcasListener): NorrilinWebService(URL(String.format("%s/authorize", Credential.get().endpoints.acasEndpoint)), errorOnlyListener = acasListener) {

    @Throws(JSONException::class)
    override fun onSuccess(responseCode: Int, responseText: String) {
        // If parsing gives null, no success callback is made.
        val responseJson = parseToJSONOrCallOnError(responseText)
        responseJson?.let {
            val secureAuthorizations = SecureAuthorizations()
            // The listener gets activateServices' return value.
            var serviceActivated = NorrilinInitializer.activateServices(it, true, authorizations = secureAuthorizations)
            acasListener.networkRequestSucceeded(serviceActivated)
        }
    }

    /**
     * Runs after the superclass constructor, so the URL is already built when the payload is
     * attached.
     */
    init {
        val payload = JSONObject()
        payload.put("sub", "@self")
        val items = JSONArray()
        items.put("mobile.norrilin.net/services")
        payload.put("q", items)
        setPayload(payload)
    }
}
