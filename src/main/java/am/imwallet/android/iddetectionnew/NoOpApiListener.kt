package am.imwallet.android.iddetectionnew

import am.imwallet.android.api.ApiManager

import org.json.JSONObject

/**
 * No-op implementation of [ApiManager.ApiListener].
 */
class NoOpApiListener : ApiManager.ApiListener {

    /**
     * Responses, which may be null here, and errors are both dropped with no effect.
     */
    override fun onResponse(requestId: Int, response: JSONObject?) {
        // Intentionally do nothing
    }

    override fun onError(
        requestId: Int,
        errorCode: Int,
        throwable: Exception?
    ) {
        // Intentionally do nothing
    }
}
