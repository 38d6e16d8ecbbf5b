package am.imwallet.android.activity.payment

import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager

import org.json.JSONObject

/**
 * Binds the ApiClient base to PaymentApiManager, whose instance createApiManager supplies.
 */
class CesPaymentSearchActivity : ApiClient<PaymentApiManager>() {

    override fun createApiManager(): PaymentApiManager {
        // The activity itself is passed for both constructor arguments.
        return PaymentApiManager(this, this)
    }

    override fun setupView(): Boolean {
        TODO("Not yet implemented")
    }

    override fun handleResponse(id: Int, response: JSONObject?) {

    }

}
