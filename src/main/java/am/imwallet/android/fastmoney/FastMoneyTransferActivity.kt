/*
 * Collects the amount, currency and incoming account for a remittance and asks the server to
 * credit it; the transfer system, code, sender and country arrive as intent extras. setupView
 * reads the extras and wires the listeners. The currency chooser answers through onItemsChoose and
 * the account picker through onPaymentMethodSelected, and both fill the fields the confirm button
 * checks. Confirming goes either through the PIN screen, whose result comes back in
 * onActivityResult, or straight to onPinConfirmed with the saved PIN. onPinConfirmed sends
 * receiveMoney, and handleResponse shows success and returns to MainActivity. amount() reparses
 * the field each time, so the total, the check and the request all read what is typed now.
 */
package am.imwallet.android.fastmoney

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.SelectPaymentMethodHelper
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.PaymentMethod
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpChooserFragment
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PaymentSourceHelper
import am.imwallet.android.view.InfoField
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONObject

class FastMoneyTransferActivity : ApiClient<PaymentApiManager>(), View.OnClickListener,
    TextWatcher, SlideUpBaseFragment.OnActionListener {

    companion object {
        /**
         * Keys that FastMoneyTransferCompaniesActivity fills; setupView turns a missing extra into
         * an empty string.
         */
        const val EXTRA_TRANSFER_SYSTEM = "transfer_system_extra"
        const val EXTRA_TRANSFER_CODE = "transfer_code_extra"
        const val EXTRA_SENDER_NAME = "sender_name_extra"
        const val EXTRA_SOURCE_COUNTRY = "source_country_extra"
        /** The currencies a remittance can come in. */
        private val CURRENCIES = arrayListOf("AMD", "USD", "EUR", "RUR")
    }

    private var transferSystem = ""
    private var transferCode = ""
    private var senderName = ""
    private var sourceCountry = ""
    /**
     * Starts as AMD, the first entry of CURRENCIES, and labels the amount and the total; only
     * onItemsChoose changes it.
     */
    private var currency = "AMD"
    /** The account the money goes to; none until the user picks one. */
    private var incomingAccount: PaymentMethod? = null
    private lateinit var txtAmount: EditText

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_fast_money_transfer)
        transferSystem = intent.getStringExtra(EXTRA_TRANSFER_SYSTEM).orEmpty()
        transferCode = intent.getStringExtra(EXTRA_TRANSFER_CODE).orEmpty()
        senderName = intent.getStringExtra(EXTRA_SENDER_NAME).orEmpty()
        sourceCountry = intent.getStringExtra(EXTRA_SOURCE_COUNTRY).orEmpty()

        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.service_title).text = transferSystem
        // What the user told about the remittance, shown above the amount.
        val info = findViewById<LinearLayout>(R.id.customer_info_container)
        addInfoField(info, getString(R.string.transfer_code_key), transferCode)
        addInfoField(info, getString(R.string.sender_name_key), senderName)
        addInfoField(info, getString(R.string.sender_country_key), sourceCountry)

        txtAmount = findViewById(R.id.txt_amount)
        // The activity is its own TextWatcher; of the three callbacks, only afterTextChanged does
        // work.
        txtAmount.addTextChangedListener(this)
        findViewById<TextView>(R.id.txt_currency).text = currency
        // The fee is shown as 0 once and is never updated.
        findViewById<TextView>(R.id.txt_commission).text = Helper.getFormattedValue(0.0)
        findViewById<View>(R.id.currency_lay).setOnClickListener(this)
        findViewById<View>(R.id.choose_payment_type_lay).setOnClickListener(this)
        findViewById<View>(R.id.btn_confirm).setOnClickListener(this)
        return true
    }

    private fun addInfoField(container: LinearLayout, label: String, value: String) {
        val field = InfoField(this)
        field.setLabel(label)
        field.setValue(value)
        container.addView(field)
    }

    /**
     * Commas are dropped before parsing, so "1,250.5" gives 1250.5; empty or unparsable text gives
     * 0.0, which the confirm check rejects.
     */
    private fun amount(): Double = txtAmount.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.currency_lay -> {
                Helper.closeKeyboard(this, txtAmount)
                // The chooser reports the tapped position to onItemsChoose, which uses it as an
                // index into CURRENCIES.
                val fragment = SlideUpChooserFragment.newInstance("", getString(R.string.select_currency_key), CURRENCIES, false)
                fragment.onActionListener = this
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
                    .add(R.id.frame_container, fragment)
                    .addToBackStack("currency_chooser")
                    .commit()
            }
            // The incoming account is one of the user's accounts in AMD or in the remittance's currency.
            R.id.choose_payment_type_lay -> SelectPaymentMethodHelper.selectPaymentMethodForReceiveMoneyAccounts(
                this, supportFragmentManager, R.id.frame_container, currency
            )
            R.id.btn_confirm -> {
                // Both a positive amount and a chosen account are needed; "0" or "abc" parse to
                // 0.0 and show the fill-all-fields alert.
                if (amount() <= 0.0 || incomingAccount == null) {
                    showInfoAlertByResId(R.string.fill_all_fields_key)
                    return
                }
                // With PIN entry enabled, ConfirmPinActivity answers through onActivityResult;
                // otherwise the saved PIN goes directly to onPinConfirmed.
                if (isPayWithPinEnabled()) {
                    startPaymentAuthentication()
                } else {
                    onPinConfirmed(getSavedPin())
                }
            }
        }
    }

    override fun onItemsChoose(pos: Int) {
        // Example: with a USD account, switching from USD to EUR clears it, while an AMD account
        // or picking the same currency keeps it. With no account the test passes and null is
        // simply set again.
        if (currency != CURRENCIES[pos] && !"AMD".equals(incomingAccount?.cardFiltredData?.currency, ignoreCase = true)) {
            // A non-AMD account may not take the new currency, so it must be picked again.
            incomingAccount = null
        }
        currency = CURRENCIES[pos]
        findViewById<TextView>(R.id.txt_currency).text = currency
        // Redraws the total so it carries the new currency label.
        afterTextChanged(null)
        // Goes through the back dispatcher, where the open chooser's callback slides it out and
        // pops its entry.
        onBackPressed()
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        // The base handling runs first; the account is then kept for the request and its name,
        // icon and balance are shown.
        super.onPaymentMethodSelected(paymentMethod)
        incomingAccount = paymentMethod
        PaymentSourceHelper.initPaymentSource(
            this,
            findViewById(R.id.txt_payment_type),
            findViewById<ImageView>(R.id.img_payment_type),
            findViewById(R.id.txt_balance),
            paymentMethod
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful PIN result goes on; a cancel leaves the screen as it was.
        if (requestCode == ConfirmPinActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            onPinConfirmed(data?.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY))
        }
    }

    override fun onPinConfirmed(pin: String?) {
        // A null or empty PIN stops here, before any progress dialog or request.
        if (Helper.isEmpty(pin)) return
        showProgressDialog()
        apiManager.receiveMoney(
            Helper.getAuthToken(this), pin, transferSystem, transferCode, senderName, sourceCountry,
            amount(), currency, incomingAccount
        )
    }

    override fun afterTextChanged(s: Editable?) {
        // Receiving is free, so the total is the amount itself.
        findViewById<TextView>(R.id.txt_total_money).text =
            Helper.getFormattedValue(Formatter.formatMoney(amount())) + " " + currency
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        // Only the receive answer is handled here; other ids are ignored.
        if (id == PaymentApiManager.ID_RECEIVE_ONLINE_MONEY) {
            dismissProgressDialog()
            showAlert("", getString(R.string.fast_money_received_successfully_key)) { _, _ ->
                startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                // Finishes this screen so going back from MainActivity does not return to a
                // transfer that is already done.
                finish()
            }
        }
    }
}
