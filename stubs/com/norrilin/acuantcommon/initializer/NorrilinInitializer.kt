// Stand-in for the document-capture SDK's initializer (com.norrilin.acuantcommon.initializer.NorrilinInitializer,
// outside code the tree lacks), written from its callers: IdDetectionMainActivity (initialize), Credential (parseXml),
// Endpoints (isValidSecureEndpoint) and AcasInitializationWS (activateServices). The local work is real: the XML
// config in the assets fills the Credential and endpoints are checked. The service authorization goes through the
// tree's AcasInitializationWS to the configured endpoint; when that server can't be reached, or the config is missing,
// the callback's onInitializeFailed gets the error.
package com.norrilin.acuantcommon.initializer

import android.content.Context
import android.util.Xml
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.ErrorCodes
import com.norrilin.acuantcommon.model.ErrorDescriptions
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantcommon.model.SecureAuthorizations
import com.norrilin.acuantcommon.type.ProcessingMode
import java.io.InputStream
import java.net.URL
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

object NorrilinInitializer {

    /**
     * Reads the config from the assets (when a path is given), authorizes the credential and then initializes each
     * package in turn. The first failure ends the chain.
     */
    @JvmStatic
    fun initialize(configPath: String?, context: Context, packages: List<INorrilinPackage>, callback: INorrilinPackageCallback) {
        Credential.initFromXml(configPath, context)
        val credential = Credential.get()
        if (!credential.endpoints.isAcasEndpointValid) {
            callback.onInitializeFailed(listOf(NorrilinError(ErrorCodes.ERROR_InvalidEndpoint, ErrorDescriptions.ERROR_DESC_InvalidEndpoint)))
            return
        }
        if (credential.getToken() == null && (credential.username.isEmpty() || credential.password.isEmpty())) {
            callback.onInitializeFailed(listOf(NorrilinError(ErrorCodes.ERROR_InvalidCredentials, ErrorDescriptions.ERROR_DESC_InvalidCredentials)))
            return
        }
        AcasInitializationWS(object : AcasListener {
            override fun networkRequestSucceeded(result: SecureAuthorizations) {
                initializePackages(packages, 0, credential, context, callback)
            }

            override fun onError(error: NorrilinError) {
                callback.onInitializeFailed(listOf(error))
            }
        }).execute()
    }

    private fun initializePackages(packages: List<INorrilinPackage>, index: Int, credential: Credential, context: Context, callback: INorrilinPackageCallback) {
        if (index >= packages.size) {
            callback.onInitializeSuccess()
            return
        }
        packages[index].initialize(credential, context, object : INorrilinPackageCallback {
            override fun onInitializeSuccess() {
                initializePackages(packages, index + 1, credential, context, callback)
            }

            override fun onInitializeFailed(error: List<NorrilinError>) {
                callback.onInitializeFailed(error)
            }
        })
    }

    /**
     * Reads a config whose elements are named as Credential.init's parameters (username, password, subscription,
     * acasEndpoint, assureIdEndpoint, frmEndpoint, passiveLivenessEndpoint, ipLivenessEndpoint, ozoneEndpoint,
     * healthInsuranceEndpoint) and sets the Credential from it.
     */
    @JvmStatic
    fun parseXml(inputStream: InputStream) {
        val values = HashMap<String, String>()
        val parser = Xml.newPullParser()
        parser.setInput(inputStream, "UTF-8")
        var tag: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag != null && parser.text.isNotBlank()) values[tag] = parser.text.trim()
                XmlPullParser.END_TAG -> tag = null
            }
            event = parser.next()
        }
        Credential.init(
            values["username"] ?: "",
            values["password"] ?: "",
            values["subscription"],
            values["acasEndpoint"] ?: "",
            values["assureIdEndpoint"],
            values["frmEndpoint"],
            values["passiveLivenessEndpoint"],
            values["ipLivenessEndpoint"],
            values["ozoneEndpoint"],
            values["healthInsuranceEndpoint"]
        )
    }

    /** An endpoint is accepted only as an https URL with a host. */
    @JvmStatic
    fun isValidSecureEndpoint(endpoint: String): Boolean {
        return try {
            val url = URL(endpoint)
            url.protocol == "https" && url.host.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Reads the granted services from an authorize response (boolean fields named as SecureAuthorizations'
     * flags, and processingMode by name) into the given authorizations; with storeInCredential they are also copied
     * into the current Credential's authorizations.
     */
    @JvmStatic
    fun activateServices(response: JSONObject, storeInCredential: Boolean, authorizations: SecureAuthorizations): SecureAuthorizations {
        authorizations.basicAuth = response.optBoolean("basicAuth", false)
        authorizations.chipExtract = response.optBoolean("chipExtract", false)
        authorizations.ozoneAuth = response.optBoolean("ozoneAuth", false)
        authorizations.processingMode = ProcessingMode.values().firstOrNull { it.name == response.optString("processingMode") }
            ?: ProcessingMode.Default
        if (storeInCredential) {
            Credential.get().secureAuthorizations.copyValues(authorizations)
        }
        return authorizations
    }
}
