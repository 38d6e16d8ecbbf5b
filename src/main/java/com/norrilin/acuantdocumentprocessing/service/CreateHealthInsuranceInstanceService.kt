/*
 * Creates a health insurance card instance on the server by posting a fixed device description to
 * the AssureID document instance path. The constructor sets the URL, auth header, expected status
 * and JSON body from the current credential and the device's manufacturer and model. When the base
 * web service reports success, onSuccess wraps the returned identifier in a
 * NorrilinHealthInsuranceDocumentInstance and hands it to the listener.
 */
package com.norrilin.acuantdocumentprocessing.service

import android.os.Build

import com.norrilin.acuantcommon.background.NorrilinWebService
import com.norrilin.acuantcommon.helper.CredentialHelper
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantdocumentprocessing.model.NorrilinHealthInsuranceDocumentInstance
import com.norrilin.acuantdocumentprocessing.model.HealthInsuranceInstanceOptions
import com.norrilin.acuantdocumentprocessing.service.listener.CreateHealthInsuranceInstanceListener

import java.net.MalformedURLException
import java.net.URL

class CreateHealthInsuranceInstanceService @Throws(MalformedURLException::class) constructor(
    instanceOptions: HealthInsuranceInstanceOptions,
    private val listener: CreateHealthInsuranceInstanceListener
) : NorrilinWebService(
    URL(String.format("%s/AssureIDService/Document/Instance", Credential.get().endpoints.assureIdEndpoint)),
    listener
) {

    init {
        // healthCard = true selects the health insurance variant of the auth header.
        setAuth(
            CredentialHelper.getNorrilinAuthHeader(
                Credential.get(),
                healthCard = true
            )
        )
        setSuccessCodes(201)
        setPayload("""{"Device": {"HasContactlessChipReader": false,"HasMagneticStripeReader": false,"SerialNumber": "Android SDK 11.6.3","Type": {"Manufacturer": "${Build.MANUFACTURER}","Model": "${Build.MODEL}","SensorType": 3}},"ImageCroppingExpectedSize": 1,"ImageCroppingMode": 0,"ProcessMode": 1}""")
    }

    override fun onSuccess(responseCode: Int, responseText: String) {
        // The body is treated as a quoted string, so its first and last characters are dropped: a
        // five-character body "abc" becomes abc via substring(1, 4).
        NorrilinHealthInsuranceDocumentInstance(responseText.substring(1,responseText.count()-1)).also {
            listener.instanceCreated(it)
        }
    }
}
