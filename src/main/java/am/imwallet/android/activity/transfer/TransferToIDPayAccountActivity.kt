package am.imwallet.android.activity.transfer

import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.api.PaymentApiManager

import android.text.Editable
import android.text.TextWatcher

import org.json.JSONObject

/**
 * Extends PaymentBaseActivity, so it supplies the payment view container, validation, PIN/OTP
 * payment and success hooks. As a TextWatcher it also receives amount edits.
 */
class TransferToIDPayAccountActivity :
        PaymentBaseActivity<PaymentApiManager>(), TextWatcher {

    override fun createApiManager(): PaymentApiManager {
        TODO("Not yet implemented")
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        TODO("Not yet implemented")
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        TODO("Not yet implemented")
    }

    override fun afterTextChanged(p0: Editable?) {
        TODO("Not yet implemented")
    }

    override fun getPaymentViewContainerId(): Int {
        TODO("Not yet implemented")
    }

    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        TODO("Not yet implemented")
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        TODO("Not yet implemented")
    }

    override fun setupView(): Boolean {
        TODO("Not yet implemented")
    }

    override fun validatePaymentDetails(): Boolean {
        TODO("Not yet implemented")
    }

    override fun paymentSuccess() {
        TODO("Not yet implemented")
    }

}
