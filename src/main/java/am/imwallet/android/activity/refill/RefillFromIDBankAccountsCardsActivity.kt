/*
 * Tops up the wallet from an IDBank account or card picked as the funding source. The starting
 * source and the allowed amount limits come from intent extras. setupView configures the shared
 * paymentView and the source chooser, and validatePaymentDetails rejects an empty or out-of-range
 * amount. A confirmed PIN, with or without an OTP, leads to refillFromIDBankAccountCard, which
 * sends the current selectedPaymentMethod; onPaymentMethodSelected can replace that method after
 * the screen opens. A reply with id 181 goes to the OTP and HTML handlers first, and only when
 * neither takes it does the success alert lead back to MainActivity.
 */
package am.imwallet.android.activity.refill

import am.imwallet.android.R
import am.imwallet.android.activity.SelectPaymentMethodHelper
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.AmountRange
import am.imwallet.android.data.PaymentMethod
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PaymentSourceHelper

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import org.json.JSONObject

class RefillFromIDBankAccountsCardsActivity :
        PaymentBaseActivity<PaymentApiManager>(), TextWatcher {

    /**
     * Funding source, first read from EXTRA_PAYMENT_SOURCE and then replaced by each later pick;
     * it stays null when no extra was given, and the request is then sent with null.
     */
    private var selectedPaymentMethod: PaymentMethod? = null
    /**
     * Amount limits from EXTRA_AMOUNT_RANGE; when this is null, validatePaymentDetails skips both
     * limit checks.
     */
    private var amountRange: AmountRange? = null

    /**
     * Sets the starting amount state: an entry cap of 1,000,000,000, a zero total in AMD and a
     * fixed 0 % commission, matching a total that never adds a fee. Registering this activity as
     * the amount listener is what makes afterTextChanged keep the total in step.
     */
    private fun initPaymentInfo() {
        paymentView.setDebtAmountMaxValue(1000000000.0)
        paymentView.setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key))
        paymentView.addDebtAmountChangeListener(this@RefillFromIDBankAccountsCardsActivity)
        paymentView.setDebtCommission("0", "%")
    }

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    /**
     * PIN-only path: sends the same request as makePaymentWithPinAndOtp but with an empty OTP. A
     * blank PIN sends nothing and shows no progress dialog.
     */
    override fun onPinConfirmed(pin: String) {
        if (!Helper.isEmpty(pin)) {
            val amount = paymentView.getDebtAmountDouble()
            val authToken = Helper.getAuthToken(this)
            showProgressDialog()
            // The amount is sent as Double.toString, so an entered 5000 goes out as "5000.0".
            apiManager.refillFromIDBankAccountCard(
                    amount.toString(),
                    pin,
                    authToken,
                    selectedPaymentMethod,
                    "",
                    getRocketLinePaymentRequestData())
        }
    }

    /**
     * Copies the entered amount into the total with no fee added, so typing 2500 shows a total of
     * 2500.
     */
    override fun afterTextChanged(p0: Editable?) {
        val amount: Double = paymentView.getDebtAmountDouble()
        paymentView.setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(amount)))
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
    
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * setupView draws selectedPaymentMethod, so the extras must be read before it runs;
     * getParcelableExtra gives null for an absent extra.
     */
    override fun beforeViewCreated(savedInstanceState: Bundle?) {
        super.beforeViewCreated(savedInstanceState)
        selectedPaymentMethod = intent.getParcelableExtra(EXTRA_PAYMENT_SOURCE)
        amountRange = intent.getParcelableExtra(EXTRA_AMOUNT_RANGE)
    }

    override fun getPaymentViewContainerId(): Int {
        return R.id.scroll_main_lay
    }

    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        val amount = paymentView.getDebtAmountDouble()
        val authToken = Helper.getAuthToken(this)
        showProgressDialog()
        apiManager.refillFromIDBankAccountCard(
                amount.toString(),
                pin,
                authToken,
                selectedPaymentMethod,
                otpCode,
                getRocketLinePaymentRequestData()
        )
    }

    override fun onPaymentActionClick() {
        super.onPaymentActionClick()
        startPayment()
    }

    /**
     * Keeps the new pick so that both payment paths send it.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        super.onPaymentMethodSelected(paymentMethod)
        selectedPaymentMethod = paymentMethod
    }

    /**
     * The progress dialog is closed for every reply. Only id 181 with OpCode 0 goes further; a
     * non-zero OpCode stops here with no success alert, and an OTP or HTML step is handled in
     * place of success when the reply calls for one.
     */
    override fun handleResponse(id: Int, response: JSONObject) {
        dismissProgressDialog()
        when (id) {
            181 -> {
                if (response.getInt("OpCode") == 0) {
                    if (!handleOtpResponse(response) && !handleHtmlResponse(response)) {
                        paymentSuccess()
                    }
                }
            }
        }
    }

    /**
     * Confirming the alert clears the stack down to MainActivity with CLEAR_TOP and closes this
     * screen, the same steps goToMainScreen takes.
     */
    override fun paymentSuccess() {
        showAlert(
                "",
                getString(R.string.topup_has_been_done_successfully_key)
        ) { _, _ ->
            startActivity(
                    Intent(this, MainActivity::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
            )
            finish()
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_refill_from_i_d_bank_accounts_cards)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<AppCompatTextView>(R.id.txt_toolbar_title).text =
                getString(R.string.from_idbank_accounts_and_card_key)
        updateBalanceAndRocketLine()

        // The destination is the user's own wallet account, so its chooser is disabled and only
        // its balance is shown, and the balance only when an account is stored.
        with(paymentView) {
            changeActionButtonText(getString(R.string.top_up_key))
            showHideTotalDueLay(false)
            showHidePaymentDivider(true)
            showHideToAccountLay(true)
            setDefaultFunction(false)
            enableDisableToAccountChooseLay(false)
            val account = Helper.getAccount(this@RefillFromIDBankAccountsCardsActivity)
            if (account != null) {
                setToAccountBalance(getString(R.string.dram_sign, account.getFormattedBalance()))
            }
            setPaymentChooserTitle(getString(R.string.outgoing_account_key))
        }

        initPaymentInfo()
        // Opens the funding-source picker inside frame_container.
        findViewById<View>(R.id.choose_payment_type_lay).setOnClickListener {
            SelectPaymentMethodHelper.selectPaymentMethodRefillIdBankAccountsCards(
                    this,
                    supportFragmentManager,
                    R.id.frame_container
            )
        }
        // With no starting source from the intent, the source row keeps its layout defaults until
        // a source is picked.
        selectedPaymentMethod?.let {
            PaymentSourceHelper.initPaymentSource(
                    this,
                    findViewById<TextView>(R.id.txt_payment_type),
                    findViewById<ImageView>(R.id.img_payment_type),
                    findViewById<TextView>(R.id.txt_balance),
                    it
            )
        }
        return true
    }

    /**
     * Emptiness is checked first, so the limits are only compared against a filled field. With a
     * range of 1000 to 500000, 500 fails the minimum and 600000 fails the maximum; both bounds are
     * inclusive, so 1000 passes.
     */
    override fun validatePaymentDetails(): Boolean {
        if (paymentView.isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key)
            return false
        }

        val amount = paymentView.getDebtAmountDouble()
        amountRange?.let { range ->
            val minAmount = range.getMINAMOUNT().toDouble()
            if (amount < minAmount) {
                showInfoMessage(
                        getString(
                                R.string.minimum_amount_key,
                                Formatter.formatMoney(minAmount),
                                getString(R.string.amd_key)
                        )
                )
                return false
            }
            val maxAmount = range.getMAXAMOUNT().toDouble()
            if (amount > maxAmount) {
                showInfoMessage(
                        getString(
                                R.string.maximum_amount_key,
                                Formatter.formatMoney(maxAmount),
                                getString(R.string.amd_key)
                        )
                )
                return false
            }

        }
        return true
    }

    companion object {
        /**
         * Intent keys read in beforeViewCreated; a caller sets them to pass in the starting source
         * and the limits.
         */
        const val EXTRA_PAYMENT_SOURCE = "payment_source_extra"
        const val EXTRA_AMOUNT_RANGE = "amount_range_extra"

        /**
         * What the success alert's button does (RefillFromIdBankCardsDialogListener): back to
         * MainActivity with CLEAR_TOP, and this screen is closed.
         */
        @JvmStatic
        fun goToMainScreen(activity: RefillFromIDBankAccountsCardsActivity, dialog: DialogInterface, which: Int) {
            activity.startActivity(
                    Intent(activity, MainActivity::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
            )
            activity.finish()
        }
    }

}
