package am.imwallet.android.activity.payment.tuitionpayments

import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager

import org.json.JSONObject

/**
 * Started by TuitionFeeChooserActivity with the "education_service_key" and "extraServiceType"
 * extras.
 */
class TuitionFeeActivity : ApiClient<PaymentApiManager>(), OpenChooser {
    override fun setupView(): Boolean {
        TODO("Not yet implemented")
    }

    override fun createApiManager(): PaymentApiManager {
        TODO("Not yet implemented")
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        TODO("Not yet implemented")
    }

    override fun openChooserPage(list: ArrayList<String>, isPurpose: Boolean, title: String) {
        TODO("Not yet implemented")
    }


}
