/*
 * Takes the amount of a Fora Bank transfer, rechecks it with the server on each edit to get the
 * fee and a request id, and sends the transfer with the chosen accounts after PIN confirmation.
 * The recipient data and the first check arrive from ForabankSearchActivity as extras. Each edit
 * clears the request id and the fee, and sends a new check when the amount is within the limits.
 * handleResponse keeps only a check whose amount matches the field, and showCommission then shows
 * the fee and the total. transfer needs a payment account, an amount in range and a current
 * request id, and success returns to MainActivity.
 */
package am.imwallet.android.forabank

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.SelectPaymentMethodHelper
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.api.BankCardApiManager
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.PaymentMethod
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
import com.google.gson.Gson
import org.json.JSONObject

class ForabankTransferActivity : ApiClient<BankCardApiManager>(), TextWatcher {
    /** The recipient's check: the limits, then, for each amount, the fee and the request to pay. */
    private var forabankItem: ForabankItem? = null
    private var byCard = true
    private var number = ""
    private var firstName = ""
    private var lastName = ""
    private var middleName = ""
    /** The rouble account the transfer is paid from, and the account the fee is paid from (the same one if none). */
    private var paymentMethod: PaymentMethod? = null
    private var commissionMethod: PaymentMethod? = null
    /**
     * Set by each picker's click listener before the picker opens, so onPaymentMethodSelected
     * knows which of the two accounts it is filling.
     */
    private var choosingCommission = false
    private lateinit var txtAmount: EditText

    override fun createApiManager(): BankCardApiManager {
        return BankCardApiManager(this, this)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_forabank_transfer)
        forabankItem = intent.getParcelableExtra(ForabankSearchActivity.EXTRA_FORABANK_ITEM)
        byCard = intent.getBooleanExtra(ForabankSearchActivity.EXTRA_BY_CARD, true)
        number = intent.getStringExtra(ForabankSearchActivity.EXTRA_NUMBER).orEmpty()
        firstName = intent.getStringExtra(ForabankSearchActivity.EXTRA_FIRST_NAME).orEmpty()
        lastName = intent.getStringExtra(ForabankSearchActivity.EXTRA_LAST_NAME).orEmpty()
        middleName = intent.getStringExtra(ForabankSearchActivity.EXTRA_MIDDLE_NAME).orEmpty()

        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.service_title).text = getString(R.string.transfer_to_fora_bank_key)
        val info = findViewById<LinearLayout>(R.id.customer_info_container)
        info.addView(InfoField(this).apply {
            setLabel(getString(if (byCard) R.string.card_number_key else R.string.account_number_key))
            setValue(number)
        })
        info.addView(InfoField(this).apply {
            setLabel(getString(R.string.full_name_key))
            // Empty parts are dropped, so a first name, an empty middle name and a last name join
            // with a single space.
            setValue(listOf(firstName, middleName, lastName).filter { it.isNotEmpty() }.joinToString(" "))
        })
        // The amount is entered in roubles.
        findViewById<TextView>(R.id.txt_debt_amount_currency).text = getString(R.string.rur_key)

        txtAmount = findViewById(R.id.txt_amount)
        txtAmount.addTextChangedListener(this)
        findViewById<View>(R.id.choose_payment_type_lay).setOnClickListener {
            choosingCommission = false
            SelectPaymentMethodHelper.selectPaymentMethodForaBank(this, supportFragmentManager, R.id.frame_container)
        }
        findViewById<View>(R.id.choose_commission_type_lay).setOnClickListener {
            choosingCommission = true
            SelectPaymentMethodHelper.selectCommissionMethodForaBank(this, supportFragmentManager, R.id.frame_container, false)
        }
        findViewById<View>(R.id.btn_transfer).setOnClickListener { transfer() }
        return true
    }

    /**
     * Commas are dropped before parsing; empty or unparsable text gives 0.0.
     */
    private fun amount(): Double = txtAmount.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0

    /** Whether the amount is within the limits the check answered; tells the user when it is not. */
    private fun amountInRange(showAlert: Boolean): Boolean {
        // Without limits from the check, any positive amount passes.
        val range = forabankItem?.amountRange ?: return amount() > 0
        val min = range.minamount ?: 0.0
        val max = range.maxamount ?: 0.0
        // A missing minimum counts as 0, and a maximum of 0 or none means no upper limit. Example:
        // min 100, max 0 rejects 50 with the minimum message and accepts 1,000,000.
        if (amount() < min || (max > 0 && amount() > max)) {
            if (showAlert) {
                showInfoAlert(
                    getString(
                        if (amount() < min) R.string.minimum_amount_key else R.string.maximum_amount_key,
                        Formatter.formatMoney(if (amount() < min) min else max), getString(R.string.rur_key)
                    )
                )
            }
            return false
        }
        return true
    }

    private fun transfer() {
        if (paymentMethod == null) {
            showInfoAlertByResId(R.string.fill_all_fields_key)
            return
        }
        // A null requestId means the check for the typed amount has not come back yet, so the tap
        // does nothing.
        if (!amountInRange(true) || forabankItem?.requestId == null) {
            return
        }
        if (isPayWithPinEnabled()) {
            startPaymentAuthentication()
        } else {
            onPinConfirmed(getSavedPin())
        }
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        super.onPaymentMethodSelected(paymentMethod)
        if (choosingCommission) {
            commissionMethod = paymentMethod
            PaymentSourceHelper.initPaymentSource(
                this, findViewById(R.id.txt_commission_type), findViewById<ImageView>(R.id.img_commission_type),
                findViewById(R.id.txt_commission_balance), paymentMethod
            )
        } else {
            this.paymentMethod = paymentMethod
            PaymentSourceHelper.initPaymentSource(
                this, findViewById(R.id.txt_payment_type), findViewById<ImageView>(R.id.img_payment_type),
                findViewById(R.id.txt_balance), paymentMethod
            )
        }
        // The fee text and the total depend on both accounts, so they are redrawn after either one
        // changes.
        showCommission()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ConfirmPinActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            onPinConfirmed(data?.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY))
        }
    }

    override fun onPinConfirmed(pin: String?) {
        // Nothing is sent without a payment account.
        val source = paymentMethod ?: return
        if (Helper.isEmpty(pin)) return
        showProgressDialog()
        // The fee is charged to the fee account's bank account, or to the payment account when no
        // fee account was chosen.
        apiManager.transferForaBank(
            forabankItem?.requestId, (commissionMethod ?: source).cardFiltredData?.bankAccount, pin,
            Helper.getAuthToken(this), source
        )
    }

    /** The fee in the fee account's currency (roubles when it is paid from the transfer's account) and the total. */
    private fun showCommission() {
        val item = forabankItem ?: return
        if (item.requestId == null) return
        // True only when a separate fee account with a different bank account is chosen; the fee
        // is then shown in AMD and left out of the rouble total.
        val inAmd = commissionMethod != null && commissionMethod?.cardFiltredData?.bankAccount != paymentMethod?.cardFiltredData?.bankAccount
        val rur = getString(R.string.rur_key)
        findViewById<TextView>(R.id.txt_commission).text = if (inAmd) {
            Helper.getFormattedValue(item.commissionValueAMD) + " " + getString(R.string.amd_key)
        } else {
            Helper.getFormattedValue(item.commissionValueRUR) + " " + rur
        }
        // Example: an amount of 1000 with a RUR fee of "15" gives a total of 1015; with a separate
        // fee account the total is 1000.
        val total = amount() + if (inAmd) 0.0 else (item.commissionValueRUR?.toDoubleOrNull() ?: 0.0)
        findViewById<TextView>(R.id.txt_total_money).text = Helper.getFormattedValue(Formatter.formatMoney(total)) + " " + rur
        // With no rate in the check, the text is set to null and the field is cleared.
        findViewById<TextView>(R.id.txt_commission_info).text = item.commissionRate?.let { "$it %" }
    }

    override fun afterTextChanged(s: Editable?) {
        // A new amount needs a new check: its fee and a request to pay.
        forabankItem?.requestId = null
        findViewById<TextView>(R.id.txt_commission).text = ""
        findViewById<TextView>(R.id.txt_total_money).text = ""
        // No alert is shown while typing; an out-of-range amount sends no check, so the fee and
        // total stay blank.
        if (amountInRange(false)) {
            // The amount is sent as formatted money, with the number in the card or account slot
            // as in the search screen.
            apiManager.checkForaBank(
                Formatter.formatMoney(amount()), if (byCard) "" else number, if (byCard) number else "",
                firstName, lastName, middleName, Helper.getAuthToken(this)
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        when (id) {
            PaymentApiManager.ID_FORA_BANK_CHECK -> {
                val checked = Gson().fromJson(response.toString(), ForabankItem::class.java)
                // Only the check of the amount now typed counts.
                if (checked.receiveAmount?.toDoubleOrNull() == amount()) {
                    // An answer without limits keeps the limits from the earlier check.
                    forabankItem = checked.apply { if (amountRange == null) amountRange = forabankItem?.amountRange }
                    showCommission()
                }
            }
            // The answer to transferForaBank; it shows success and returns to MainActivity.
            PaymentApiManager.FORA_BANK_SERVICE_ID -> {
                dismissProgressDialog()
                showAlert("", getString(R.string.transfer_has_been_done_successfully_key)) { _, _ ->
                    startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    finish()
                }
            }
        }
    }
}
