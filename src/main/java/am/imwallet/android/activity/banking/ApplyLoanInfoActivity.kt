/*
 * Shows the terms of a loan product fetched from the bank API and lets the user go on only after
 * both consent checkboxes are ticked. setupView reads the language, the navigation extra and the
 * bank-client flag, builds the views and the two linked consent texts, shows a progress dialog and
 * requests the loan info. handleResponse parses the first product of the reply and hands it to
 * initData, which fills the summary fields. The normalized language field decides both the loan
 * name shown and which PDF each consent link opens.
 */
package am.imwallet.android.activity.banking

import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.util.SynchronizationOpenSource
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.banking.ApplyLoanProductModel
import am.imwallet.android.util.Helper

import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson

import org.json.JSONObject

/**
 * Requests go through the BankClientApiManger built in createApiManager, and replies come back
 * through handleResponse.
 */
class ApplyLoanInfoActivity : ApiClient<BankClientApiManger>() {

    private lateinit var txtLoanType: TextView
    private lateinit var txtCurrency: TextView
    private lateinit var txtLoanAmount: TextView
    private lateinit var txtTerm: TextView
    private lateinit var txtAnnualNoimalInterest: TextView
    private lateinit var txtEffectiveAnnualInterest: TextView
    private lateinit var firstCheckBox: CheckBox
    private lateinit var secondCheckBox:CheckBox
    private lateinit var btnNext: Button
    /**
     * Stays false unless the launching intent sets the "fromBankingPage" extra; when true, back
     * only pops this screen.
     */
    private var isFromBankingPage = false

    /**
     * Set in setupView before any link can be tapped. Values other than "am", "en" and "ru" make
     * the document-path methods throw when a link is tapped, while initData falls back to the
     * English loan name.
     */
    private lateinit var language: String
    /**
     * Defaults to true, so if Helper.getAccount returns null the user is treated as a bank client.
     */
    private var isBankClient = true

    /**
     * Both checkbox listeners call this, so Next is enabled only while both boxes are checked. For
     * example, ticking only the first box leaves the inactive background and a disabled button.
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
     * The views and spans are set up before the request is sent, so the fields exist when the
     * reply reaches initData. The progress dialog shown here is dismissed in handleResponse or
     * when leaving through onBackPressed.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_apply_loan_info)
        window.statusBarColor = getColor(R.color.black_3)
        val userSettings = UserSettings(this)
        language = userSettings.language
        // "hy" is mapped to "am" because the loan-name switch and all three document paths use the
        // "am" key.
        if (language == "hy"){
            language = "am"
        }
        // Without the extra the flag keeps its default of false.
        if(intent.hasExtra("fromBankingPage")){
            isFromBankingPage = intent.getBooleanExtra("fromBankingPage",isFromBankingPage)
        }
        Helper.getAccount(this)?.let {
            isBankClient = it.isBankClient
        }
        initView()
        setSpannableTermAndCondition()
        setSpannableLoanAgreement()
        showProgressDialog()
        // The non-null assertion throws if the manager was not created. "ROCKET_LOAN" is the
        // product code sent to the bank API.
        apiManager!!.getLoanInfo(Helper.getAuthToken(this), "ROCKET_LOAN")
        return true
    }

    /**
     * Each of the four ranges follows one rule. If min and max are both non-empty, it shows "min -
     * max suffix". If only min is set, it shows "min suffix". If min is empty, it shows max. For
     * example, min "500" with an empty max gives "500" plus the currency.
     */
    private fun initData(productInfo: ApplyLoanProductModel) {
        txtCurrency.text = productInfo.currency
        val param = productInfo.applyLoanProductParam
        val prodMinAmount = param.prodMinAmount
        val prodMaxAmount = param.prodMaxAmount

        txtLoanAmount.text = if (!TextUtils.isEmpty(prodMinAmount)){
            if (!TextUtils.isEmpty(prodMaxAmount))  "$prodMinAmount - $prodMaxAmount ${productInfo.currency}" else "$prodMinAmount ${productInfo.currency}"
        }else{
            "$prodMaxAmount ${productInfo.currency}"
        }

        val prodMinLoanDuration = param.prodMinLoanDuration
        val prodMaxLoanDuration = param.prodMaxLoanDuration
        // The plural months string is used only for a range; a single value uses month_key.
        txtTerm.text = if (!TextUtils.isEmpty(prodMinLoanDuration)){
            if (!TextUtils.isEmpty(prodMaxLoanDuration))  "$prodMinLoanDuration - $prodMaxLoanDuration ${getString(R.string.rocket_loan_months_key)}" else "$prodMinLoanDuration ${getString(R.string.month_key)}"
        }else{
            "$prodMaxLoanDuration ${getString(R.string.month_key)}"
        }

        val prodMinAnnualInterestRate = param.prodMinAnnualInterestRate
        val prodMaxAnnualInterestRate = param.prodMaxAnnualInterestRate
        txtAnnualNoimalInterest.text = if(!TextUtils.isEmpty(prodMinAnnualInterestRate)){
            if (!TextUtils.isEmpty(prodMaxAnnualInterestRate))  "$prodMinAnnualInterestRate - $prodMaxAnnualInterestRate ${getString(R.string.percent_simbol)}" else "$prodMinAnnualInterestRate ${getString(R.string.percent_simbol)}"
        }else{
            "$prodMaxAnnualInterestRate ${getString(R.string.percent_simbol)}"
        }

        val prodMinInterestRate = param.prodMinInterestRate
        val prodMaxInterestRate = param.prodMaxInterestRate
        txtEffectiveAnnualInterest.text = if(!TextUtils.isEmpty(prodMinInterestRate)){
            if (!TextUtils.isEmpty(prodMaxInterestRate))  "$prodMinInterestRate - $prodMaxInterestRate ${getString(R.string.percent_simbol)}" else "$prodMinInterestRate ${getString(R.string.percent_simbol)}"
        }else{
            "$prodMaxInterestRate ${getString(R.string.percent_simbol)}"
        }
        // Any language other than "am" or "ru" shows the English product name.
        when(language){
            "am" -> {
                txtLoanType.text = param.prodLoanNameAm
            }
            "ru" -> {
                txtLoanType.text = param.prodLoanNameRu
            }
            else -> {
                txtLoanType.text = param.prodLoanNameEn

            }
        }


    }

    /**
     * Passes this activity twice: as context and as the receiver of handleResponse callbacks.
     */
    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this, this)
    }

    /**
     * Replaces the two placeholder tokens in the template with their localized link texts. It then
     * finds each text by indexOf and makes it bold and clickable. Each link opens a different
     * language-specific PDF in WebViewActivity.
     */
    private fun setSpannableLoanAgreement() {
        val description: String = resources.getString(R.string.acra_agreement_info_key)
        val replacedDescription = description.replace("acra_agreement_key",getString(R.string.acra_agreement_key))
        val replacedDescription2 = replacedDescription.replace("personal_data_processing_consent_key",getString(R.string.personal_data_processing_consent_key))
        val acra_agreement_key = resources.getString(R.string.acra_agreement_key)
        val acra_agreement_key_start_index = replacedDescription2.indexOf(acra_agreement_key)
        val acra_agreement_key_end_index =
            acra_agreement_key_start_index + resources.getString(R.string.acra_agreement_key).length
        // The first link's spans are built on the fully replaced text, so both indexes refer to
        // the same string.
        val prepaidAgreementSpan = SpannableString(replacedDescription2).apply {
            bold(
                acra_agreement_key_start_index,
                acra_agreement_key_end_index
            )
            // INCLUSIVE_EXCLUSIVE means text inserted at the start would join the link but text
            // inserted at the end would not.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        startActivity(
                            Intent(
                                this@ApplyLoanInfoActivity,
                                WebViewActivity::class.java
                            ).apply {
                                // The document path is read when the link is tapped, so it
                                // reflects the language field at that moment. The path is appended
                                // to Helper.APP_URL and wrapped in an embedded viewer URL.
                                putExtra(
                                    "url",
                                    "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getLoanAgreement()
                                )
                            }
                        )
                    }
                },
                acra_agreement_key_start_index,
                acra_agreement_key_end_index,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val personal_data_processing_key = resources.getString(R.string.personal_data_processing_consent_key)
        // The search starts after the first link's end, so a copy of this text inside the first
        // link or before it is not matched.
        val personal_data_processing_key_start_index = replacedDescription2.indexOf(personal_data_processing_key,acra_agreement_key_end_index)
        val personal_data_processing_key_end__index =
            personal_data_processing_key_start_index + resources.getString(R.string.personal_data_processing_consent_key).length
        // Copying the first SpannableString keeps its bold and clickable spans, so both links are
        // on the text that gets displayed.
        val spannable = SpannableString(prepaidAgreementSpan).apply {
            bold(
                personal_data_processing_key_start_index,
                personal_data_processing_key_end__index
            )
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        startActivity(
                            Intent(
                                this@ApplyLoanInfoActivity,
                                WebViewActivity::class.java
                            ).apply {
                                putExtra(
                                    "url",
                                    "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getCreditScoreLoanAgreement()
                                )
                            }
                        )
                    }
                },
                personal_data_processing_key_start_index,
                personal_data_processing_key_end__index,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick.
        findViewById<TextView>(R.id.txt_terms_and_condition_second).apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = spannable
        }
    }

    /**
     * Same placeholder-to-link approach as setSpannableLoanAgreement, but with a single link to
     * the terms-and-conditions PDF.
     */
    private fun setSpannableTermAndCondition() {
        val description: String = resources.getString(R.string.loan_terms_info_key)
        val replacedDescription = description.replace("loan_info_summary_key",getString(R.string.loan_info_summary_key))
        val loan_info_summary_key = resources.getString(R.string.loan_info_summary_key)
        val loan_info_summary_key_start_index = replacedDescription.indexOf(loan_info_summary_key)
        val loan_info_summary_key_end_index =
            loan_info_summary_key_start_index + resources.getString(R.string.loan_info_summary_key).length
        val prepaidAgreementSpan = SpannableString(replacedDescription).apply {
            bold(
                loan_info_summary_key_start_index,
                loan_info_summary_key_end_index
            )
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        startActivity(
                            Intent(
                                this@ApplyLoanInfoActivity,
                                WebViewActivity::class.java
                            ).apply {
                                putExtra(
                                    "url",
                                    "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getLoaTermsAndCondition()
                                )
                            }
                        )
                    }
                },
                loan_info_summary_key_start_index,
                loan_info_summary_key_end_index,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        findViewById<TextView>(R.id.txt_terms_and_condition_first).apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = prepaidAgreementSpan
        }
    }

    /**
     * Applies a bold StyleSpan with flags 0 and returns the same instance for chaining; the
     * callers here ignore the return value.
     */
    fun SpannableString.bold(start: Int, end: Int): SpannableString {
        setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
        return this
    }

    /**
     * Finds the views and wires their listeners. Next is disabled at the end because enableButton
     * runs only when a checkbox changes, so a screen with no changes must still start disabled.
     */
    private fun initView() {
        txtLoanType = findViewById(R.id.txt_loan_type)
        txtCurrency = findViewById(R.id.txt_currency_value)
        txtLoanAmount = findViewById(R.id.txt_loan_amount)
        txtTerm = findViewById(R.id.txt_term)
        txtAnnualNoimalInterest = findViewById(R.id.txt_annual_interest)
        txtEffectiveAnnualInterest = findViewById(R.id.txt_effective_annual_interest)
        firstCheckBox = findViewById(R.id.checkbox_term_first)
        firstCheckBox.setOnCheckedChangeListener { _, _ ->
            enableButton()
        }
        secondCheckBox = findViewById(R.id.checkbox_term_second)
        secondCheckBox.setOnCheckedChangeListener { _, _ ->
            enableButton()
        }
        val btnBack = findViewById<ImageView>(R.id.btn_back)
        btnBack.setOnClickListener {
            onBackPressed()
        }
        btnNext = findViewById(R.id.btn_next)
        // Bank clients go straight to the personal-info step for a LOAN application. Everyone else
        // is asked to confirm an identity-verification step first.
        btnNext.setOnClickListener {
            if(isBankClient){
                startActivity(Intent(this, ApplyLoanPersonalInfoActivity::class.java).putExtra(
                    ApplyLoanPersonalInfoActivity.EXTRA_LOAN_TYPE, ApplyLoanType.LOAN))
            }else{
                // The callback opens the synchronization chooser tagged with the OPEN_LOAN source
                // and finishes this screen, so back from there does not return here.
                showConfirmDialog(getString(R.string.info_key),getString(R.string.verify_identity_info_key),getString(R.string.ok_key),getString(R.string.cancel_key)){_,_ ->
                    val intent = Intent(this, SynchronizationChooserActivity::class.java)
                    intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.OPEN_LOAN)
                    startActivity(intent)
                    finish()
                }
            }
        }
        // Disabled here only; the inactive background comes from the layout or from later calls to
        // enableButton.
        btnNext.isEnabled = false
    }

    /**
     * If the screen was not opened from the banking page, it opens MainActivity on tab index 1.
     * finishAffinity then closes this activity and the ones below it in the task. The dialog is
     * dismissed first so it is not left attached to a finishing window.
     */
    override fun onBackPressed() {
        if (isFromBankingPage){
            super.onBackPressed()
        }else{
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("selectedTabIndex", 1)
            dismissProgressDialog()
            startActivity(intent)
            finishAffinity()
        }
    }

    /**
     * The dialog is dismissed for every reply id. Only id 223 is handled: it reads "Result", takes
     * its first element's "Products" array and parses the first product. A null response throws at
     * the non-null assertion, and an empty "Result" array throws at getJSONObject(0).
     */
    override fun handleResponse(id: Int, response: JSONObject?) {
        dismissProgressDialog()
        when (id) {
            223 -> {
                val resultArray = response!!.optJSONArray("Result")
                resultArray?.let {
                    val productArray = resultArray.getJSONObject(0).optJSONArray("Products")
                    // If "Products" is missing, the string passed to Gson is "null", which parses
                    // to null, so initData is skipped.
                    val productInfo:ApplyLoanProductModel? = Gson().fromJson(productArray?.get(0).toString(),ApplyLoanProductModel::class.java)
                    productInfo?.let { initData(it) }
                }
            }

        }
    }

     /**
      * Returns the path of the consent PDF for the personal-data link. Only "am", "en" and "ru"
      * are mapped; any other value throws when the link is tapped.
      */
     private fun getCreditScoreLoanAgreement(): String {
        return when(language) {
            "am" -> "/Templates/Personal_data_processing_consent_AM.pdf"
            "en" -> "/Templates/Personal_data_processing_consent_EN.pdf"
            "ru" -> "/Templates/Personal_data_processing_consent_RU.pdf"
            else -> throw IllegalStateException("Unexpected value: $language")
        }
    }

    /**
     * Returns the path of the terms-and-conditions PDF for the link built in
     * setSpannableTermAndCondition. Languages are mapped as in getCreditScoreLoanAgreement.
     */
    private fun getLoaTermsAndCondition(): String {
        return when(language) {
            "am" -> "/Templates/Online_consumer_loans_terms_and_conditions_AM.pdf"
            "en" -> "/Templates/Online_consumer_loans_terms_and_conditions_EN.pdf"
            "ru" -> "/Templates/Online_consumer_loans_terms_and_conditions_RU.pdf"
            else -> throw IllegalStateException("Unexpected value: $language")
        }
    }

    /**
     * Returns the path of the credit-line agreement PDF opened by the first link in
     * setSpannableLoanAgreement.
     */
    private fun getLoanAgreement(): String {
        return when(language) {
            "am" -> "/Templates/Online_credit_line_agreement_AM.pdf"
            "en" -> "/Templates/Online_credit_line_agreement_EN.pdf"
            "ru" -> "/Templates/Online_credit_line_agreement_RU.pdf"
            else -> throw IllegalStateException("Unexpected value: $language")
        }
    }
}
