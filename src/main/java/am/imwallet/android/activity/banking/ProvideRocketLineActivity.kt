/*
 * Shows the ROCKET_LINE loan product's terms and takes the user through applying for it or raising
 * its limit. setupView requests the product info, and the reply fills the summary fields. Two
 * consent checkboxes gate the next button. That button leads to PIN entry, an optional SMS code
 * step, and then the application request. All server replies arrive in handleResponse, keyed by
 * request id, and several branches start the next request: reading a process id, polling the
 * process state every five seconds, or waiting for a socket notification. The fields
 * currentProcessId, verificationCode and title carry state across these steps, and each outcome
 * ends in an alert that opens RocketLineActivity or closes this screen.
 */
package am.imwallet.android.activity.banking

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.util.SocketMethodClass
import am.idram.library.util.connect
import am.idram.library.util.getIdramString
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.data.RocketLineData
import am.imwallet.android.data.RocketLineUpdateModel
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.banking.ApplyLoanProductModel
import am.imwallet.android.util.Helper

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson
import com.google.gson.JsonObject

import org.json.JSONObject

/**
 * apiManager calls in this class go through the BankClientApiManger built in createApiManager,
 * which is given this activity for both of its arguments.
 */
class ProvideRocketLineActivity : ApiClient<BankClientApiManger>() {

    private lateinit var txtLoanType: TextView
    private lateinit var txtCurrency: TextView
    private lateinit var txtLoanAmount: TextView
    private lateinit var txtTerm: TextView
    private lateinit var txtAnnualNoimalInterest: TextView
    private lateinit var txtEffectiveAnnualInterest: TextView
    private lateinit var firstCheckBox: CheckBox
    private lateinit var secondCheckBox: CheckBox
    private lateinit var btnNext: Button
    /**
     * The UI language code from UserSettings, with "hy" rewritten to "am" in setupView. The three
     * document path getters accept only "am", "en" and "ru" and throw for any other value.
     */
    private lateinit var language: String
    /**
     * Stays empty unless EXTRA_GET_NEW_LIMIT was passed. It is also forwarded to the SMS
     * verification screen as extraTitle.
     */
    private var title = ""
    /**
     * Taken from EXTRA_LOAN_PROCESS_ID, and overwritten by ProcessId in the reply to request 226
     * when that reply has a Result. Every getRocketLineProcess poll and invokeLoanProcess sends
     * it.
     */
    private var currentProcessId: String? = null
    /**
     * Lets onActivityResult tell the VerifySmsCodeActivity result apart from the
     * ConfirmPinActivity result.
     */
    private val rocketLineSmsRequestCode = 12345
    /**
     * Stays empty until the SMS screen returns a code. applyRocketLine and invokeLoanProcess send
     * it either way.
     */
    private var verificationCode = ""
    /**
     * Read in the request 238 branch. When true, an OpCode 0 reply calls invokeLoanProcess and
     * returns instead of reading the limit. The 231 branch resets it to false.
     */
    private var isProcessIdNull = false

    /**
     * Intent extra keys. setupView reads the first two, and VERIFICATION_CODE names the code that
     * the SMS screen returns.
     */
    companion object {
        @JvmStatic
        val EXTRA_LOAN_PROCESS_ID = "loanProcessIdExtra"

        @JvmStatic
        val EXTRA_GET_NEW_LIMIT = "getNewLimitExtra"

        @JvmStatic
        val VERIFICATION_CODE = "verificationCode"
    }

    /**
     * initView must run first, because the title and the span setup write to views it has looked
     * up. The language must be resolved before the reply to request 223 reaches initData, which
     * reads it. The method ends with the progress dialog shown while the product info request
     * runs.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_provide_rocket_line)
        window.statusBarColor = resources.getColor(R.color.black_3)

        initView()

        language = UserSettings(this).language
        // "hy" is mapped to "am" because the document paths and the loan name fields only have
        // "am", "en" and "ru" variants.
        if ("hy" == language) {
            language = "am"
        }

        if (intent.hasExtra(EXTRA_LOAN_PROCESS_ID)) {
            currentProcessId = intent.getStringExtra(EXTRA_LOAN_PROCESS_ID)
        }

        // Only when the extra is present: true sets apply_key and false sets increse_the_limit_key
        // on both the header and the next button. Without the extra, the layout's own texts stay
        // and title stays empty.
        if (intent.hasExtra(EXTRA_GET_NEW_LIMIT)) {
            title = if (intent.getBooleanExtra(EXTRA_GET_NEW_LIMIT, false))
                getString(R.string.apply_key)
            else getString(R.string.increse_the_limit_key)

            findViewById<AppCompatTextView>(R.id.txt_title).text = title
            findViewById<am.imwallet.android.view.Button>(R.id.btn_next).text = title
        }

        setSpannableTermAndCondition()
        setSpannableLoanAgreement()

        showProgressDialog()
        // The reply is handled under request id 223 in handleResponse, which dismisses the dialog
        // and calls initData.
        apiManager.getLoanInfo(Helper.getAuthToken(this), "ROCKET_LINE")

        return true
    }

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this, this)
    }

    /**
     * Reached from showPinCode with the saved PIN, or from onActivityResult with the PIN returned
     * by ConfirmPinActivity. An empty PIN does nothing. With OTP enabled in the app config, it
     * first asks for an SMS code under "ROCKET_LINE_LIMIT_REVIEW". The PIN is not stored here, so
     * after the SMS step applyRocketLine runs with getSavedPin().
     */
    override fun onPinConfirmed(pin: String?) {
        if (!Helper.isEmpty(pin)) {
            showProgressDialog()
            if (Helper.getApplicationConfig(this).isRocketLineOTPEnabled)
                apiManager.sendVerificationCodeRocketLine(
                    Helper.getAuthToken(this),
                    "ROCKET_LINE_LIMIT_REVIEW",
                    pin
                )
            else
                applyRocketLine(pin)
        }
    }

    /**
     * Starts the application with the PIN and verificationCode. The code is empty when the OTP
     * step was skipped.
     */
    private fun applyRocketLine(pin: String?) {
        showProgressDialog()
        apiManager.requestRocketLineProcess(
            Helper.getAuthToken(this),
            pin,
            verificationCode
        )
    }

    /**
     * Runs on every change to either checkbox. The button is enabled only while both boxes are
     * checked. Checking one and unchecking the other leaves it disabled with the inactive
     * background.
     */
    private fun enableButton() {
        if (firstCheckBox.isChecked && secondCheckBox.isChecked) {
            btnNext.background = resources.getDrawable(R.drawable.cashback_button_bg_normal)
            btnNext.isEnabled = true
        } else {
            btnNext.background = resources.getDrawable(R.drawable.button_background_inactive)
            btnNext.isEnabled = false
        }
    }

    /**
     * Path appended to Helper.APP_URL for the agreement link. It is called only from a click
     * handler, so an unsupported language throws at the time of the click.
     */
    private fun getLoanAgreement(): String {
        return when (language) {
            "am" -> "/Templates/Online_credit_line_agreement_AM.pdf"
            "en" -> "/Templates/Online_credit_line_agreement_EN.pdf"
            "ru" -> "/Templates/Online_credit_line_agreement_RU.pdf"
            else -> throw IllegalStateException("Unexpected value: $language")
        }
    }

    /**
     * Path for the personal data consent link, chosen by language in the same way as the
     * agreement.
     */
    private fun getCreditScoreLoanAgreement(): String {
        return when (language) {
            "am" -> "/Templates/Personal_data_processing_consent_AM.pdf"
            "en" -> "/Templates/Personal_data_processing_consent_EN.pdf"
            "ru" -> "/Templates/Personal_data_processing_consent_RU.pdf"
            else -> throw IllegalStateException("Unexpected value: $language")
        }
    }

    /**
     * Path for the terms and conditions link, opened from the span built in
     * setSpannableTermAndCondition.
     */
    private fun getLoaTermsAndCondition(): String {
        return when (language) {
            "am" -> "/Templates/Rocket_line_credit_terms_and_conditions_AM.pdf"
            "en" -> "/Templates/Rocket_line_credit_terms_and_conditions_EN.pdf"
            "ru" -> "/Templates/Rocket_line_credit_terms_and_conditions_RU.pdf"
            else -> throw IllegalStateException("Unexpected value: $language")
        }
    }

    /**
     * The next button starts disabled, and only enableButton turns it on. Both checkbox listeners
     * ignore their arguments and re-evaluate the pair.
     */
    private fun initView() {
        txtLoanType = findViewById(R.id.txt_loan_type)
        txtCurrency = findViewById(R.id.txt_currency_value)
        txtLoanAmount = findViewById(R.id.txt_loan_amount)
        txtTerm = findViewById(R.id.txt_term)
        txtAnnualNoimalInterest = findViewById(R.id.txt_annual_interest)
        txtEffectiveAnnualInterest = findViewById(R.id.txt_effective_annual_interest)

        firstCheckBox = findViewById(R.id.checkbox_term_first)
        firstCheckBox.setOnCheckedChangeListener { buttonView, isChecked -> enableButton() }
        secondCheckBox = findViewById(R.id.checkbox_term_second)
        secondCheckBox.setOnCheckedChangeListener { buttonView, isChecked -> enableButton() }

        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        btnNext = findViewById<Button>(R.id.btn_next)
        btnNext.setOnClickListener {
            showPinCode()
        }
        btnNext.isEnabled = false
    }

    /**
     * Each of the four ranges is built from a min/max pair. If both are present the text is "min -
     * max unit", and if min is empty it is "max unit". For example, min "100000", max "500000" and
     * currency "AMD" give "100000 - 500000 AMD", while an empty min with max "500000" gives
     * "500000 AMD".
     */
    private fun initData(productInfo: ApplyLoanProductModel) {
        txtCurrency.text = productInfo.currency

        val loanMinAmount = if (!TextUtils.isEmpty(productInfo.applyLoanProductParam.prodMinAmount))
            (if (!TextUtils.isEmpty(productInfo.applyLoanProductParam.prodMaxAmount))
                productInfo.applyLoanProductParam.prodMinAmount + " - " + productInfo.applyLoanProductParam.prodMaxAmount + " " + productInfo.currency
            else
                " " + productInfo.currency)
        else productInfo.applyLoanProductParam.prodMaxAmount + " " + productInfo.currency
        txtLoanAmount.text = loanMinAmount

        // The term joins the two durations with the or_key text and ends with
        // rocket_line_months_key, while a single max duration uses month_key. For example, "3" and
        // "12" give "3", the or text, "12", then the months text.
        val term = if (!TextUtils.isEmpty(productInfo.applyLoanProductParam.prodMinLoanDuration))
            (if (!TextUtils.isEmpty(productInfo.applyLoanProductParam.prodMaxLoanDuration))
                productInfo.applyLoanProductParam.prodMinLoanDuration + " " + getString(R.string.or_key) + " " + productInfo.applyLoanProductParam.prodMaxLoanDuration + " " + getString(
                    R.string.rocket_line_months_key
                )
            else
                " " + getString(R.string.month_key))
        else productInfo.applyLoanProductParam.prodMaxLoanDuration + " " + getString(R.string.month_key)
        txtTerm.text = term

        // The nominal rate uses the AnnualInterestRate pair and the effective rate below uses the
        // InterestRate pair. Both end with the percent symbol string.
        val annualNominalInterest =
            if (!TextUtils.isEmpty(productInfo.applyLoanProductParam.prodMinAnnualInterestRate))
                (if (!TextUtils.isEmpty(productInfo.applyLoanProductParam.prodMaxAnnualInterestRate))
                    productInfo.applyLoanProductParam.prodMinAnnualInterestRate + " - " + productInfo.applyLoanProductParam.prodMaxAnnualInterestRate + " " + getString(R.string.percent_simbol)
                else
                    " " + getString(R.string.percent_simbol))
            else
                productInfo.applyLoanProductParam.prodMaxAnnualInterestRate + " " + getString(R.string.percent_simbol)
        txtAnnualNoimalInterest.text = annualNominalInterest

        val annualEffectInterest =
            if (!TextUtils.isEmpty(productInfo.applyLoanProductParam.prodMinInterestRate))
                (if (!TextUtils.isEmpty(productInfo.applyLoanProductParam.prodMaxInterestRate))
                    productInfo.applyLoanProductParam.prodMinInterestRate + " - " + productInfo.applyLoanProductParam.prodMaxInterestRate + " " + getString(R.string.percent_simbol)
                else
                    " " + getString(R.string.percent_simbol))
            else
                productInfo.applyLoanProductParam.prodMaxInterestRate + " " + getString(R.string.percent_simbol)
        txtEffectiveAnnualInterest.text = annualEffectInterest

        // Any language other than "am" or "ru" shows the English loan name, so this branch never
        // throws.
        if (language == "am")
            txtLoanType.text = productInfo.applyLoanProductParam.prodLoanNameAm
        else if (language == "ru")
            txtLoanType.text = productInfo.applyLoanProductParam.prodLoanNameRu
        else
            txtLoanType.text = productInfo.applyLoanProductParam.prodLoanNameEn
    }

    /**
     * The resource holds the literal placeholder rocket_line_info_summary_key, which is replaced
     * by the localized summary text. The first occurrence of that text then becomes bold and
     * clickable. The resource must contain the placeholder: otherwise indexOf gives -1 and setting
     * the span fails.
     */
    private fun setSpannableTermAndCondition() {
        val fullText = resources.getString(R.string.rocket_line_terms_info_key).replace(
            "rocket_line_info_summary_key",
            getString(R.string.rocket_line_info_summary_key)
        )
        val startAgreementIndexFirst =
            fullText.indexOf(resources.getString(R.string.rocket_line_info_summary_key))
        val endAgreementIndexFirst =
            startAgreementIndexFirst + resources.getString(R.string.rocket_line_info_summary_key).length
        val spannableFirst = SpannableString(fullText).bold(
            startAgreementIndexFirst,
            endAgreementIndexFirst
        )
        // A tap opens WebViewActivity with an embedded viewer URL whose target is Helper.APP_URL
        // plus the terms path for the current language.
        spannableFirst.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(
                        this@ProvideRocketLineActivity,
                        WebViewActivity::class.java
                    )
                    intent.putExtra(
                        "url",
                        "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getLoaTermsAndCondition()
                    )
                    startActivity(intent)
                }

            },
            startAgreementIndexFirst,
            endAgreementIndexFirst,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val termsAndConditionFirst = findViewById<TextView>(R.id.txt_terms_and_condition_first)
        // LinkMovementMethod is what makes the TextView pass taps to the ClickableSpan.
        termsAndConditionFirst.movementMethod = LinkMovementMethod.getInstance()
        termsAndConditionFirst.text = spannableFirst
    }

    /**
     * Follows the same scheme with two placeholders and two links. The ACRA agreement text opens
     * getLoanAgreement and the consent text opens getCreditScoreLoanAgreement. Both placeholders
     * must be in the resource for the indexes to be valid.
     */
    private fun setSpannableLoanAgreement() {
        val fullText = resources.getString(R.string.acra_agreement_info_key)
            .replace("acra_agreement_key", getString(R.string.acra_agreement_key))
            .replace(
                "personal_data_processing_consent_key",
                getString(R.string.personal_data_processing_consent_key)
            )
        val startAgreementIndexFirst = fullText.indexOf(resources.getString(R.string.acra_agreement_key))
        val endAgreementIndexFirst =
            startAgreementIndexFirst + resources.getString(R.string.acra_agreement_key).length
        val spannableFirst = SpannableString(fullText).bold(startAgreementIndexFirst, endAgreementIndexFirst)
        spannableFirst.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(
                        this@ProvideRocketLineActivity,
                        WebViewActivity::class.java
                    )
                    intent.putExtra(
                        "url",
                        "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getLoanAgreement()
                    )
                    startActivity(intent)
                }

            },
            startAgreementIndexFirst,
            endAgreementIndexFirst,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The consent link is searched after the agreement link
        val startAgreementIndexSecond =
            fullText.indexOf(resources.getString(R.string.personal_data_processing_consent_key), endAgreementIndexFirst)
        val endAgreementIndexSecond =
            startAgreementIndexSecond + resources.getString(R.string.personal_data_processing_consent_key).length
        // Building from spannableFirst carries over its bold and clickable spans, so the final
        // text holds both links.
        val spannableSecond = SpannableString(spannableFirst).bold(
            startAgreementIndexSecond,
            endAgreementIndexSecond
        )
        spannableSecond.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(
                        this@ProvideRocketLineActivity,
                        WebViewActivity::class.java
                    )
                    intent.putExtra(
                        "url",
                        "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getCreditScoreLoanAgreement()
                    )
                    startActivity(intent)
                }

            },
            startAgreementIndexSecond,
            endAgreementIndexSecond,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val termsAndConditionFirst = findViewById<TextView>(R.id.txt_terms_and_condition_second)
        termsAndConditionFirst.movementMethod = LinkMovementMethod.getInstance()
        termsAndConditionFirst.text = spannableSecond
    }

    /**
     * When paying with PIN is enabled, the base class starts PIN entry and the PIN comes back
     * through onActivityResult. Otherwise the saved PIN goes straight to onPinConfirmed.
     */
    private fun showPinCode() {
        if (isPayWithPinEnabled())
            super.startPaymentAuthentication()
        else
            onPinConfirmed(getSavedPin())
    }

    /**
     * Adds a bold span with flags 0 and returns the same instance, so the call can be chained
     * right after the constructor.
     */
    fun SpannableString.bold(start: Int, end: Int): SpannableString {
        setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
        return this
    }

    /**
     * A PIN result goes to onPinConfirmed. An SMS result stores the code, or an empty string if it
     * is missing, and applies with the saved PIN. Results other than RESULT_OK are ignored and the
     * screen stays as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ConfirmPinActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                val pin = data!!.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY)
                onPinConfirmed(pin)
            }
        } else if (requestCode == rocketLineSmsRequestCode) {
            if (resultCode == RESULT_OK) {
                verificationCode = data?.getStringExtra(VERIFICATION_CODE) ?: ""
                applyRocketLine(getSavedPin())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Sends each reply to a branch by request id. Several branches issue the next request without
     * dismissing the progress dialog, so the dialog stays up across the chain and closes only
     * where a branch shows a result or an error.
     */
    override fun handleResponse(requestId: Int, jsonObject: JSONObject?) {
        when (requestId) {

            223 -> {
                dismissProgressDialog()
                // Takes the first element of the Result array, then the first entry of its
                // Products array, and parses it into ApplyLoanProductModel. A missing Result array
                // leaves the fields unfilled.
                val result = jsonObject!!.optJSONArray("Result")
                if (result != null) {
                    val productInfo =
                        result.getJSONObject(0).optJSONArray("Products")?.get(0)
                            .toString()
                    val data =
                        Gson().fromJson(productInfo, ApplyLoanProductModel::class.java)!!
                    initData(data)
                }
            }
            226 -> {
                // Stores the process id when Result is present, then requests the process state in
                // either case with four empty strings.
                val result = jsonObject!!.optJSONObject("Result")
                if (result != null)
                    currentProcessId = result.optString("ProcessId")

                apiManager.getRocketLineProcess(
                    Helper.getAuthToken(this),
                    currentProcessId,
                    "",
                    "",
                    "",
                    ""
                )
            }
            231 -> {
                // OpCode 0 requests the process state again. Any other code ends the chain and
                // shows the server's OpDesc.
                val opCode = jsonObject!!.optInt("OpCode")
                if (opCode == 0) {
                    isProcessIdNull = false
                    apiManager.getRocketLineProcess(
                        Helper.getAuthToken(this),
                        currentProcessId,
                        "",
                        "",
                        "",
                        ""
                    )
                } else {
                    dismissProgressDialog()
                    showErrorAlert(jsonObject.optString("OpDesc")) {}
                }
            }
            // OpCode 0 reads the new limit, and 166 shows the cannot-increase message. Every other
            // code re-polls after 5 seconds, so polling repeats until one of those two codes
            // arrives.
            238 -> {
                val opCode = jsonObject!!.optInt("OpCode")
                if (opCode == 0) {
                    if (isProcessIdNull) {
                        apiManager.invokeLoanProcess(
                            Helper.getAuthToken(this),
                            currentProcessId,
                            "",
                            "",
                            verificationCode
                        )
                        return
                    }

                    val gson = Gson()
                    val result = jsonObject.optJSONObject("Result")
                    val rocketLineData =
                        gson.fromJson(result?.toString(), RocketLineData::class.java)
                    // variationLimit is text that may include thousands separators, so "1,500,000"
                    // becomes 1500000. An empty or null value counts as 0, and only a value above
                    // 0 is reported as a new limit.
                    val varJociationLimit = if (Helper.isEmpty(rocketLineData.rocketLineLimit?.variationLimit))
                        0
                    else
                        rocketLineData.rocketLineLimit?.variationLimit?.replace(
                            ",",
                            ""
                        )?.toInt() ?: 0

                    dismissProgressDialog()
                    // In both outcomes, closing the alert opens RocketLineActivity with
                    // FLAG_ACTIVITY_CLEAR_TOP.
                    if (varJociationLimit > 0) {
                        showAlert(
                            getString(R.string.info_key),
                            getString(
                                R.string.new_rocket_line_credit_received_key,
                                rocketLineData.rocketLineLimit?.variationLimit
                            )
                        ) { _, _ ->
                            startActivity(
                                Intent(
                                    this,
                                    RocketLineActivity::class.java
                                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            )
                        }
                    } else {
                        showErrorAlert(getString(R.string.cannot_increase_your_limit_message_key)) {
                            startActivity(
                                Intent(
                                    this,
                                    RocketLineActivity::class.java
                                ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            )
                        }
                    }
                } else if (opCode == 166) {
                    dismissProgressDialog()
                    showErrorAlert(getString(R.string.cannot_increase_your_limit_message_key)) {
                        startActivity(
                            Intent(
                                this,
                                RocketLineActivity::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }
                } else {
                    // Process still running: ask for its state again later
                    Handler().postDelayed({
                        apiManager.getRocketLineProcess(
                            Helper.getAuthToken(this),
                            currentProcessId,
                            "",
                            "",
                            "",
                            ""
                        )
                    }, 5 * 1000)
                }
            }
            // Opens the SMS screen with the Phone from Result and the current title. The entered
            // code returns through onActivityResult under rocketLineSmsRequestCode.
            239 -> {
                val intent = Intent(this, VerifySmsCodeActivity::class.java)
                intent.putExtra("extraUserPhone", jsonObject?.getJSONObject("Result")?.getString("Phone"))
                intent.putExtra("extraTitle", title)
                intent.putExtra("openVerifySource", VerifyCodeOpenType.ROCKET_LINE)
                dismissProgressDialog()
                startActivityForResult(intent, rocketLineSmsRequestCode)
            }
            // With OpCode 272 the reply gives a RefNumber and Context, and the result is then
            // awaited on the socket. Any other code dismisses the dialog and shows OpDesc.
            254 -> {
                val opCode = jsonObject?.optInt("OpCode")
                if (opCode == 272) {
                    val refNumber = jsonObject!!.getJSONObject("Result")
                        .getString("RefNumber")
                    // Context falls back to "Conveyor" when Result has no such field. It and
                    // RefNumber are the JoinGroup arguments.
                    val context = jsonObject.getJSONObject("Result")
                        .optString("Context", "Conveyor")

                    // The result of the process arrives over the socket
                    connect(list = arrayListOf(
                        SocketMethodClass("NotifyPipeLineProcessCompleted") {
                            // Both the success callback and the error callback post to the UI
                            // thread before touching dialogs and alerts.
                            runOnUiThread {
                                successHandler(it)
                            }
                        }
                    ), error = { idramErrorCode: Int? ->

                        runOnUiThread {
                            dismissProgressDialog()
                            // A null error code only closes the dialog. Otherwise the mapped
                            // message is shown and closing it finishes this screen.
                            idramErrorCode?.let {
                                showErrorAlert(getIdramString(it)) {
                                    finish()
                                }
                            }
                        }
                    }, invokeGroupName = "JoinGroup", argumentFirst = context, argumentSecond = refNumber!!, errorMessage = R.string.no_network_payment_error_key)
                } else {
                    dismissProgressDialog()
                    showErrorAlert(jsonObject?.optString("OpDesc"))
                }
            }
        }
    }

    /**
     * Parses Result from the socket message into RocketLineUpdateModel. A positive variationLimit
     * shows the new limit and then opens RocketLineActivity. Otherwise the error alert finishes
     * this screen, while the polled path in request 238 opens RocketLineActivity instead.
     */
    private fun successHandler(jsonResult: JsonObject) {
        val data =
            Gson().fromJson(
                jsonResult.getAsJsonObject("Result").toString(),
                RocketLineUpdateModel::class.java
            )
        dismissProgressDialog()
        if (data.variationLimit > 0) {
            showAlert(
                getString(R.string.info_key),
                getString(
                    R.string.new_rocket_line_credit_received_key,
                    data.variationLimit
                )
            ) { _, _ ->
                startActivity(
                    Intent(
                        this,
                        RocketLineActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
        } else {
            showErrorAlert(getString(R.string.cannot_increase_your_limit_message_key)) {
                finish()
            }
        }
    }
}
