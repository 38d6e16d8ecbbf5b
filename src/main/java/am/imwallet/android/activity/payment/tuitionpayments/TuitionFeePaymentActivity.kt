package am.imwallet.android.activity.payment.tuitionpayments

import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.api.GroupsApiManager

import android.text.Editable
import android.text.TextWatcher

import org.json.JSONObject

/**
 * Open for subclassing; the activity is its own TextWatcher.
 */
open class TuitionFeePaymentActivity: PaymentBaseActivity<GroupsApiManager>(), TextWatcher {
    override fun setupView(): Boolean {
        TODO("Not yet implemented")
    }

    override fun createApiManager(): GroupsApiManager {
        TODO("Not yet implemented")
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        TODO("Not yet implemented")
    }


    override fun getPaymentViewContainerId(): Int {
        TODO("Not yet implemented")
    }

    override fun paymentSuccess() {
        TODO("Not yet implemented")
    }

    override fun validatePaymentDetails(): Boolean {
        TODO("Not yet implemented")
    }

    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        TODO("Not yet implemented")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        TODO("Not yet implemented")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        TODO("Not yet implemented")
    }

    override fun afterTextChanged(s: Editable?) {
        TODO("Not yet implemented")
    }
}
