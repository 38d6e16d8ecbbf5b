/*
 * Shows the final screen of an application for a LOAN, CREDIT_LINE or ROCKET_LINE, chosen by an
 * ApplyLoanType intent extra, and drives the server steps for it. setupView binds the views,
 * decodes the loan data passed in by the caller and fills the screen through initData or
 * initRocketLineData. The user picks an amount on a seek bar (LOAN and CREDIT_LINE only), ticks
 * two consent boxes and confirms with a PIN. handleResponse then chains the process calls,
 * retrying on unfinished codes. ROCKET_LINE makes no process call: confirmLoan hands a JSON result
 * back to the caller. The shared state is the lateinit fields, so applyLoanType and the decoded
 * loan data must be set before most members run.
 */
package am.imwallet.android.activity.banking

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.util.formattedDateType
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.api.PersonalDataManager
import am.imwallet.android.data.RocketLineData
import am.imwallet.android.data.RocketLineDate
import am.imwallet.android.data.RocketLinePaymentParamRequestData
import am.imwallet.android.data.RocketLinePaymentRequestData
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.banking.ApplyLoanInfoModel
import am.imwallet.android.data.banking.ApplyLoanPaymentInfo
import am.imwallet.android.data.banking.UserCesInfo
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Helper

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson

import org.json.JSONObject

/**
 * Most fields are lateinit and are filled in setupView according to applyLoanType, so a member
 * that reads a field belonging to another loan type throws.
 */
class ApplyLoanActivity : ApiClient<BankClientApiManger>() {

    /**
     * Created only when the loan info has a non-empty message. Readers therefore check
     * ::rewritableEditText.isInitialized first.
     */
    private lateinit var rewritableEditText: RewritableEditText
    /**
     * User language code, with "hy" changed to "am" in setupView. It selects the PDF path in
     * loaTermsAndCondition.
     */
    private var language = ""

    /**
     * Consent boxes. The second one can be ticked only while the first is ticked, and confirm is
     * enabled only when both are ticked.
     */
    private lateinit var checkBoxTermFirst: CheckBox
    private lateinit var checkBoxTermSecond: CheckBox

    /**
     * Starts as the payment info embedded in currentLoanInfo and is replaced by each result parsed
     * in the 228 branch. Its annualInterestRate is what confirmLoan sends.
     */
    private lateinit var calculatedLoanInfo: ApplyLoanPaymentInfo
    private lateinit var currentLoanInfo: ApplyLoanInfoModel

    // UI Elements
    private lateinit var txtChosedAmount: TextView
    private lateinit var txtTerm: TextView
    private lateinit var txtMaturityLoanDate: TextView
    private lateinit var txtLoanInterestRate: TextView
    private lateinit var txtLoanMonthlyPayment: TextView
    private lateinit var txtLoanmaxAmount: TextView
    private lateinit var txtLoanMinAmount: TextView
    private lateinit var txtDahkFirtInfo: TextView
    private lateinit var txtDahkSecondfInfo: TextView

    private lateinit var btnCancel: ImageView
    private lateinit var btnConfirm: Button

    private lateinit var loanAmountSeekBar: SeekBar
    private lateinit var layCesInfo: LinearLayout

    /**
     * Slider bounds in whole units, parsed in initData from comma-grouped strings; for example
     * "1,500,000" becomes 1500000.
     */
    private var maximumAmount = 0
    private var minmumAmount = 0

    /**
     * ROCKET_LINE-only values, read from intent extras in setupView; a missing string extra
     * becomes "".
     */
    private lateinit var rocketLineType: String
    private lateinit var rocketLineData: RocketLineDate
    private lateinit var rocketLinePayAmount: String
    private lateinit var totalPayAmount: String
    private lateinit var currentRocketLineData: RocketLineData
    private lateinit var extraAccountIdOrMemberCode: String

    private lateinit var applyLoanType: ApplyLoanType
    /**
     * Process id supplied by the caller. It is sent with the set, invoke, finalize and delete
     * calls.
     */
    private var currentProcessId: String? = null

    /**
     * Set only in the 235 branch. confirmLoan returns it to the caller inside the ROCKET_LINE
     * result.
     */
    private var signMessage: String = ""
    /**
     * Masked card number, set only for CREDIT_LINE. For other types it stays "" and is sent as
     * such.
     */
    private var extraMaskekNumber: String = ""
    private lateinit var extraRepaymentDate: String
    /**
     * Chosen amount as plain digits without grouping commas. It starts at the maximum and changes
     * with the slider. It is sent with the calculate, offer, leaflet and confirm requests.
     */
    private lateinit var userChooseAmount: String


    /**
     * Intent keys for callers. setupView loads data only when both are present.
     */
    companion object {
        @JvmStatic
        val EXTRA_LOAN_INFO = "loaInfoExtra"
        @JvmStatic
        val EXTRA_LOAN_PROCESS_ID = "loanProcessIdExtra"
    }

    /**
     * Builds the API manager used by every request in this activity.
     */
    override fun createApiManager(): BankClientApiManger = BankClientApiManger(this, this)

    /**
     * Dispatches server replies by request id. The 230 branch starts invokeLoanProcess. The 231
     * branch moves on to finalizeLoan on OpCode 0. The 234 branch reports the final outcome. In
     * every step, OpCode 155 ends the flow with an error alert and a return to the main screen,
     * and any other code re-sends the same step after 5 s.
     */
    override fun handleResponse(id: Int, response: JSONObject?) {
        when (id) {
            // Finalisation outcome, handled separately per loan type. Only the alert text differs
            // between LOAN and CREDIT_LINE.
            234 -> {
                // The response must be non-null here; the !! throws otherwise.
                val opCode = response!!.optInt("OpCode");
                when(applyLoanType){
                    ApplyLoanType.LOAN -> {
                        // OpCode 0 is success. Navigation waits until the user closes the alert.
                        if (opCode == 0) {
                            this@ApplyLoanActivity.showAlert(
                                    getString(R.string.info_key),
                                    getString(R.string.loan_application_confirmation_key)
                            ) { _, _ ->
                                val i = Intent(this, MainActivity::class.java)
                                // Opens tab index 1 of the main screen. finishAffinity removes
                                // this activity and the ones below it in the task, so Back cannot
                                // return into the application flow.
                                i.putExtra("selectedTabIndex", 1)
                                dismissProgressDialog()
                                startActivity(i)
                                finishAffinity()
                            }
                        } else if (opCode == 155) {
                            dismissProgressDialog()
                            this@ApplyLoanActivity.showErrorAlert(response.optString("OpDesc")) { _ ->
                                val i = Intent(this, MainActivity::class.java)
                                i.putExtra("selectedTabIndex", 1)
                                dismissProgressDialog()
                                startActivity(i)
                                finishAffinity()
                            }
                        } else {
                            // Any other code polls finalizeLoan again after 5000 ms. This repeats
                            // on every such reply and this code sets no limit. Example: codes 7,
                            // 7, 0 give two retries 5 s apart and then the success alert.
                            Handler().postDelayed({
                                apiManager.finalizeLoan(Helper.getAuthToken(this), currentProcessId, "")
                            }, 5000)
                        }
                    }
                    ApplyLoanType.ROCKET_LINE -> {

                    }
                    ApplyLoanType.CREDIT_LINE -> {
                        // Same decision table as the LOAN branch above, with the credit line
                        // confirmation text.
                        if (opCode == 0) {
                            this@ApplyLoanActivity.showAlert(
                                    getString(R.string.info_key),
                                    getString(R.string.credit_line_application_confirmation_key)
                            ) { _, _ ->
                                val i = Intent(this, MainActivity::class.java)
                                i.putExtra("selectedTabIndex", 1)
                                dismissProgressDialog()
                                startActivity(i)
                                finishAffinity()
                            }
                        } else if (opCode == 155) {
                            dismissProgressDialog()
                            this@ApplyLoanActivity.showErrorAlert(response.optString("OpDesc")) { _ ->
                                val i = Intent(this, MainActivity::class.java)
                                i.putExtra("selectedTabIndex", 1)
                                dismissProgressDialog()
                                startActivity(i)
                                finishAffinity()
                            }
                        } else {
                            Handler().postDelayed({
                                apiManager.finalizeLoan(Helper.getAuthToken(this), currentProcessId, "")
                            }, 5000)
                        }
                    }
                }

            }

            // Outcome of the process invocation. Success moves on to finalisation.
            231 -> {
                val opCode = response!!.optInt("OpCode");
                if (opCode == 0) {
                    apiManager.finalizeLoan(Helper.getAuthToken(this), currentProcessId, "")
                } else if (opCode == 155) {
                    // As in the 234 branch, 155 stops the flow and returns to the main screen
                    // after the alert.
                    dismissProgressDialog()
                    this@ApplyLoanActivity.showErrorAlert(response.optString("OpDesc")) { _ ->
                        val i = Intent(this, MainActivity::class.java)
                        i.putExtra("selectedTabIndex", 1)
                        dismissProgressDialog()
                        startActivity(i)
                        finishAffinity()
                    }
                } else {
                    // retry invoking the loan process
                    Handler().postDelayed({
                        // Re-sends with the same arguments as the 230 branch: CREDIT_LINE includes
                        // the masked card number, other types send "".
                        when (applyLoanType) {
                            ApplyLoanType.CREDIT_LINE -> apiManager.invokeLoanProcess(Helper.getAuthToken(this),
                                    currentProcessId, extraMaskekNumber, "", "")
                            else -> apiManager.invokeLoanProcess(Helper.getAuthToken(this),
                                    currentProcessId, "", "", "")
                        }
                    }, 5000)
                }
            }

            // Starts invoking the loan process. The reply arrives in the 231 branch, which
            // continues the chain.
            230 -> {
                when (applyLoanType) {
                    ApplyLoanType.LOAN -> {
                        apiManager.invokeLoanProcess(Helper.getAuthToken(this), currentProcessId, "", "", "")
                    }

                    ApplyLoanType.ROCKET_LINE -> {
                    }

                    ApplyLoanType.CREDIT_LINE -> {
                        apiManager.invokeLoanProcess(Helper.getAuthToken(this), currentProcessId,
                                extraMaskekNumber, "", "")
                    }
                }
            }

            // The Result object is parsed into ApplyLoanPaymentInfo, replacing calculatedLoanInfo,
            // and the date, rate and payment views are refreshed. getJSONObject throws if Result
            // is missing.
            228 -> {
                val resultObject = response?.getJSONObject("Result")!!
                calculatedLoanInfo = Gson().fromJson(resultObject.toString(), ApplyLoanPaymentInfo::class.java)
                initPaymentInfo()
            }

            // Returns to tab 1 of the main screen and clears the activities below, as the 234
            // branch does after success.
            229 -> {
                val i = Intent(this, MainActivity::class.java)
                i.putExtra("selectedTabIndex", 1)
                dismissProgressDialog()
                startActivity(i)
                finishAffinity()
            }

            // Result holds a document URL, which is shown in WebViewActivity as text/html. A
            // failure of id 232 or 233 is reported in onError instead.
            232 -> {
                val url = response!!.optString("Result")
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("type", "text/html")
                startActivity(intent)
                dismissProgressDialog()
            }

            // Handled exactly like 232.
            233 -> {
                val url = response!!.optString("Result")
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("type", "text/html")
                startActivity(intent)
                dismissProgressDialog()
            }

            // If Result is absent, Gson.fromJson gets a null string and returns null, and the !!
            // on the next line throws.
            2003 -> {
                val result = response!!.optJSONObject("Result");
                val userCESData = Gson().fromJson(result?.toString(), UserCesInfo::class.java);
                // Shows the info block only when the computed unblocked amount is positive; see
                // initDahkData.
                initDahkData(userCESData!!);
            }

            // Here Result is a JSON string, not an object, so it is parsed again. The OpCode
            // checked is the one inside that nested string.
            235 -> {
                dismissProgressDialog()

                val resultObject = JSONObject(response?.getString("Result"))
                if (resultObject.optInt("OpCode") == 0) {
                    val responseString = response?.getString("Result") ?: ""
                    // The inner Result.Message becomes signMessage. confirmLoan later returns it
                    // for ROCKET_LINE.
                    signMessage = JSONObject(responseString)
                            .getJSONObject("Result")
                            .getString("Message") ?: ""
                    //show info alert
                    showInfoAlert(resources.getString(R.string.rocket_line_actual_interest_rate_key, JSONObject(responseString).getJSONObject("Result").get("EffRate").toString()),
                            resources.getString(R.string.confirm_key), resources.getString(R.string.cancel_key)) { _ ->
                        setResult(RESULT_CANCELED, Intent())
                        finish()
                    }
                } else {
                    //show error alert
                    this@ApplyLoanActivity.showErrorAlert(JSONObject(response?.getString("Result")).optString("OpDesc")) { _ ->
                        onBackPressed();
                    }
                }
            }
        }
    }

    /**
     * Only ids 232 and 233 get their own failure message. Every other id falls back to the base
     * handling.
     */
    override fun onError(id: Int, errorType: Int, exception: java.lang.Exception?) {
        when (id) {
            232,
            233 -> {
                this.showErrorAlert(getString(R.string.loan_individual_leaflet_failed_key))
                dismissProgressDialog()
            }
            else -> {
                super.onError(id, errorType, exception)
            }
        }
    }

    /**
     * Order matters. initView binds the views before initData or initRocketLineData writes into
     * them, and the language is normalised before any link can use it.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_apply_loan_request)

        initView()
        language = UserSettings(this).language
        if ("hy" == language) {
            language = "am"
        }
        // Later members such as onBackPressed and the confirm listener read applyLoanType, so the
        // caller must pass both keys and EXTRA_LOAN_TYPE.
        if (intent.hasExtra(EXTRA_LOAN_INFO) && intent.hasExtra(EXTRA_LOAN_PROCESS_ID)) {
            currentProcessId = intent.getStringExtra(EXTRA_LOAN_PROCESS_ID)

            val loanInfoStr = intent.getStringExtra(EXTRA_LOAN_INFO)
            val gson = Gson()
            // The extra must hold an ApplyLoanType; if it is missing, the cast throws.
            applyLoanType = intent.getSerializableExtra(ApplyLoanPersonalInfoActivity.EXTRA_LOAN_TYPE) as ApplyLoanType

            when (applyLoanType) {
                ApplyLoanType.LOAN -> {
                    // The check is requested only for LOAN and only when the application config
                    // enables it. Its reply, handled in the 2003 branch, may rewrite the offer
                    // text afterwards.
                    if (Helper.getApplicationConfig(this).isCesCheckedEnabled) {
                        PersonalDataManager(this, this)
                                .checkKDAHK(Helper.getAuthToken(this), "ROCKET_LOAN")
                    }
                    currentLoanInfo = gson.fromJson(loanInfoStr, ApplyLoanInfoModel::class.java)
                    initData()
                }

                ApplyLoanType.ROCKET_LINE -> {
                    // For this type the JSON is decoded as RocketLineDate, not ApplyLoanInfoModel.
                    rocketLineData = gson.fromJson(loanInfoStr, RocketLineDate::class.java)
                    rocketLineType = intent.getStringExtra(ApplyLoanPersonalInfoActivity.EXTRA_ROCKET_LINE_TYPE) ?: ""
                    rocketLinePayAmount = intent.getStringExtra(ApplyLoanPersonalInfoActivity.EXTRA_ROCKET_LINE_PAY_AMOUNT) ?: ""
                    totalPayAmount = intent.getStringExtra(ApplyLoanPersonalInfoActivity.EXTRA_PAY_AMOUNT) ?: ""
                    extraAccountIdOrMemberCode = intent.getStringExtra(ApplyLoanPersonalInfoActivity.EXTRA_ACCOUNT_ID_OR_MEMBER_CODE) ?: ""
                    initRocketLineData()
                }

                ApplyLoanType.CREDIT_LINE -> {
                    currentLoanInfo = gson.fromJson(loanInfoStr, ApplyLoanInfoModel::class.java)
                    // Missing extras become "". The repayment date is shown later in the payment
                    // slot by initPaymentInfo.
                    extraMaskekNumber = intent.getStringExtra(ApplyLoanPersonalInfoActivity.EXTRA_CREDIT_LINE_MASKED_NUMBER) ?: ""
                    extraRepaymentDate = intent.getStringExtra(ApplyLoanPersonalInfoActivity.EXTRA_CREDIT_LINE_REPAYMENT_DATE) ?: ""
                    initData()
                }
            }
        }

        return true
    }

    /**
     * Fills the screen for LOAN and CREDIT_LINE: term, slider range, amount labels, the optional
     * rewritable field, payment info and both consent texts.
     */
    private fun initData() {
        val duration = currentLoanInfo.maxDuration.plus(" ").plus(getString(R.string.month_key))
        txtTerm.text = duration
        if (applyLoanType == ApplyLoanType.CREDIT_LINE) {
            (findViewById<AppCompatTextView>(R.id.txt_title)).setText(getString(R.string.apply_for_credit_line_title_key))
            (findViewById<AppCompatTextView>(R.id.txt_term)).setText(getString(R.string.credit_line_term_key))
        }

        // Commas are stripped before parsing. The !! requires minAmount and maxAmount to be
        // present.
        minmumAmount = currentLoanInfo.minAmount!!.replace(",", "").toInt()
        maximumAmount = currentLoanInfo.maxAmount!!.replace(",", "").toInt()
        var stepCount: Int
        // The slider range is the number of whole steps between min and max, with a floor of 1.
        // Example: min 100000, max 500000, step 50000 gives 8. With min 100000, max 120000 and
        // step 50000 the quotient is 0, so 1 is used. The step must be non-zero because it divides
        // here.
        stepCount = if ((maximumAmount - minmumAmount) / currentLoanInfo.step.toInt() == 0) {
            1;
        } else {
            (maximumAmount - minmumAmount) / currentLoanInfo.step.toInt();
        }
        loanAmountSeekBar.max = stepCount
        // SeekBar clamps progress to max, so the thumb starts at the right end, matching
        // userChooseAmount below. This is not a user change, so no recalculation is requested.
        loanAmountSeekBar.progress = maximumAmount
        userChooseAmount = currentLoanInfo.maxAmount!!.replace(",", "")

        // The labels use the server's formatted strings, with commas kept, plus the currency code.
        val maximumAmountStr = currentLoanInfo.maxAmount.plus(" ").plus(currentLoanInfo.currencyCode)
        val minimumAmountStr = currentLoanInfo.minAmount.plus(" ").plus(currentLoanInfo.currencyCode)
        txtChosedAmount.text = maximumAmountStr;
        txtLoanmaxAmount.text = maximumAmountStr;
        txtLoanMinAmount.text = minimumAmountStr;

        // Uses the initial payment figures from the loan model until a recalculation replaces
        // them.
        calculatedLoanInfo = currentLoanInfo.applyLoanPaymentInfo
        if (!TextUtils.isEmpty(currentLoanInfo.message)) {
            val container = findViewById<LinearLayout>(R.id.lay_container)
            // The message, effRate and the localized hint go into the rewritable field. Its
            // content is checked when the user confirms.
            rewritableEditText = RewritableEditText(this, currentLoanInfo.message, currentLoanInfo.effRate, getString(R.string.actual_interest_rate_info_key))
            container.addView(rewritableEditText)
            container.visibility = View.VISIBLE
        }

        initPaymentInfo()
        setIndividualSheetSpannable()
        // CREDIT_LINE gets its own offer wording. The other types use the plain loan offer text,
        // without the unblocked-amount part.
        when (applyLoanType) {
            ApplyLoanType.LOAN -> {
                setLoanOferrtaSpannable(false);
            }

            ApplyLoanType.ROCKET_LINE -> {
                setLoanOferrtaSpannable(false);
            }

            ApplyLoanType.CREDIT_LINE -> {
                setCreditLineOferrtaSpannable()
            }
        }
    }

    /**
     * Writes calculatedLoanInfo into the date and rate views and sets the type-specific labels. It
     * runs at setup and again after each recalculation in the 228 branch.
     */
    private fun initPaymentInfo() {
        txtMaturityLoanDate.text = calculatedLoanInfo.loanRepaymentDate
        txtLoanInterestRate.text = calculatedLoanInfo.annualInterestRate.plus(" ").plus(getString(R.string.percent_simbol))
        if (applyLoanType == ApplyLoanType.CREDIT_LINE) {
            (findViewById<AppCompatTextView>(R.id.txt_term)).setText(getString(R.string.credit_line_term_key))
        }
        when (applyLoanType) {
            ApplyLoanType.LOAN -> {
                (findViewById<AppCompatTextView>(R.id.txt_maturity_date_title)).setText(getString(R.string.maturity_date_of_loan_key))
                // The monthly payment is labelled with the currency code of currentLoanInfo.
                txtLoanMonthlyPayment.text = calculatedLoanInfo.monthlyPayment.plus(" ").plus(currentLoanInfo.currencyCode)
            }

            ApplyLoanType.ROCKET_LINE -> {

            }

            ApplyLoanType.CREDIT_LINE -> {
                (findViewById<AppCompatTextView>(R.id.txt_maturity_date_title)).setText(getString(R.string.maturity_date_of_credit_line_key))
                (findViewById<AppCompatTextView>(R.id.txt_interest_rate_info)).setText(getString(R.string.annual_interest_in_rate_key))
                (findViewById<AppCompatTextView>(R.id.txt_monthly_info)).setText(getString(R.string.payment_day_key))
                // For a credit line, the payment slot shows the repayment date taken from the
                // intent extra.
                txtLoanMonthlyPayment.text = getString(R.string.payment_day_info_key, extraRepaymentDate);
            }
        }

    }

    /**
     * Fills the ROCKET_LINE screen. The amount slider is hidden, the term slot shows the total
     * amount, and the sign-message request is sent last.
     */
    private fun initRocketLineData() {
        (findViewById<AppCompatTextView>(R.id.txt_title)).setText(getString(R.string.rocket_line_application_view_title_key))
        (findViewById<LinearLayout>(R.id.lay_slide_chooser)).visibility = View.GONE
        (findViewById<AppCompatTextView>(R.id.txt_term)).setText(getString(R.string.rocket_line_amount_key))
        (findViewById<AppCompatTextView>(R.id.txt_interest_rate_info)).setText(getString(R.string.annual_nominal_interest_rate_key))


        txtTerm.text = totalPayAmount.plus(" ").plus(getString(R.string.amd_key))
        // Reformats the maturity date from the yyyy-MM-dd'T'HH:mm:ss pattern to dd.MM.yyyy. A null
        // date becomes "".
        txtMaturityLoanDate.text = formattedDateType(rocketLineData.maturityDate ?: "", "yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy")
        txtLoanInterestRate.text = rocketLineData.interestRate.toString().plus(" ").plus(getString(R.string.percent_simbol))

        // rocketLineType 1 gets the "pay for X months" wording. Any other value uses the plain
        // monthly payment label.
        if (rocketLineData.rocketLineType != 1) {
            (findViewById<AppCompatTextView>(R.id.txt_monthly_info)).setText(getString(R.string.monthly_payment_key))
        } else {
            var payForXmonthStr = getString(R.string.rocket_line_pay_for_x_month_key);
            val monthStr = findViewById<AppCompatTextView>(R.id.txt_monthly_info);

            // Chooses the month word form and replaces the literal "months_value" in the template.
            // Month 1 uses _1_month_key, months 2 to 4 use _2_4_month_key, and 5 or more uses
            // x_month_key. A null month counts as 0, so it also uses x_month_key.
            if (rocketLineData!!.month?.toInt() == 1) {
                val mm = getString(R.string._1_month_key, rocketLineData!!.month);
                payForXmonthStr = payForXmonthStr.replace("months_value", mm);
            } else {
                if ((rocketLineData.month?.toInt() ?: 0) in 2 until 5) {
                    val mm = getString(R.string._2_4_month_key, rocketLineData!!.month);
                    payForXmonthStr = payForXmonthStr.replace("months_value", mm);
                } else {
                    val mm = getString(R.string.x_month_key, rocketLineData!!.month);
                    payForXmonthStr = payForXmonthStr.replace("months_value", mm);
                }
            }

            monthStr.text = payForXmonthStr;
        }

        // The server-side text is shown as-is in the payment slot.
        txtLoanMonthlyPayment.text = rocketLineData!!.calculatedAmountInfo
        setRocketLineIndiviudalSheet();
        setLoanOferrtaSpannable(false);
        val rocketLineCurrencyStr = getString(R.string.amd_key)
        // Amount with grouping commas removed; the currency is the localized AMD string.
        val rocketLineAmount = totalPayAmount.replace(",", "")
        val rocketLineInterestRate = rocketLineData!!.interestRate.toString()
        val rocketLineMonth = rocketLineData!!.month
        val accountIdOrMemberCode = rocketLineData!!.accountIdOrMemberCode
        val rocketLinePaymentType = rocketLineData!!.paymentType
        // signMessage, which confirmLoan returns, is set only in the 235 branch. That branch also
        // calls dismissProgressDialog.
        showProgressDialog();
        apiManager.getAgreementSignMessage(Helper.getAuthToken(this), rocketLineAmount,
                rocketLineCurrencyStr, rocketLineInterestRate, rocketLineMonth, accountIdOrMemberCode, rocketLinePaymentType)
    }

    /**
     * Binds the views and attaches the listeners. It must run before any init method or response
     * branch touches these fields.
     */
    private fun initView() {
        txtChosedAmount = findViewById(R.id.txt_chosen_amount)
        txtTerm = findViewById(R.id.txt_term_value)
        txtMaturityLoanDate = findViewById(R.id.txt_loan_maturity_date)
        txtLoanInterestRate = findViewById(R.id.txt_loan_interest_rate)
        txtLoanMonthlyPayment = findViewById(R.id.txt_loan_monthly_payment)
        txtLoanMinAmount = findViewById(R.id.txt_minimum_amount)
        txtLoanmaxAmount = findViewById(R.id.txt_maximum_amount)
        loanAmountSeekBar = findViewById(R.id.seekBar_amount)
        loanAmountSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are handled, so the progress set in initData does not trigger a
                // calculation.
                if (fromUser) {
                    // Slider position p maps to min + p*step, capped at max. Example: min 100000,
                    // step 50000, p 3 gives 250000. With min 100000, max 120000 and step 50000, p
                    // 1 gives 150000, which is capped to 120000.
                    var changedAmount = minmumAmount + progress * currentLoanInfo.step.toInt()
                    if (changedAmount > maximumAmount) {
                        changedAmount = maximumAmount
                    }
                    userChooseAmount = changedAmount.toString()
                    val changedAmountStr = Helper.getFormattedValue(changedAmount.toString())
                            .plus(" ")
                            .plus(currentLoanInfo.currencyCode)
                    txtChosedAmount.text = changedAmountStr

                    // A recalculation is sent on every user change while dragging. Each reply can
                    // refresh the figures shown by initPaymentInfo.
                    apiManager.calculateLoanInfo(Helper.getAuthToken(this@ApplyLoanActivity), currentLoanInfo.optionId,
                            userChooseAmount, currentLoanInfo.maxDuration, currentLoanInfo.currencyCode,
                            currentLoanInfo.interestRate, getSavedPin())
                }
            }

            // Touching the slider clears both consents, so the terms must be accepted again for
            // the new amount. enableButton then disables confirm.
            override fun onStartTrackingTouch(seekBar: SeekBar) {

                checkBoxTermFirst.isChecked = false;
                checkBoxTermSecond.isChecked = false;
                enableButton();
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        checkBoxTermFirst = findViewById(R.id.checkbox_term_first)
        // Ticking the first box enables the second box and its text. Unticking it dims the second
        // text and also unticks the second box.
        checkBoxTermFirst.setOnCheckedChangeListener { _, b ->
            if (b) {
                checkBoxTermSecond.isEnabled = true
                val chechBoxText = findViewById<AppCompatTextView>(R.id.txt_terms_and_condition_second)
                chechBoxText.alpha = 1f
                chechBoxText.isEnabled = true
            } else {
                val chechBoxText = findViewById<AppCompatTextView>(R.id.txt_terms_and_condition_second)
                chechBoxText.alpha = 0.5f
                chechBoxText.isEnabled = false
                checkBoxTermSecond.isEnabled = false
                checkBoxTermSecond.isChecked = false
            }
            enableButton()
        }

        checkBoxTermSecond = findViewById(R.id.checkbox_term_second)
        // The second box only re-evaluates whether confirm may be enabled.
        checkBoxTermSecond.setOnCheckedChangeListener { buttonView, isChecked ->
            enableButton()
        }

        btnConfirm = findViewById(R.id.btn_confirm)
        // Runs only when enabled, that is, when both consents are ticked.
        btnConfirm.setOnClickListener { v: View? ->
            when (applyLoanType) {
                ApplyLoanType.LOAN -> {
                    // When the rewritable field exists, its text must match before the PIN step.
                    // Otherwise an info alert is shown and nothing is sent.
                    if (::rewritableEditText.isInitialized && !rewritableEditText.isWritableTextIsCorrect()) {
                        this.showInfoAlert(getString(R.string.incorrect_actual_interest_rate_message_key))
                        return@setOnClickListener
                    }

                    // With PIN payment enabled, authentication runs first and its result comes
                    // back through onActivityResult. Otherwise the saved PIN is used directly.
                    if (isPayWithPinEnabled) {
                        startPaymentAuthentication()
                    } else {
                        onPinConfirmed(getSavedPin())
                    }
                }

                // ROCKET_LINE has no rewritable field to check.
                ApplyLoanType.ROCKET_LINE -> {
                    if (isPayWithPinEnabled) {
                        startPaymentAuthentication()
                    } else {
                        onPinConfirmed(getSavedPin())
                    }
                }

                ApplyLoanType.CREDIT_LINE -> {
                    if (::rewritableEditText.isInitialized && !rewritableEditText.isWritableTextIsCorrect()) {
                        this.showInfoAlert(getString(R.string.incorrect_actual_interest_rate_message_key))
                        return@setOnClickListener
                    }
                    if (isPayWithPinEnabled) {
                        startPaymentAuthentication()
                    } else {
                        onPinConfirmed(getSavedPin())
                    }
                }
            }
        }
        // Starts disabled until both consents are ticked.
        btnConfirm.isEnabled = false

        btnCancel = findViewById(R.id.btn_back)
        // The back icon behaves like the system back, including the delete-process prompt.
        btnCancel.setOnClickListener { v: View? -> onBackPressed() }

        layCesInfo = findViewById(R.id.lay_ces_info)
        txtDahkFirtInfo = findViewById(R.id.txt_dahk_first_info)
        txtDahkSecondfInfo = findViewById(R.id.txt_dahk_second_info)
    }

    /**
     * The button is enabled, with the active background, only when both boxes are ticked. Any
     * other combination disables it with the inactive background.
     */
    private fun enableButton() {
        if (checkBoxTermFirst.isChecked && checkBoxTermSecond.isChecked) {
            btnConfirm.background = resources.getDrawable(R.drawable.cashback_button_bg_normal)
            btnConfirm.isEnabled = true
        } else {
            btnConfirm.background = resources.getDrawable(R.drawable.button_background_inactive)
            btnConfirm.isEnabled = false
        }
    }

    /**
     * Shared entry point for the saved PIN and the PIN returned from ConfirmPinActivity. An empty
     * or null PIN stops the flow silently.
     */
    override fun onPinConfirmed(pin: String?) {
        if (!Helper.isEmpty(pin)) {
            confirmLoan(pin)
        }
    }

    private fun confirmLoan(pin: String?) {
        when (applyLoanType) {
            ApplyLoanType.LOAN -> {
                showProgressDialog()
                // Sends the chosen amount, the maximum duration, the calculated rate and the
                // rewritable text. The card field is "" for LOAN.
                apiManager.setLoanData(Helper.getAuthToken(this), currentProcessId, currentLoanInfo!!.optionId,
                        userChooseAmount, currentLoanInfo!!.maxDuration,
                        "", calculatedLoanInfo!!.annualInterestRate, rewritableInputText(), "", pin)
            }

            ApplyLoanType.ROCKET_LINE -> {
                // No server call for this type. The caller receives the account id or member code
                // (with "0" when null), the month and signMessage as JSON.
                val rocketLineIdOrMemberCode = rocketLineData!!.accountIdOrMemberCode ?: "0"
                val rocketLineMonth = rocketLineData!!.month.toString()
                val rePaymentRequestParamData = RocketLinePaymentParamRequestData(rocketLineIdOrMemberCode, rocketLineMonth, signMessage)
                val rePaymentDataForXmonth = RocketLinePaymentRequestData(true, rePaymentRequestParamData)
                // The caller reads this JSON under the "rocketLinePayInfo" key.
                setResult(RESULT_OK, Intent().putExtra("rocketLinePayInfo", Gson().toJson(rePaymentDataForXmonth)))
                finish();
            }

            ApplyLoanType.CREDIT_LINE -> {
                showProgressDialog()
                // Same request as LOAN, with the masked card number added.
                apiManager.setLoanData(Helper.getAuthToken(this), currentProcessId, currentLoanInfo!!.optionId,
                        userChooseAmount, currentLoanInfo!!.maxDuration,
                        "", calculatedLoanInfo!!.annualInterestRate, rewritableInputText(), extraMaskekNumber, pin)
            }
        }
    }

    /**
     * Empty string when the loan info carried no message and the field was never created.
     */
    private fun rewritableInputText(): String =
            if (::rewritableEditText.isInitialized) rewritableEditText.getInputText() else ""

    /**
     * Builds the first consent text for ROCKET_LINE. The template's literal placeholders are
     * replaced with localized phrases, which are then located so they can be bolded and linked.
     */
    private fun setRocketLineIndiviudalSheet() {
        val fullText = getString(R.string.consumer_loan_conditions_agreement_text_key)
                .replace("bulletin_of_the_loan_key", getString(R.string.bulletin_of_the_loan_key))
                .replace("essential_conditions_key", getString(R.string.essential_conditions_key))
        // Each located phrase must appear in the text. Otherwise indexOf gives -1 and setSpan
        // throws.
        var startIndex = fullText.indexOf(resources.getString(R.string.bulletin_of_the_loan_key));
        var endIndex = startIndex + resources.getString(R.string.bulletin_of_the_loan_key).length;
        val ss1 = SpannableString(fullText)
        ss1.bold(startIndex, endIndex)
        ss1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val i = Intent(this@ApplyLoanActivity, WebViewActivity::class.java)
                // Opens the language-specific PDF through an online viewer. loaTermsAndCondition
                // throws for languages other than en, am and ru, and this happens at click time.
                i.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + loaTermsAndCondition)
                startActivity(i)
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val startIndexEssential = fullText.indexOf(resources.getString(R.string.essential_conditions_key));
        val endIndexEssential = startIndexEssential + resources.getString(R.string.essential_conditions_key).length;

        // The copy keeps the spans of ss1, so the final text carries both links.
        val ss2 = SpannableString(ss1)
        ss2.bold(startIndexEssential, endIndexEssential);
        ss2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The second link requests the individual sheet, the same action as in
                // setIndividualSheetSpannable.
                setIndividualSheet();
            }
        }, startIndexEssential, endIndexEssential, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val chechBoxText = findViewById<AppCompatTextView>(R.id.txt_terms_and_condition_first)
        chechBoxText.movementMethod = LinkMovementMethod.getInstance()
        chechBoxText.text = ss2
    }

    /**
     * Builds the first consent text for LOAN and CREDIT_LINE, with one bold link that requests the
     * individual sheet. CREDIT_LINE uses its own template and link phrase.
     */
    private fun setIndividualSheetSpannable() {
        val offertaText = if (applyLoanType == ApplyLoanType.CREDIT_LINE)
                            resources.getString(R.string.credit_line_individual_sheet_info_text_key)
                        else
                            resources.getString(R.string.the_individual_sheet_info_text_key);

        val fullText = if (applyLoanType == ApplyLoanType.CREDIT_LINE)
            offertaText.replace("credit_line_individual_sheet_of_essential_conditions_key",
                    getString(R.string.credit_line_individual_sheet_of_essential_conditions_key))
        else
            offertaText.replace("the_individual_sheet_of_essential_conditions_key",
                    getString(R.string.the_individual_sheet_of_essential_conditions_key))

        val ss1 = SpannableString(fullText);

        val infoText = if (applyLoanType == ApplyLoanType.CREDIT_LINE)
            resources.getString(R.string.credit_line_individual_sheet_of_essential_conditions_key)
        else
            resources.getString(R.string.the_individual_sheet_of_essential_conditions_key)

        // The link phrase is located after placeholder replacement and must be present, as in
        // setRocketLineIndiviudalSheet.
        val startIndex = fullText.indexOf(infoText)
        val endIndex = startIndex + infoText.length
        ss1.bold(startIndex, endIndex)
        ss1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                setIndividualSheet();
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val chechBoxText = findViewById<AppCompatTextView>(R.id.txt_terms_and_condition_first)
        chechBoxText.movementMethod = LinkMovementMethod.getInstance()
        chechBoxText.text = ss1
    }

    /**
     * Builds the second consent text with a bold link to the offer document. With containsDahkInfo
     * true, it also styles the unblocked amount phrase. initDahkData calls it with true, which
     * overwrites the version set earlier with false.
     */
    private fun setLoanOferrtaSpannable(containsDahkInfo: Boolean) {
        var text: String;
        text = if (containsDahkInfo) {
            resources.getString(R.string.loan_provision_dahk_offer_info_key);
        } else {
            resources.getString(R.string.loan_provision_offer_info_key);
        }

        var fullText = text;
        // Only the variant with the unblocked amount has this extra placeholder.
        if (containsDahkInfo) {
            fullText = fullText.replace("unblocked_amount_key", getString(R.string.unblocked_amount_key));
        }

        fullText = fullText.replace("loan_provision_offer_key", getString(R.string.loan_provision_offer_key))
        var startIndex = fullText.indexOf(resources.getString(R.string.loan_provision_offer_key));
        var endIndex = startIndex + resources.getString(R.string.loan_provision_offer_key).length;

        val ss1 = SpannableString(fullText)
        ss1.bold(startIndex, endIndex)
        ss1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                setLoanOfferta();
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val chechBoxText = findViewById<AppCompatTextView>(R.id.txt_terms_and_condition_second)
        chechBoxText.movementMethod = LinkMovementMethod.getInstance()

        if (containsDahkInfo) {
            val ss2 = SpannableString(ss1);
            // Searches ss2, which has the same characters as fullText, so the index is the same.
            startIndex = ss2.indexOf(resources.getString(R.string.unblocked_amount_key));
            endIndex = startIndex + resources.getString(R.string.unblocked_amount_key).length;

            // This span only styles the phrase gray with no underline; its click does nothing.
            ss2.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.gray_1)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                }
            }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ss2.bold(startIndex, endIndex)
            chechBoxText.text = ss2
        } else {
            chechBoxText.text = ss1
        }
    }

    /**
     * Credit line version of the offer text, with a single bold link and no unblocked amount part.
     */
    private fun setCreditLineOferrtaSpannable() {
        val fullText = resources.getString(R.string.credit_line_provision_offer_info_key).replace("credit_line_provision_offer_key",
                getString(R.string.credit_line_provision_offer_key))

        val startIndex = fullText.indexOf(resources.getString(R.string.credit_line_provision_offer_key))
        val endIndex = startIndex + resources.getString(R.string.credit_line_provision_offer_key).length
        val ss1 = SpannableString(fullText)
        ss1.bold(startIndex, endIndex);
        ss1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                setLoanOfferta();
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val chechBoxText = findViewById<AppCompatTextView>(R.id.txt_terms_and_condition_second)
        chechBoxText.movementMethod = LinkMovementMethod.getInstance()
        chechBoxText.text = ss1
    }

    /**
     * Does nothing unless the first consent is ticked, so the offer link stays inert until then.
     */
    private fun setLoanOfferta() {
        if (checkBoxTermFirst.isChecked) {
            when(applyLoanType){
                ApplyLoanType.LOAN -> {
                    showProgressDialogWithMsg(resources.getString(R.string.loan_offerta_is_being_proceeded_key));
                    // LOAN sends the masked number field too, which is "" for this type.
                    apiManager.getLoanOferrta(Helper.getAuthToken(this), userChooseAmount, currentLoanInfo.currencyCode,
                            currentLoanInfo.interestRate, currentLoanInfo.maxDuration, extraMaskekNumber)
                }

                ApplyLoanType.ROCKET_LINE -> {
                    showProgressDialogWithMsg(resources.getString(R.string.loan_offerta_installment_is_being_proceeded_key));
                    val rocketLineCurrencyStr = getString(R.string.amd_key)
                    val rocketLineAmount = totalPayAmount.replace(",", "");
                    val rocketLineInterestRate = rocketLineData!!.interestRate.toString();
                    val rocketLineMonth = rocketLineData!!.month;
                    val rocketLinePaymentType = rocketLineData!!.paymentType;

                    // paymentType is converted to Int, and null becomes 0.
                    apiManager.getLoanOferrtaRocketLine(Helper.getAuthToken(this), rocketLineAmount,
                            rocketLineCurrencyStr, rocketLineInterestRate, rocketLineMonth, rocketLinePaymentType?.toInt() ?: 0)
                }

                ApplyLoanType.CREDIT_LINE -> {
                    showProgressDialogWithMsg(resources.getString(R.string.loan_offerta_is_being_proceeded_key));
                    apiManager.getLoanOferrta(Helper.getAuthToken(this), userChooseAmount, currentLoanInfo.currencyCode,
                            currentLoanInfo.interestRate, currentLoanInfo.maxDuration, extraMaskekNumber)
                }
            }
        }
    }

    /**
     * Requests the individual sheet document. Progress is shown until the 232 or 233 branch, or
     * onError, closes it.
     */
    private fun setIndividualSheet(){
        when(applyLoanType){
            ApplyLoanType.LOAN -> {
                showProgressDialogWithMsg(resources.getString(R.string.loan_individual_leaflet_is_being_proceeded_key));
                apiManager.getIndividualSheet(Helper.getAuthToken(this), userChooseAmount, currentLoanInfo.currencyCode,
                        currentLoanInfo.interestRate, currentLoanInfo.maxDuration, "");
            }

            ApplyLoanType.ROCKET_LINE -> {
                showProgressDialogWithMsg(resources.getString(R.string.loan_individual_leaflet_installment_is_being_proceeded_key));
                val rocketLineAmount = totalPayAmount.replace(",", "");
                val rocketLinerCurrency = getString(R.string.amd_key)
                val rocketLineInterestRate = rocketLineData!!.interestRate.toString();
                val rocketLineMonth = rocketLineData!!.month;
                // This local value shadows the rocketLineType field and holds the payment type,
                // not the line type.
                val rocketLineType = rocketLineData!!.paymentType?.toInt();
                apiManager.getIndividualSheetRocketLine(Helper.getAuthToken(this), rocketLineAmount,
                        rocketLinerCurrency, rocketLineInterestRate, rocketLineMonth, rocketLineType ?: 0);
            }

            ApplyLoanType.CREDIT_LINE -> {
                // CREDIT_LINE reuses the installment progress message and sends the masked card
                // number.
                showProgressDialogWithMsg(resources.getString(R.string.loan_individual_leaflet_installment_is_being_proceeded_key));
                apiManager.getIndividualSheet(Helper.getAuthToken(this), userChooseAmount, currentLoanInfo.currencyCode,
                        currentLoanInfo.interestRate, currentLoanInfo.maxDuration, extraMaskekNumber);
            }
        }
    }

    /**
     * Asks for confirmation. The first callback does nothing. The second shows progress and asks
     * the server to delete the process with the saved PIN.
     */
    private fun deleteLoanProcess(message: String) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, message,
                getString(R.string.no_key), getString(R.string.yes_key), { _ -> }) { _ ->
            showProgressDialog()
            apiManager.deleteLoanProcess(Helper.getAuthToken(this), currentProcessId, getSavedPin())
        }
    }

    /**
     * Fills the info block for LOAN when some amount is unblocked. The value, the unblocked amount
     * and both currency mentions are shown red and bold, and the offer text is switched to the
     * variant that mentions the unblocked amount.
     */
    @SuppressLint("StringFormatMatches")
    private fun initDahkData(userCesData: UserCesInfo) {
        // Unblocked amount = value with commas removed minus cedValue. Example: "150,000" and
        // 50000 give 100000.0. A null value gives 0.0.
        val unblockedAmount: Double = userCesData.userDahkInfo?.value?.replace(",", "")?.toDouble()
                ?.minus(userCesData.cedValue.toDouble()) ?: 0.0
        // A zero or negative result leaves the block hidden and keeps the plain offer text.
        if (unblockedAmount <= 0) {
            return;
        }
        // The format arguments are value, currency, formatted unblocked amount and currency, so
        // the currency is expected to appear twice.
        val infoText = resources.getString(R.string.dahk_first_info_key,
                userCesData.userDahkInfo?.value.toString(), userCesData.userDahkInfo?.currency,
                Helper.getFormattedValue(unblockedAmount),
                userCesData.userDahkInfo?.currency)

        var infoText1 = SpannableString(infoText);

        // Finds the first occurrence of the value string. It must be present, or setSpan throws.
        var startIndex = infoText1.indexOf(userCesData.userDahkInfo?.value.toString());
        var endIndex = startIndex + userCesData.userDahkInfo?.value.toString().length
        val red1: Int = resources.getColor(R.color.red_1)
        infoText1.setSpan(object : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {
                ds.color = red1
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {}
        }, startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        infoText1.bold(startIndex, endIndex)

        // Each SpannableString copy keeps the earlier spans, so infoText4 ends up with all four
        // highlights.
        val infoText2 = SpannableString(infoText1);
        val infoText2Start: Int = infoText1.indexOf(Helper.getFormattedValue(unblockedAmount));
        val infoText2End: Int = infoText2Start + Helper.getFormattedValue(unblockedAmount).length
        infoText2.setSpan(object : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {
                ds.color = red1
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {}
        }, infoText2Start, infoText2End,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        infoText2.bold(infoText2Start, infoText2End)

        val infoText3 = SpannableString(infoText2);
        // The first currency mention. infoText has the same characters as infoText1, so the index
        // matches.
        val infoText3Start: Int = infoText.indexOf(userCesData.userDahkInfo?.currency!!)
        val infoText3End: Int = infoText3Start + userCesData.userDahkInfo?.currency!!.length
        infoText3.setSpan(object : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {
                ds.color = red1
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {}
        }, infoText3Start, infoText3End,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        infoText3.bold(infoText3Start, infoText3End)

        val infoText4 = SpannableString(infoText3);
        // lastIndexOf targets the second currency mention. If the currency appears only once, both
        // spans cover the same range.
        val infoText4Start: Int = infoText3.lastIndexOf(userCesData.userDahkInfo?.currency!!)
        val infoText4End: Int = infoText4Start + userCesData.userDahkInfo?.currency!!.length
        infoText4.setSpan(object : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {
                ds.color = red1
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {}
        }, infoText4Start, infoText4End,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        infoText4.bold(infoText4Start, infoText4End)

        txtDahkFirtInfo.text = infoText4
        // The literal "note_key" is replaced with the localized note word, which is then styled
        // gray and bold.
        val dahkInfoSecondText = resources.getString(R.string.dahk_second_info_key).replace("note_key", resources.getString(R.string.note_key))

        val infoText5 = SpannableString(dahkInfoSecondText)
        val infoText5Start: Int = dahkInfoSecondText.indexOf(resources.getString(R.string.note_key))
        val infoText5End: Int = infoText5Start + resources.getString(R.string.note_key).length
        val gray1: Int = resources.getColor(R.color.gray_1)
        infoText5.setSpan(object : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {
                ds.color = gray1
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {}
        }, infoText5Start, infoText5End,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        infoText5.bold(infoText5Start, infoText5End)

        txtDahkSecondfInfo.text = infoText5
        layCesInfo.visibility = View.VISIBLE
        // Replaces the plain offer text written during initData with the variant that mentions the
        // unblocked amount.
        setLoanOferrtaSpannable(true);
    }

    /**
     * LOAN and CREDIT_LINE ask before deleting the server-side process. ROCKET_LINE simply closes
     * the screen.
     */
    override fun onBackPressed() {
        when(applyLoanType){
            ApplyLoanType.LOAN -> {
                deleteLoanProcess(getResources().getString(R.string.loan_application_rejection_key))
            }

            ApplyLoanType.ROCKET_LINE -> {
                super.onBackPressed();
            }

            ApplyLoanType.CREDIT_LINE -> {
                deleteLoanProcess(resources.getString(R.string.credit_line_application_rejection_key))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful PIN confirmation continues the flow. A cancelled one leaves the screen
        // as it was.
        if (requestCode == ConfirmPinActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            onPinConfirmed(data!!.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY))
        }
    }

    /**
     * PDF path per language, used only by the ROCKET_LINE terms link. Any other language throws
     * when the getter is read.
     */
    private val loaTermsAndCondition: String
        get() = when(language){
            "en" -> "/Templates/Rocket_line_credit_terms_and_conditions_EN.pdf"
            "am" -> "/Templates/Rocket_line_credit_terms_and_conditions_AM.pdf"
            "ru" -> "/Templates/Rocket_line_credit_terms_and_conditions_RU.pdf"
            else -> throw IllegalStateException("Unexpected value: $language")
        }


    /**
     * Adds a bold style span over start..end, with flags 0, and returns the same instance so calls
     * can be chained.
     */
    fun SpannableString.bold(start: Int, end: Int): SpannableString {
        this.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
        return this
    }
}
