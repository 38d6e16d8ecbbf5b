/*
 * Runs the bank-loan repayment screen: it reads the loan, its agreement code and the outgoing
 * accounts from the launching intent, sets up the shared payment view, and shows the loan's amount
 * rows plus a repayment-type picker. Picking a type from the slide-up chooser sends a check
 * request, and the response with id 192 replaces currentLoan and re-renders the screen through
 * initData. Paying goes from onPinConfirmed to makePaymentWithPinAndOtp, and the response with id
 * 1922 shows a success alert that returns to MainActivity. currentLoan, selectedRepaymentTypeIndex
 * and language are shared by all of these steps, and every displayed text is resolved through
 * getTranslationText.
 */
package am.imwallet.android.activity.payment.loanpayments

import am.idram.library.payment_screen.data.Translation
import am.imwallet.android.R
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.Account
import am.imwallet.android.data.AuthToken
import am.imwallet.android.data.PaymentMethod
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.loanRepayment.BankingLoanRepaymentModel
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpChooserFragment
import am.imwallet.android.paymentmanagment.PaymentView
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import am.imwallet.android.view.InputField
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import org.json.JSONObject

class LoanRepaymentActivity : PaymentBaseActivity<PaymentApiManager>(),
    SlideUpBaseFragment.OnActionListener,
    TextWatcher {
    /**
     * Assigned only in openChooserFragment; closeFragment reads it, so it must not run before the
     * chooser has been opened at least once, or the lateinit access throws.
     */
    private lateinit var slideUpChooserFragment: SlideUpChooserFragment
    private var spinnerField: InputField? = null
    /**
     * Starts as the parcelable from the intent and is replaced wholesale by each 192 response, so
     * fields missing from that response become null and their rows hide.
     */
    private var currentLoan: BankingLoanRepaymentModel? = null
    /**
     * An empty string when the extra is absent; it is passed unchanged to both the check and the
     * repayment requests.
     */
    private lateinit var loanAgreementCode: String
    /**
     * Chooser labels at the same indices as currentLoan.repayTypes, so a chooser position maps
     * straight back to a repayment type.
     */
    private val repaymentTypeString = ArrayList<String>()
    /**
     * Defaults to the first repayment type and is not reset when a new loan model arrives.
     */
    private var selectedRepaymentTypeIndex = 0
    /**
     * Holds the user's language code, with "hy" normalised to "am" so it can be matched against
     * Translation.lang.
     */
    private var language: String? = null

    companion object {
        const val EXTRA_CURRENT_LOAN = "extraCurrentLoan"
        const val EXTRA_LOAN_AGREEMENT_CODE = "extraCurrentLoanAgreementCode"
        /**
         * Carries a JSON string that parsePaymentMethods turns into the list of selectable source
         * accounts.
         */
        const val EXTRA_OUTGOING_ACCOUNT = "extraOutgoingAccount"

        /**
         * What the payment-success alert's button does (LoanRepaymentClickListener): back to
         * MainActivity on tab index 1 with CLEAR_TOP, and this screen is closed.
         */
        @JvmStatic
        fun onPaymentSuccessDialogClick(activity: LoanRepaymentActivity, dialog: DialogInterface, which: Int) {
            activity.startActivity(
                Intent(activity, MainActivity::class.java).putExtra("selectedTabIndex", 1)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            // Finishing after starting MainActivity keeps this screen from being reached again
            // with Back.
            activity.finish()
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_bank_loan_repayment)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        // Null when the extra is missing; later reads all go through safe calls, so a null loan
        // only leaves rows hidden and labels empty.
        currentLoan = intent.getParcelableExtra(EXTRA_CURRENT_LOAN)
        loanAgreementCode = intent.getStringExtra(EXTRA_LOAN_AGREEMENT_CODE) ?: ""
        val userSettings = UserSettings(this)
        language = userSettings.language
        // Requires the extra to hold a JSON object: a missing extra becomes an empty string, which
        // JSONObject rejects with JSONException.
        val paymentMethods = parsePaymentMethods(JSONObject(intent.getStringExtra(EXTRA_OUTGOING_ACCOUNT) ?: ""))

        // Translations are keyed by "am" rather than "hy"
        if ("hy" == language) {
            language = "am"
        }

        // Preselects the first account when there is one; otherwise only the balance line is
        // refreshed.
        if (!paymentMethods.isNullOrEmpty()) {
            selectPaymentMethod(paymentMethods[0])
        } else {
            updateBalanceAndRocketLine()
        }
        val paymentView = this.paymentView
        paymentView.showHideTotalDueLay(false)
        paymentView.showHideDebtAmountCurrency(true)
        paymentView.paymentMethodCurrencyTypes = PaymentView.PaymentMethodCurrencyTypes.DYNAMIC_ACCOUNTS
        // AMD is always offered first and the loan currency is added only when it differs, e.g. a
        // USD loan gives [AMD, USD] and an AMD loan gives [AMD]; a null loan adds "".
        val paymentSourceCurrencyList = ArrayList<String>()
        paymentSourceCurrencyList.add("AMD")
        if ("AMD" != currentLoan?.currency) {
            paymentSourceCurrencyList.add(currentLoan?.currency ?: "")
        }
        paymentView.paymentSourceCurrencyList = paymentSourceCurrencyList

        paymentView.setPaymentSourceAccountDynamic(false, true, true, false, false)
        // Provisional currency label; initAmount later replaces it with the selected card's
        // currency.
        val currency = currentLoan?.currency ?: getString(R.string.amd_key)
        paymentView.setDebtAmountCurrency(currency)

        val myAccount: Account? = Helper.getAccount(this)
        if (myAccount != null) {
            val f = getString(R.string.dram_sign, myAccount.formattedBalance)
            paymentView.setToAccountBalance(f)
        }
        paymentView.setPaymentChooserTitle(getString(R.string.outgoing_account_key))
        // Registers this activity as the TextWatcher, so every edit of the amount reaches
        // afterTextChanged.
        paymentView.addDebtAmountChangeListener(this)
        // Runs only after currentLoan and language are set, because initData reads both.
        initData()
        return true
    }

    override fun onPaymentActionClick() {
        super.onPaymentActionClick()
        startPayment()
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        super.onPaymentMethodSelected(paymentMethod)
        initAmount()
    }

    /**
     * Returns the value of the first entry whose lang equals language ignoring case, e.g. "am"
     * matches "AM"; it returns an empty string for a null or empty list, a null value or no match.
     */
    private fun getTranslationText(translationList: List<Translation>?): String {
        if (translationList != null && translationList.isNotEmpty()) {
            for (i in translationList.indices) {
                if (translationList[i].lang.equals(language, true)) {
                    return translationList[i].value.orEmpty()
                }
            }
        }
        return ""
    }

    private fun initData() {
        // Each block below shows its row only when the field is non-null and non-empty, and
        // appends the loan currency to the raw string as received.
        if (currentLoan?.nextPaymant != null && currentLoan?.nextPaymant!!.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.lay_principal_amount).visibility = View.VISIBLE
            val txtValue = findViewById<AppCompatTextView>(R.id.txt_principal_amount_value)
            txtValue.text = "${currentLoan?.nextPaymant} ${currentLoan?.currency}"
        } else {
            findViewById<RelativeLayout>(R.id.lay_principal_amount).visibility = View.GONE
        }

        if (currentLoan?.nextIntPaymant != null && currentLoan?.nextIntPaymant!!.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.lay_interest_amount).visibility = View.VISIBLE
            val txtValue = findViewById<AppCompatTextView>(R.id.txt_interest_amount_value)
            txtValue.text = "${currentLoan?.nextIntPaymant} ${currentLoan?.currency}"
        } else {
            findViewById<RelativeLayout>(R.id.lay_interest_amount).visibility = View.GONE
        }

        if (currentLoan?.monthlyCommission != null && currentLoan?.monthlyCommission!!.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.lay_account_monthly_service).visibility = View.VISIBLE
            val txtValue = findViewById<AppCompatTextView>(R.id.txt_account_monthly_service_value)
            // The monthly service fee uses commissionCur instead of the loan currency.
            txtValue.text = "${currentLoan?.monthlyCommission} ${currentLoan?.commissionCur}"
        } else {
            findViewById<RelativeLayout>(R.id.lay_account_monthly_service).visibility = View.GONE
        }

        if (currentLoan?.pastDuePrincipalAmount != null && currentLoan?.pastDuePrincipalAmount!!.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.lay_past_due_amount).visibility = View.VISIBLE
            val txtValue = findViewById<AppCompatTextView>(R.id.txt_past_due_amount_value)
            txtValue.text = "${currentLoan?.pastDuePrincipalAmount} ${currentLoan?.currency}"
        } else {
            findViewById<RelativeLayout>(R.id.lay_past_due_amount).visibility = View.GONE
        }

        if (currentLoan?.pastDueInterestsAmount != null && currentLoan?.pastDueInterestsAmount!!.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.lay_overdue_interest_amount).visibility = View.VISIBLE
            val txtValue = findViewById<AppCompatTextView>(R.id.txt_overdue_interest_amount_value)
            txtValue.text = "${currentLoan?.pastDueInterestsAmount} ${currentLoan?.currency}"
        } else {
            findViewById<RelativeLayout>(R.id.lay_overdue_interest_amount).visibility = View.GONE
        }

        if (currentLoan?.penaltyAmount != null && currentLoan?.penaltyAmount!!.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.lay_penalty).visibility = View.VISIBLE
            val txtValue = findViewById<AppCompatTextView>(R.id.txt_penalty_value)
            txtValue.text = "${currentLoan?.penaltyAmount} ${currentLoan?.currency}"
        } else {
            findViewById<RelativeLayout>(R.id.lay_penalty).visibility = View.GONE
        }

        if (currentLoan?.vetcur != null && currentLoan?.vetcur!!.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.lay_total_due_to_pay).visibility = View.VISIBLE
            val txtValue = findViewById<AppCompatTextView>(R.id.txt_total_due_to_pay_value)
            txtValue.text = "${currentLoan?.vetcur} ${currentLoan?.currency}"
        } else {
            findViewById<RelativeLayout>(R.id.lay_total_due_to_pay).visibility = View.GONE
        }

        // A new field is built on every initData call; the container is cleared first, so a
        // refresh after a 192 response replaces the field instead of adding a second one.
        spinnerField = InputField(this)
        spinnerField?.field?.id = R.id.spinner_field
        spinnerField?.field?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.triangle_down,
            0
        )
        // getOrNull yields an empty label when there are no repayment types or the index is past
        // the end.
        spinnerField?.setFieldValue(
            getTranslationText(
                currentLoan?.repayTypes?.getOrNull(selectedRepaymentTypeIndex)?.translation
            )
        )
        // Not focusable, so a tap opens the chooser instead of the keyboard.
        spinnerField?.field?.isFocusable = false
        spinnerField?.field?.setBackgroundColor(resources.getColor(android.R.color.transparent))
        spinnerField?.field?.setOnClickListener { openChooserFragment() }
        val spinnerContainer = findViewById<LinearLayout>(R.id.spinner_container)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        val spinnerFieldLay = LinearLayout.LayoutParams(-1, -2)
        spinnerContainer.removeAllViews()
        spinnerContainer.addView(spinnerField, spinnerFieldLay)

        // Labels and amount are rebuilt from whichever loan model is current, both on open and
        // after each check response.
        initRepaymentList()
        initAmount()
        findViewById<LinearLayout>(R.id.lay_main).visibility = View.VISIBLE
        // The loan's info message is shown on every initData call, not only on first open.
        showInfoAlert(getTranslationText(currentLoan?.infoMessage?.translation))
    }

    private fun initRepaymentList() {
        // When repayTypes is null or empty, the previous labels are left in place, since the list
        // is cleared only inside this branch.
        if (currentLoan?.repayTypes != null && currentLoan?.repayTypes!!.isNotEmpty()) {
            repaymentTypeString.clear()
            for (i in currentLoan?.repayTypes!!.indices) {
                repaymentTypeString.add(getTranslationText(currentLoan?.repayTypes?.get(i)?.translation))
            }
        }
    }

    /**
     * Does nothing while the selected method has no card data. An AMD account gets amountInAMD and
     * any other gets amountInLoanCurrency, e.g. a USD account with amountInLoanCurrency "120.00"
     * fills the amount with "120.00"; a missing value fills an empty string.
     */
    private fun initAmount() {
        if (getPaymentMethod().cardFiltredData != null) {
            val paymentView = this.paymentView
            val currency = if (getPaymentMethod().cardFiltredData.currency == null) {
                getString(R.string.amd_key)
            } else {
                getPaymentMethod().cardFiltredData.currency
            }
            paymentView.setDebtAmountCurrency(currency)
            if (getPaymentMethod().cardFiltredData.currency == "AMD") {
                paymentView.setDebtAmount(if (TextUtils.isEmpty(currentLoan?.amountInAMD)) "" else currentLoan?.amountInAMD!!)
            } else {
                paymentView.setDebtAmount(if (TextUtils.isEmpty(currentLoan?.amountInLoanCurrency)) "" else currentLoan?.amountInLoanCurrency!!)
            }
        }
    }

    /**
     * A new chooser is created on each open and kept in the field for closeFragment; the
     * back-stack entry lets Back dismiss it too.
     */
    private fun openChooserFragment() {
        val fm = supportFragmentManager
        val fragmentTransaction = fm.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        slideUpChooserFragment = SlideUpChooserFragment.newInstance(
            getString(R.string.select_repayment_method_key),
            "",
            repaymentTypeString, false
        )
        slideUpChooserFragment.onActionListener = this
        fragmentTransaction.add(R.id.frame_container, slideUpChooserFragment)
        fragmentTransaction.addToBackStack("suff")
        fragmentTransaction.commit()
    }

    /**
     * pos indexes repaymentTypeString, which lines up with repayTypes. The check request sends
     * that type's id, or "0" when there are no types, and its reply arrives in handleResponse as
     * id 192.
     */
    override fun onItemsChoose(pos: Int) {
        selectedRepaymentTypeIndex = pos
        spinnerField?.setFieldValue(
            getTranslationText(
                currentLoan?.repayTypes?.get(
                    selectedRepaymentTypeIndex
                )?.translation
            )
        )
        showProgressDialog()
        val repayId = if (currentLoan?.repayTypes == null || currentLoan?.repayTypes!!.isEmpty()) "0" else currentLoan?.repayTypes!![selectedRepaymentTypeIndex]?.id.toString()
        val authToken: AuthToken = Helper.getAuthToken(this)
        apiManager.checkIdbankLoanRepayment(authToken, loanAgreementCode, repayId)
        // The chooser closes right after the request is sent, while the progress dialog stays up
        // until the response arrives.
        closeFragment()
    }

    /**
     * Removes the fragment and pops the back-stack entry added in openChooserFragment, so Back
     * does not return to an empty chooser.
     */
    private fun closeFragment() {
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
        ft.remove(slideUpChooserFragment)
        ft.commit()
        fragmentManager.popBackStack()
    }

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        // Dismissed before the id is checked, so the dialog also closes for ids this screen
        // otherwise ignores.
        dismissProgressDialog()
        when (id) {
            // Loan details for the chosen repayment type
            192 -> {
                // Replaces the whole model, then re-renders rows, labels, amount and info message
                // from it.
                currentLoan = Gson().fromJson(response.toString(), BankingLoanRepaymentModel::class.java)
                initData()
            }

            // Repayment done
            1922 -> {
                dismissProgressDialog()
                paymentSuccess()
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Recomputes the total from the current amount on each edit, shown in the card's currency;
     * skipped when no card data is selected.
     */
    override fun afterTextChanged(s: Editable?) {
        val cardData = getPaymentMethod().cardFiltredData ?: return
        val paymentView = this.paymentView
        paymentView.setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(paymentView.getDebtAmountDouble())),
                cardData.currency
        )
    }

    override fun getPaymentViewContainerId(): Int {
        return R.id.lay_main
    }

    /**
     * Uses the loan's translated success message; the button leads to the same navigation as
     * onPaymentSuccessDialogClick.
     */
    override fun paymentSuccess() {
        val successMessage = currentLoan?.successMessage?.translation
        showAlert("", getTranslationText(successMessage)) { _, _ ->
            startActivity(
                Intent(this, MainActivity::class.java).putExtra("selectedTabIndex", 1)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
    }

    override fun onPinConfirmed(s: String?) {
        // A null or empty PIN sends nothing; otherwise the payment goes out with an empty OTP.
        if (!Helper.isEmpty(s)) {
            makePaymentWithPinAndOtp(s!!, "")
        }
    }

    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        showProgressDialog()
        // The repayment type id is chosen the same way as in onItemsChoose, with "0" when the loan
        // lists no types.
        val repayId = if (currentLoan?.repayTypes == null || currentLoan?.repayTypes!!.isEmpty()) "0" else currentLoan?.repayTypes!![selectedRepaymentTypeIndex]?.id.toString()
        val authToken: AuthToken = Helper.getAuthToken(this)
        // The amount is sent as the formatMoney string of the entered value, together with the
        // chosen source method and the PIN.
        apiManager.idBankLoanRepayment(
                authToken,
                loanAgreementCode,
                repayId,
                Formatter.formatMoney(paymentView.getDebtAmountDouble()),
                getPaymentMethod(),
                pin
        )
    }

    /**
     * Rejects an empty amount first, then any amount of zero or less; only a positive amount
     * passes.
     */
    override fun validatePaymentDetails(): Boolean {
        return when {
            paymentView.isEmptyDebtAmount() -> {
                showInfoAlertByResId(R.string.fill_all_fields_key)
                false
            }
            paymentView.getDebtAmountDouble() <= 0.0 -> {
                // 1 / 100.0 is 0.01, the minimum shown in the message together with the loan
                // currency.
                val amount = Formatter.formatMoney(1 / 100.0)
                showInfoAlert(getString(R.string.minimum_amount_key, amount, currentLoan?.currency))
                false
            }

            else -> true
        }
    }
}
