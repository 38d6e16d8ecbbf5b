package com.norrilin.acuantpassiveliveness.service

import android.graphics.Bitmap
import android.util.Base64
import com.norrilin.acuantcommon.background.NorrilinWebService
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantpassiveliveness.model.PassiveLivenessData
import com.norrilin.acuantpassiveliveness.model.PassiveLivenessResult
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.MalformedURLException
import java.net.URL

/**
 * Web service to call the processing server to analyse face images
 *
 * @param passiveLivenessData The input required to start processing with the server
 * @param listener Receiver of the success and error callbacks from the server
 */
class PassiveLivenessWS @Throws(MalformedURLException::class)
constructor(
    passiveLivenessData: PassiveLivenessData,
    private val listener: PassiveLivenessListener
) : NorrilinWebService(
    URL("${Credential.get().endpoints.passiveLivenessEndpoint}/liveness"),
    listener
){
    /*
    Builds the required payload data for the passive liveness call
     */
    init {
        if (Credential.get().subscription != null) {
            val setting = JSONObject().apply {
                put("SubscriptionId", Credential.get().subscription)
            }
            val os = ByteArrayOutputStream()
            passiveLivenessData.faceImage.compress(Bitmap.CompressFormat.JPEG, 80, os)
            val image = os.toByteArray()
            val data = Base64.encodeToString(image, Base64.NO_WRAP)
            JSONObject().apply {
                put("Image", data)
                put("Settings", setting)
            }.also {
                setPayload(it)
            }
        }
    }

    /*
    Parses the passive liveness response into a [PassiveLivenessResult] object to be passed back along the callback
     */
    override fun onSuccess(responseCode: Int, responseText: String) {
        val resp = PassiveLivenessResult.initWithJsonString(responseText)
        if(resp != null) {
            listener.passiveLivenessFinished(resp)
        } else {
            listener.onError(NorrilinError(-5, "Invalid Json response", responseText))
        }
    }


}
