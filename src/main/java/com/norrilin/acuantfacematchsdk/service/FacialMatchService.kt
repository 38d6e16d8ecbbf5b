/*
 * Builds a face match request from two images and routes the reply to a listener. The constructor
 * reads the credential for the endpoint URL and the subscription. Only when a subscription exists
 * does it set a payload, with both images under Data and the subscription under Settings.
 * onSuccess turns the reply into a FacialMatchResult or an error.
 */
package com.norrilin.acuantfacematchsdk.service

import android.graphics.Bitmap
import android.util.Base64
import com.norrilin.acuantcommon.background.NorrilinWebService
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantfacematchsdk.model.FacialMatchData
import com.norrilin.acuantfacematchsdk.model.FacialMatchResult
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.URL

internal class FacialMatchService(facialData: FacialMatchData, listener: FacialMatchListener) : NorrilinWebService(URL("${Credential.get().endpoints.frmEndpoint}/facematch"), listener) {

    private val listener: FacialMatchListener = listener

    init {
        val subscription = Credential.get().subscription
        // With no subscription, setPayload is never called.
        if(subscription != null) {

            val settings = JSONObject()
            settings.put("SubscriptionId", Credential.get().subscription)

            val data = JSONObject()
            val streamOne = ByteArrayOutputStream()
            val faceImageOne = facialData.faceImageOne
            // Each face is JPEG-compressed at quality 80 before encoding, which shrinks the
            // request at some loss of detail.
            faceImageOne.compress(Bitmap.CompressFormat.JPEG, 80, streamOne)
            // NO_WRAP leaves out line breaks, so the Base64 text goes into one JSON string as is.
            val imageOne = Base64.encodeToString(streamOne.toByteArray(), Base64.NO_WRAP)

            val streamTwo = ByteArrayOutputStream()
            val faceImageTwo = facialData.faceImageTwo
            faceImageTwo.compress(Bitmap.CompressFormat.JPEG, 80, streamTwo)
            val imageTwo = Base64.encodeToString(streamTwo.toByteArray(), Base64.NO_WRAP)

            data.put("ImageOne", imageOne)
            data.put("ImageTwo", imageTwo)

            val payload = JSONObject()
            payload.put("Data", data)
            payload.put("Settings", settings)

            setPayload(payload)
        }
    }

    override fun onSuccess(responseCode: Int, responseText: String) {
        // Null when the reply is not valid JSON.
        val result: FacialMatchResult? = FacialMatchResult.initWithJsonString(responseText)
        if (result != null) {
            listener.facialMatchFinished(result)
        } else {
            // Error code -5 carries the raw response text so the bad reply can be inspected.
            listener.onError(NorrilinError(-5, "Invalid Json response", responseText))
        }
    }

}
