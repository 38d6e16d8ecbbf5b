package am.imwallet.android.activity.transfer

import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager

import org.json.JSONObject

/**
 * An ApiClient screen: it builds its own PaymentApiManager and receives responses through
 * handleResponse.
 */
class TransferToIDPayAccountCheckActivity : ApiClient<PaymentApiManager>() {
    override fun createApiManager(): PaymentApiManager {
        TODO("Not yet implemented")
    }

    override fun setupView(): Boolean {
        TODO("Not yet implemented")
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        TODO("Not yet implemented")
    }
}
