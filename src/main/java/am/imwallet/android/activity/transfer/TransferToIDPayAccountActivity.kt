/*
 * Takes the amount for a transfer to an IDPay account that was found earlier by phone, shows the
 * fee and total as the amount is typed, and sends the transfer after PIN confirmation.
 * beforeViewCreated unpacks the phone and the check reply from intent extras into receiverName,
 * commissions and amountRange. setupView, afterTextChanged and validatePaymentDetails then read
 * those fields. The amount listener works out the fee again from the matching commission tier on
 * every edit. A reply with ID_IDPAY_SERVICE_PAY goes to the OTP and HTML handlers before the
 * success alert.
 */
package am.imwallet.android.activity.transfer

import am.imwallet.android.R
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.AmountRange
import am.imwallet.android.data.CommissionModel
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import android.content.Intent
import android.os.Bundle

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import org.json.JSONObject

class TransferToIDPayAccountActivity :
        PaymentBaseActivity<PaymentApiManager>(), TextWatcher {

    companion object {
        const val EXTRA_PHONE = "idpay_phone_extra"
        /** The check's answer: the holder's name, the fee tiers and the limits. */
        const val EXTRA_CHECK_RESPONSE = "idpay_check_response_extra"
    }

    private var phone = ""
    private var receiverName = ""
    /**
     * Fee tiers from the check's Commission array; the list is empty when the array is absent, and
     * every fee is then 0.
     */
    private var commissions: List<CommissionModel> = emptyList()
    /**
     * Limits from the check's AmountRange object. When it is null, the entry cap is 1,000,000 and
     * validation only requires a non-zero amount.
     */
    private var amountRange: AmountRange? = null

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    override fun beforeViewCreated(savedInstanceState: Bundle?) {
        super.beforeViewCreated(savedInstanceState)
        phone = intent.getStringExtra(EXTRA_PHONE).orEmpty()
        // A missing extra is parsed as an empty object, so every opt call below falls back to its
        // default and ReceiverName becomes an empty string.
        val check = JSONObject(intent.getStringExtra(EXTRA_CHECK_RESPONSE) ?: "{}")
        receiverName = check.optString("ReceiverName")
        check.optJSONArray("Commission")?.let {
            // The TypeToken keeps the List element type, so Gson builds CommissionModel objects
            // rather than maps.
            commissions = Gson().fromJson(it.toString(), object : TypeToken<List<CommissionModel>>() {}.type)
        }
        check.optJSONObject("AmountRange")?.let { amountRange = Gson().fromJson(it.toString(), AmountRange::class.java) }
    }

    /** The fee of the tier that holds the amount; 0 when none does. */
    private fun commission(amount: Double): Double =
        commissions.firstOrNull { amount >= it.rangeFrom && amount <= it.rangeTo }?.getCommissionValue(amount) ?: 0.0

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Fee and total are refreshed on each edit. The total is the amount plus the fee, except that
     * a zero amount shows a total of 0 even if a tier charges a fee at 0. If the matching tier
     * gives 150 for 20000, the fee shows 150 and the total 20150.
     */
    override fun afterTextChanged(p0: Editable?) {
        val amount = paymentView.getDebtAmountDouble()
        val commission = commission(amount)
        paymentView.setDebtCommission(Helper.getFormattedValue(Formatter.formatMoney(commission)), " " + getString(R.string.amd_key))
        paymentView.setTotalAmount(
            Helper.getFormattedValue(Formatter.formatMoney(if (amount == 0.0) 0.0 else amount + commission)),
            getString(R.string.amd_key)
        )
    }

    override fun getPaymentViewContainerId(): Int {
        return R.id.scroll_main_lay
    }

    /**
     * The amount goes out through Formatter.formatMoney, and the fee's funding source comes from
     * getCommissionPaymentMethod.
     */
    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        showProgressDialog()
        apiManager.transferIDPayAccount(
            Helper.getAuthToken(this), phone, Formatter.formatMoney(paymentView.getDebtAmountDouble()),
            getPaymentMethod(), getCommissionPaymentMethod(), pin, getRocketLinePaymentRequestData()
        )
    }

    /**
     * A blank or null PIN sends nothing; otherwise the same request is made with an empty OTP.
     */
    override fun onPinConfirmed(pin: String?) {
        if (!Helper.isEmpty(pin)) makePaymentWithPinAndOtp(pin!!, "")
    }

    override fun onPaymentActionClick() {
        super.onPaymentActionClick()
        startPayment()
    }

    /**
     * The progress dialog is closed only for this id. The reply goes to the OTP handler, then the
     * HTML handler, and counts as success only when neither takes it.
     */
    override fun handleResponse(id: Int, response: JSONObject) {
        if (id == PaymentApiManager.ID_IDPAY_SERVICE_PAY) {
            dismissProgressDialog()
            if (!handleOtpResponse(response) && !handleHtmlResponse(response)) {
                paymentSuccess()
            }
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_transfer_to_idpay)
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txt_recipient_name).text = receiverName
        findViewById<TextView>(R.id.txt_recipient_phone).text = phone
        updateBalanceAndRocketLine()
        paymentView.changeActionButtonText(getString(R.string.transfer_key))
        // The entry cap follows the check's maximum, or 1,000,000 when there is no range.
        paymentView.setDebtAmountMaxValue(amountRange?.maxamount ?: 1000000.0)
        paymentView.addDebtAmountChangeListener(this)
        // Called once with no text so that the fee and total fields are filled before any input.
        afterTextChanged(null)
        return true
    }

    /**
     * Zero counts as empty. The minimum defaults to 0, and a maximum of 0 means no upper limit, so
     * a range of 100 to 0 passes any amount from 100 up, while 100 to 50000 rejects 50001.
     */
    override fun validatePaymentDetails(): Boolean {
        if (paymentView.isEmptyDebtAmount() || paymentView.getDebtAmountDouble() == 0.0) {
            showInfoAlertByResId(R.string.fill_all_fields_key)
            return false
        }
        val amount = paymentView.getDebtAmountDouble()
        val min = amountRange?.minamount ?: 0.0
        val max = amountRange?.maxamount ?: 0.0
        if (amount < min) {
            showInfoAlert(getString(R.string.minimum_amount_key, Formatter.formatMoney(min), getString(R.string.amd_key)))
            return false
        }
        if (max > 0 && amount > max) {
            showInfoAlert(getString(R.string.maximum_amount_key, Formatter.formatMoney(max), getString(R.string.amd_key)))
            return false
        }
        return true
    }

    /**
     * Confirming the alert returns to MainActivity with CLEAR_TOP and closes this screen.
     */
    override fun paymentSuccess() {
        showAlert("", getString(R.string.transfer_has_been_done_successfully_key)) { _, _ ->
            startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }
    }

}
