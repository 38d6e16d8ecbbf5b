/*
 * Takes the fee amount for an institution, shows the fee and total as it changes, checks it
 * against the limits and sends the payment. beforeViewCreated copies the service, fee rules, payer
 * name, notes, account and fee type from the intent into fields that setupView shows and
 * makePaymentWithPinAndOtp sends. Typing an amount runs afterTextChanged, which prices it with
 * fee(); the payment button runs startPayment, and a confirmed PIN sends the request. The answer
 * under paymentRequestId goes to the OTP and HTML handlers first and counts as success only if
 * neither takes it. paymentRequestId, amountRange and fee are open for subclasses.
 */
package am.imwallet.android.activity.payment.tuitionpayments

import am.idram.library.service_new.data.EducationService
import am.imwallet.android.R
import am.imwallet.android.activity.banking.LoanInfoActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.payment.EducationServiceDetails
import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.api.GroupsApiManager
import am.imwallet.android.data.ServiceCommissionModel
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import android.content.Intent
import android.os.Bundle

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import org.json.JSONObject

open class TuitionFeePaymentActivity: PaymentBaseActivity<GroupsApiManager>(), TextWatcher {

    companion object {
        /** The account the fee goes to: the chosen branch's or purpose's, else the institution's. */
        const val EXTRA_BANK_ACCOUNT = "tuition_bank_account_extra"
    }

    private var service: EducationService? = null
    /**
     * Null leaves no limits, no fee and the default input cap.
     */
    private var serviceCommission: ServiceCommissionModel? = null
    private var customerName = ""
    private var comments = ""
    private var bankAccount: String? = null
    private var feeType = FeeTypes.TUITION

    override fun beforeViewCreated(savedInstanceState: Bundle?) {
        super.beforeViewCreated(savedInstanceState)
        service = intent.getParcelableExtra(EducationServiceDetails.BUNDLE_SERVICE_INFO)
        serviceCommission = intent.getParcelableExtra(EducationServiceDetails.EXTRA_SERVICE)
        customerName = intent.getStringExtra(EducationServiceDetails.EXTRA_CUSTOMER_NAME).orEmpty()
        comments = intent.getStringExtra(EducationServiceDetails.EXTRA_COMMENTS).orEmpty()
        // Without the extra, the institution's own account is used.
        bankAccount = intent.getStringExtra(EXTRA_BANK_ACCOUNT) ?: service?.bankAccount
        feeType = intent.getSerializableExtra("extraServiceType") as? FeeTypes ?: FeeTypes.TUITION
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.educations_service_details)
        findViewById<View>(R.id.img_back).setOnClickListener { onBackPressed() }
        updateBalanceAndRocketLine()
        findViewById<TextView>(R.id.service_title).text =
            getString(if (feeType == FeeTypes.CONDOMINIUM) R.string.condominium_key else R.string.tuition_fees_key)
        findViewById<TextView>(R.id.txt_school_name).text = service?.title
        findViewById<TextView>(R.id.txt_customer_name).text = customerName
        findViewById<TextView>(R.id.txt_notes).text = comments
        paymentView.showHideTotalDueLay(false)
        paymentView.changeActionButtonText(getString(R.string.transfer_key))
        // A missing or non-positive maxAmount caps input at 1,000,000.
        paymentView.setDebtAmountMaxValue(serviceCommission?.maxAmount?.takeIf { it > 0 } ?: 1000000.0)
        paymentView.setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key))
        // This activity is the watcher, so each amount edit runs afterTextChanged.
        paymentView.addDebtAmountChangeListener(this)
        paymentView.setDebtCommission("0", " " + getString(R.string.amd_key))
        return true
    }

    override fun createApiManager(): GroupsApiManager {
        return GroupsApiManager(this, this)
    }

    /** The request id under which the payment's answer comes. */
    protected open val paymentRequestId = 126

    /** The least and the most the amount may be (0: no limit). */
    protected open fun amountRange() = Pair(serviceCommission?.minAmount ?: 0.0, serviceCommission?.maxAmount ?: 0.0)

    /** The fee of the tier that holds the amount. */
    protected open fun fee(amount: Double) =
        serviceCommission?.commission?.firstOrNull { amount >= it.rangeFrom && amount <= it.rangeTo }?.getCommissionValue(amount) ?: 0.0

    override fun handleResponse(id: Int, response: JSONObject?) {
        // Other ids and null answers are ignored.
        if (id == paymentRequestId && response != null) {
            dismissProgressDialog()
            // When either handler returns true the answer is theirs and no success alert shows.
            if (!handleOtpResponse(response) && !handleHtmlResponse(response)) {
                paymentSuccess()
            }
        }
    }


    override fun getPaymentViewContainerId(): Int {
        return R.id.scroll_main_lay
    }

    override fun paymentSuccess() {
        // Rocket line payments go on to LoanInfoActivity with close_to_dashboard_extra set; others
        // return to MainActivity, clearing the screens above it, and finish this one.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_payment_has_been_done_successfully_key)) { _, _ ->
                startActivity(Intent(this, LoanInfoActivity::class.java).putExtra("close_to_dashboard_extra", true))
            }
        } else {
            showAlert(getString(R.string.info_key), getString(R.string.payment_has_been_done_successfully_key)) { _, _ ->
                startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()
            }
        }
    }

    override fun validatePaymentDetails(): Boolean {
        val amount = paymentView.getDebtAmountDouble()
        // An empty or zero amount is refused before the limits are checked.
        if (paymentView.isEmptyDebtAmount() || amount == 0.0) {
            showErrorAlert(getString(R.string.fill_all_fields_key))
            return false
        }
        // A limit of 0 is off: with min 500 and max 0, 300 fails and any amount from 500 up
        // passes.
        val (min, max) = amountRange()
        if (min > 0 && amount < min) {
            showErrorAlert(getString(R.string.minimum_amount_key, Formatter.formatMoney(min), getString(R.string.amd_key)))
            return false
        }
        if (max > 0 && amount > max) {
            showErrorAlert(getString(R.string.maximum_amount_key, Formatter.formatMoney(max), getString(R.string.amd_key)))
            return false
        }
        return true
    }

    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        showProgressDialog()
        // The amount is read from the view again when sending; 126 goes as the request id.
        apiManager.educationService(
            pin, customerName, 126, paymentView.getDebtAmountDouble(), comments, bankAccount,
            Helper.getAuthToken(this), getPaymentMethod(), otpCode, getRocketLinePaymentRequestData()
        )
    }

    override fun onPinConfirmed(pin: String?) {
        // An empty or null PIN sends nothing; otherwise the payment goes with an empty OTP code.
        if (!Helper.isEmpty(pin)) makePaymentWithPinAndOtp(pin!!, "")
    }

    override fun onPaymentActionClick() {
        super.onPaymentActionClick()
        // The base handling runs first, then the payment flow starts.
        startPayment()
    }

    /**
     * Only afterTextChanged does work.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The fee of the tier that holds the amount is added to it.
        val amount = paymentView.getDebtAmountDouble()
        // fee() takes the first tier whose rangeFrom to rangeTo holds the amount, both ends
        // inclusive, so on a shared edge the earlier tier wins; no tier or no rules give 0. E.g.
        // tiers 0–10000 and 10000–50000 price 10000 with the first.
        val commission = fee(amount)
        paymentView.setDebtCommission(Helper.getFormattedValue(Formatter.formatMoney(commission)), " " + getString(R.string.amd_key))
        // The total is 0 for a zero amount, else the amount plus the fee, e.g. 10000 with a fee of
        // 150 shows 10150.
        paymentView.setTotalAmount(
            Helper.getFormattedValue(Formatter.formatMoney(if (amount == 0.0) 0.0 else amount + commission)),
            getString(R.string.amd_key)
        )
    }
}
