/*
 * Builds the top-up screen: setupView inflates the layout, init attaches a click handler to each
 * option, and then it reads the bank card count and sets the "new" label. Most options just open
 * another activity. The e-money option and the IDBank account option first request data and show a
 * progress dialog, then continue in handleResponse by request id. In the IDBank path, the reply
 * with id 70 is parsed into payment methods and the first one is kept in selectedPaymentMethod. It
 * is then sent, together with an optional amount range, to the activity opened when the reply with
 * id 181 arrives.
 */
package am.imwallet.android.activity.refill

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.bankcard.RefillCardActivity
import am.imwallet.android.activity.refill.loan.GetLoanActivity
import am.imwallet.android.api.BankCardApiManager
import am.imwallet.android.api.RefillManager
import am.imwallet.android.data.Account
import am.imwallet.android.data.AmountRange
import am.imwallet.android.data.PaymentMethod
import am.imwallet.android.data.ServiceModel
import am.imwallet.android.data.banking.PaymentSource
import am.imwallet.android.data.orderCard.CardFiltredData
import am.imwallet.android.util.Helper
import am.imwallet.android.util.InfoViewTimeoutCalculator
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

class Refill : ApiClient<RefillManager>() {
    /**
     * Set in setupView after init has attached the listeners; that order works because the
     * listener reads the value only when clicked. It defaults to 0 when the intent extra is
     * absent.
     */
    private var bankCardsCount: Int = 0
    private var selectedPaymentMethod: PaymentMethod? = null

    /**
     * Shows the IDBank "new" label only while the calculator reports that the timeout window still
     * allows it; otherwise the label is hidden.
     */
    private fun checkTimeoutNewLabels() {
        val infoViewTimeoutCalculator = InfoViewTimeoutCalculator()

        val bankAccountLabelNew = findViewById<View>(R.id.idbank_label_new)
        // 2678400000 ms is 31 days
        if (infoViewTimeoutCalculator.availableViewRightNow(
                2678400000L,
                1600477200000L
            )
        ) {
            bankAccountLabelNew.visibility = View.VISIBLE
        } else {
            bankAccountLabelNew.visibility = View.GONE
        }

    }

    private fun init() {
        val attachedCard = findViewById<View>(R.id.attached_card_lay)

        attachedCard.setOnClickListener {
            // With no attached cards, an alert is shown instead of opening the card refill screen.
            if (bankCardsCount > 0) {
                val i = Intent(this, BankCardRefillActivity::class.java)
                startActivity(i)
            } else {
                showInfoAlert(getString(R.string.you_dont_have_any_attached_cards_msg_key))
            }
        }

        val bankCard = findViewById<View>(R.id.bank_card_lay)

        bankCard.setOnClickListener {

            val i = Intent(this, RefillCardActivity::class.java)
            startActivity(i)
        }

        val emoney = findViewById<View>(R.id.emoney_lay)

        emoney.setOnClickListener {
            showProgressDialog()
            apiManager?.getEmoneyServiceList(Helper.getAuthToken(this))
        }

        val loan = findViewById<View>(R.id.loan_lay)

        loan.setOnClickListener {
            val i = Intent(this, GetLoanActivity::class.java)
            startActivity(i)
        }

        val bankAccount = findViewById<View>(R.id.bank_account_lay)

        bankAccount.setOnClickListener {
            val i = Intent(this, SelectRefillBankActivity::class.java)
            startActivity(i)
        }

        val idramBranches = findViewById<View>(R.id.idram_branches_lay)

        idramBranches.setOnClickListener {
            IdramLocationActivity.showIdramBranches(this)
        }

        val idramTerminal = findViewById<View>(R.id.idram_terminal_lay)

        idramTerminal.setOnClickListener {
            IdramLocationActivity.showIdramTerminals(this)
        }

        val terminalCashRefill = findViewById<View>(R.id.other_terminal_lay)

        terminalCashRefill.setOnClickListener {
            val i = Intent(this, TerminalCashRefill::class.java)
            startActivity(i)
        }

        val bankAccountLayout = findViewById<View>(R.id.idbank_account_lay)

        bankAccountLayout.setOnClickListener {
            val account: Account? = Helper.getAccount(this)

            // Only an account that exists and is not a bank client is stopped here; a null account
            // goes on to the request.
            if (account != null && !account.isBankClient()) {
                showInfoAlert(getString(R.string.must_have_bank_account_info_key))
                return@setOnClickListener
            }

            // A separate manager with this activity as its callback, so its reply reaches
            // handleResponse tagged with the id 70 passed below.
            val apiManager = BankCardApiManager(this, this)
            val currencies: ArrayList<String> = ArrayList()
            currencies.add("AMD")
            showProgressDialog()
            apiManager.getPaymentSources(
                false,
                true,
                true,
                false,
                false,
                Helper.getAuthToken(this),
                currencies, 70
            )
        }
    }

    /**
     * Turns the "Result" array into payment methods. A missing or empty array gives an empty list.
     * Each element is parsed into a PaymentSource, and the list is sorted in PaymentSource's own
     * order. For accountType 3, cardNumber takes the account number and the second PaymentMethod
     * argument is false. For any other type, including null, cardNumber takes cardId and the flag
     * is true. For example, a source with accountType 3 and accountNumber "X" yields cardNumber
     * "X" and false.
     */
    private fun parsePaymentMethods(response: JSONObject?): List<PaymentMethod> {
        val paymentMethods: MutableList<PaymentMethod> = ArrayList<PaymentMethod>()
        val paymentSources: MutableList<PaymentSource> = ArrayList()

        val jsonArray: JSONArray? = response?.optJSONArray("Result")

        if (jsonArray != null && jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                val paymentSource = Gson().fromJson(
                    jsonArray.get(i).toString(),
                    PaymentSource::class.java
                )
                paymentSources.add(paymentSource)
            }
        }

        if (paymentSources.isNotEmpty()) {
            paymentSources.sort()
            for (paymentSource in paymentSources) {
                paymentSource.let {
                    val data = CardFiltredData()
                    data.balance = it.balance
                    data.bankAccount = it.accountNumber
                    data.cardNumber = if (it.accountType != null && it.accountType == 3)
                        it.accountNumber
                    else
                        it.cardId
                    data.expiryDate = it.expiryDate
                    data.url = it.imageUrl
                    data.currency = it.currency
                    paymentMethods.add(
                        PaymentMethod(
                            data,
                            it.accountType == null || it.accountType != 3
                        )
                    )
                }
            }
        }

        return paymentMethods
    }

    override fun createApiManager(): RefillManager {
        return RefillManager(this, this)
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        if (id == 70) {
            val paymentMethods = parsePaymentMethods(response)
            // An empty list shows the same alert as a non-bank client, and the progress dialog is
            // closed first.
            if (paymentMethods.isEmpty()) {
                dismissProgressDialog()
                showInfoAlert(getString(R.string.must_have_bank_account_info_key))
            } else {
                // The progress dialog stays open here; it is closed only when the 181 reply
                // arrives.
                selectedPaymentMethod = paymentMethods[0]
                apiManager?.checkRefillFromIDBankAccountCard(Helper.getAuthToken(this))
            }
        } else if (id == 181) {
            dismissProgressDialog()

            var amountRange: AmountRange? = null

            val gson = Gson()
            val result = response.optJSONObject("AmountRange")

            result?.let {
                // A parse failure is ignored: amountRange stays null and the amount range extra is
                // left out.
                try {
                    amountRange = gson.fromJson(it.toString(), AmountRange::class.java)
                } catch (e: Exception) {
                }
            }

            val intent = Intent(this, RefillFromIDBankAccountsCardsActivity::class.java)
            // selectedPaymentMethod comes from the earlier 70 reply; if none was stored, null is
            // put as the extra.
            intent.putExtra(
                "payment_source_extra",
                selectedPaymentMethod
            )

            amountRange?.let {
                intent.putExtra("amount_range_extra", it)
            }

            startActivity(intent)
        } else if (id == 10005) {
            dismissProgressDialog()

            val type = object : TypeToken<ArrayList<ServiceModel>>() {}.type
            // getJSONArray throws if "Result" is missing, which skips the navigation.
            val list: ArrayList<ServiceModel> = Gson().fromJson(
                response.getJSONArray("Result").toString(),
                type
            )

            val intent = Intent(this, SelectEmoneyRefillOptionActivity::class.java)
            intent.putExtra("services", list)
            startActivity(intent)
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.refill)

        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).text = getString(R.string.top_up_key)

        init()

        // Read after init; the click listener uses the value only later.
        bankCardsCount = intent.getIntExtra(EXTRA_BANK_CARDS_COUNT, 0)

        checkTimeoutNewLabels()

        return true
    }

    companion object {
        const val EXTRA_BANK_CARDS_COUNT: String = "bank_cards_count"
    }
}
