/*
 * Creates an ID document instance on the server by posting a JSON body to the AssureID document
 * instance path, expecting status 201. The constructor reads the current credential, and builds
 * the body from the IdInstanceOptions sensitivities and optional country code, the credential's
 * processing mode and subscription, and the device's manufacturer and model. On success, onSuccess
 * wraps the returned identifier in a NorrilinIdDocumentInstance and hands it to the listener.
 */
package com.norrilin.acuantdocumentprocessing.service

import android.os.Build

import com.norrilin.acuantcommon.background.NorrilinWebService
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.type.ProcessingMode
import com.norrilin.acuantdocumentprocessing.model.NorrilinIdDocumentInstance
import com.norrilin.acuantdocumentprocessing.model.IdInstanceOptions
import com.norrilin.acuantdocumentprocessing.service.listener.CreateIdInstanceListener

import java.net.MalformedURLException
import java.net.URL

class CreateIdInstanceService @Throws(MalformedURLException::class) constructor(
    instanceOptions: IdInstanceOptions,
    private val listener: CreateIdInstanceListener
) : NorrilinWebService(
    URL(String.format("%s/AssureIDService/Document/Instance", Credential.get().endpoints.assureIdEndpoint)),
    listener
){
    init {
        val processingMode = Credential.get().secureAuthorizations.processingMode
        // Default counts as both authentication and capture, so ProcessMode below is 2 only for
        // Authentication: Default gives 1, Authentication gives 2 and DataCapture gives 1.
        val isAuthenticate = processingMode == ProcessingMode.Default || processingMode == ProcessingMode.Authentication
        val isCapture = processingMode == ProcessingMode.Default || processingMode == ProcessingMode.DataCapture

        setSuccessCodes(201)

        // The trailing comma lets this fragment sit just before ClassificationMode: a countryCode
        // of US yields "CountryCode": "US", while null drops the key entirely.
        val countrySelectPayload = if(instanceOptions.countryCode != null) "\"CountryCode\": \"${instanceOptions.countryCode}\"," else ""

        setPayload("""{"AuthenticationSensitivity": ${instanceOptions.authenticationSensitivity.value},"TamperSensitivity": ${instanceOptions.tamperSensitivity.value},$countrySelectPayload"ClassificationMode": 0,"Device": {"HasContactlessChipReader": false,"HasMagneticStripeReader": false,"SerialNumber": "Android SDK 11.6.3","Type": {"Manufacturer": "${Build.MANUFACTURER}","Model": "${Build.MODEL}","SensorType": 3}},"ImageCroppingExpectedSize": 0,"ImageCroppingMode": 0,"ManualDocumentType": null,"ProcessMode": ${if(isAuthenticate && !isCapture) 2 else 1},"SubscriptionId": "${Credential.get().subscription}"}""")
    }

    override fun onSuccess(responseCode: Int, responseText: String) {
        // As in the health insurance variant, the first and last characters of the body are
        // stripped to get the instance id.
        NorrilinIdDocumentInstance(responseText.substring(1,responseText.count()-1)).also {
            listener.instanceCreated(it)
        }
    }
}
