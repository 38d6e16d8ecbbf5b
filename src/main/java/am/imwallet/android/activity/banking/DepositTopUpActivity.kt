/*
 * Lets the user top up a bank deposit from an outgoing account or card. setupView reads the
 * deposit and the source from the intent, fixes the source as the payment method and sets up the
 * shared payment view. Amount edits refresh the shown total through the TextWatcher callbacks.
 * Once a PIN is confirmed, makeDeposit sends the request, and a response with request code 175
 * shows a success alert that returns to MainActivity.
 */
package am.imwallet.android.activity.banking

import am.imwallet.android.R
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.PaymentMethod
import am.imwallet.android.data.banking.BankingDepositModel
import am.imwallet.android.data.banking.PaymentSource
import am.imwallet.android.data.orderCard.CardFiltredData
import am.imwallet.android.paymentmanagment.PaymentView
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import org.json.JSONObject

class DepositTopUpActivity : PaymentBaseActivity<PaymentApiManager>(), TextWatcher {
    /**
     * Deposit being topped up, read from the intent in setupView; its currency and id go into the
     * request and the header fields.
     */
    private var currentDeposit: BankingDepositModel? = null

    /**
     * Copies the outgoing source into the card data the payment view uses; when the source is
     * null, every value passed to the setters is null.
     */
    private fun getCardFilterData(paymentSource: PaymentSource?, isDebitCard: Boolean): CardFiltredData {
        val mData = CardFiltredData()
        mData.setBalance(paymentSource?.balance)
        mData.setBankAccount(paymentSource?.accountNumber)
        // The card number slot gets the card id for cards but the account number for plain
        // accounts, while the bank account always gets the account number.
        val cardId = if (isDebitCard) paymentSource?.cardId else paymentSource?.accountNumber
        mData.setCardNumber(cardId)
        mData.setExpiryDate(paymentSource?.expiryDate)
        mData.setUrl(paymentSource?.imageUrl)
        mData.setCurrency(paymentSource?.currency)
        return mData
    }

    private fun initData() {
        val txtBalanceValue = findViewById<AppCompatTextView>(R.id.txt_balance_value)
        txtBalanceValue.text = "${currentDeposit?.amount} ${currentDeposit?.currency}"

        val txtAgreementCodeValue = findViewById<AppCompatTextView>(R.id.txt_agreement_code_value)
        txtAgreementCodeValue.text = currentDeposit?.id
    }

    override fun createApiManager() = PaymentApiManager(this, this)

    override fun getPaymentViewContainerId() = R.id.lay_main

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_deposit_topup)

        val btnBack = findViewById<ImageView>(R.id.btn_back)
        btnBack.setOnClickListener { onBackPressed() }

        currentDeposit = intent.getParcelableExtra(EXTRA_CURRENT_DEPOSIT)

        val mOutgoingAccount = intent.getParcelableExtra<PaymentSource>(EXTRA_OUTGOING_ACCOUNT)

        // account type 3 is a plain account, anything else is a card
        val isCard = mOutgoingAccount?.accountType != 3

        // When the outgoing extra is missing, accountType is null, which is not 3, so the source
        // is treated as a card.
        val cardFilterData = getCardFilterData(mOutgoingAccount, isCard)

        val paymentMethod = PaymentMethod(cardFilterData, isCard)

        // makeDeposit and afterTextChanged later read the bank account and currency back through
        // getPaymentMethod().
        selectPaymentMethod(paymentMethod)

        paymentView.showHideTotalDueLay(false)
        paymentView.showHideDebtAmountCurrency(true)
        paymentView.paymentMethodCurrencyTypes = PaymentView.PaymentMethodCurrencyTypes.DYNAMIC_ACCOUNTS
        val paymentSourceCurrencyList = ArrayList<String>()

        // The accepted currency list has a single entry: the deposit's currency, or the amd_key
        // string when the deposit has none.
        val currency = currentDeposit?.currency ?: getString(R.string.amd_key)

        paymentSourceCurrencyList.add(currency)
        paymentView.paymentSourceCurrencyList = paymentSourceCurrencyList
        paymentView.setPaymentSourceAccountDynamic(false, true,
                true, false, false)
        paymentView.setDebtAmountCurrency(currency)
        paymentView.setPaymentChooserTitle(getString(R.string.outgoing_account_key))
        // This activity's TextWatcher methods now receive edits to the amount field; only
        // afterTextChanged does any work.
        paymentView.addDebtAmountChangeListener(this)

        // The first total uses the outgoing source's currency, not the deposit's.
        paymentView.setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(paymentView.getDebtAmountDouble())),
                paymentMethod.cardFiltredData.currency)

        initData()

        return true
    }

    /**
     * Left empty; in this activity the request is sent only from onPinConfirmed.
     */
    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {}

    override fun validatePaymentDetails(): Boolean {
        if (paymentView.isEmptyDebtAmount()) {
            showInfoAlert(getString(R.string.fill_all_fields_key))
            return false
        } else if (paymentView.getDebtAmountDouble() < 1.0) {
            val minimumBalanceString =
                    Formatter.formatMoney(1.0)
            val info = getString(R.string.minimum_amount_key, minimumBalanceString, currentDeposit?.currency)
            showInfoAlert(info)
            return false
        }

        return true
    }

    override fun onPinConfirmed(pin: String) {
        // If Helper.isEmpty reports the pin as empty, no progress dialog is shown and no request
        // is sent.
        if (!Helper.isEmpty(pin)) {
            showProgressDialog()
            makeDeposit(pin)
        }
    }

    private fun makeDeposit(pin: String) {
        // The amount is sent through Double.toString, so an entry of 1500 goes out as "1500.0";
        // the source is the bank account set in getCardFilterData.
        apiManager.bankDepositTopUp(Helper.getAuthToken(this), currentDeposit?.currency,
                paymentView.getDebtAmountDouble().toString(), currentDeposit?.id, getPaymentMethod().cardFiltredData.bankAccount, pin)
    }

    override fun onPaymentActionClick() {
        super.onPaymentActionClick()

        startPayment()

    }

    override fun handleResponse(requestCode: Int, response: JSONObject?) {
        // 175: deposit top-up request
        if (requestCode == 175) {
            // Only code 175 dismisses the progress dialog, and the response body is not read
            // before the success alert.
            dismissProgressDialog()
            paymentSuccess()
        }
    }

    override fun paymentSuccess() {
        showAlert(resources.getString(R.string.info_key),
                resources.getString(R.string.topup_has_been_done_successfully_key)) { _, _ ->
            startActivity(Intent(this@DepositTopUpActivity, MainActivity::class.java)
                    .putExtra("selectedTabIndex", 1)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            // finishAffinity closes this activity and those beneath it in the task that share its
            // affinity, after MainActivity has been started with CLEAR_TOP.
            finishAffinity()
        }

    }

    override fun afterTextChanged(s: Editable?) {
        // Recomputes the shown total on each amount edit, in the payment method's currency.
        paymentView.setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(paymentView.getDebtAmountDouble())),
                getPaymentMethod().cardFiltredData.currency)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    companion object {
        const val EXTRA_CURRENT_DEPOSIT = "extraCurrentDeposit"
        const val EXTRA_OUTGOING_ACCOUNT = "extraOutgoingAccount"

        /**
         * What the top-up success alert's button does (DepositTopUpClickListener): MainActivity
         * on tab index 1 with CLEAR_TOP, then finishAffinity.
         */
        @JvmStatic
        fun onAlertButtonClick(activity: DepositTopUpActivity, dialog: DialogInterface, which: Int) {
            // Same navigation as the alert lambda in paymentSuccess, reachable statically with the
            // activity passed in.
            activity.startActivity(Intent(activity, MainActivity::class.java)
                    .putExtra("selectedTabIndex", 1)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            activity.finishAffinity()
        }
    }
}
