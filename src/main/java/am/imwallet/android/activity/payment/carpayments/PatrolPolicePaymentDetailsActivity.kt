/*
 * Declares the patrol police payment screen as a PaymentBaseActivity typed on PaymentApiManager.
 * The base class runs the payment flow and calls back into this class's overrides for the view
 * container, view setup, API manager creation, detail validation, the PIN-and-OTP payment call,
 * API response handling and the success step.
 */
package am.imwallet.android.activity.payment.carpayments

import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.api.PaymentApiManager
import org.json.JSONObject

class PatrolPolicePaymentDetailsActivity : PaymentBaseActivity<PaymentApiManager>() {

    // ---------------------------------------------------------------------------------------------
    // 1) Initialization and Setup
    // ---------------------------------------------------------------------------------------------

    override fun getPaymentViewContainerId(): Int = TODO("Not yet implemented")

    override fun setupView(): Boolean = TODO("Not yet implemented")

    override fun createApiManager(): PaymentApiManager = TODO("Not yet implemented")

    // ---------------------------------------------------------------------------------------------
    // 2) Payment Flow & API Communication
    // ---------------------------------------------------------------------------------------------

    override fun validatePaymentDetails(): Boolean = TODO("Not yet implemented")

    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        TODO("Not yet implemented")
    }

    /**
     * The id says which request this response answers, and the response may arrive as null.
     */
    override fun handleResponse(id: Int, response: JSONObject?) {
        TODO("Not yet implemented")
    }

    override fun paymentSuccess() {
        TODO("Not yet implemented")
    }
}
