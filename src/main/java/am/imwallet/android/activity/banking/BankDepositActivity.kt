/*
 * Lets a user configure and open a bank deposit: pick currency, term, capitalization and top-up
 * options, an amount and a funding account, then accept two sets of linked terms. setupView builds
 * the screen and fires two requests, the filtered deposit offer for the current options and the
 * payment sources for the current currency. Both answers come back through handleResponse, keyed
 * by response code. Any change to an option, the slider or the amount re-requests the offer, and
 * initData redraws the term range, rate, maturity date and limits from it. Confirm checks the
 * amount against the offer's limits, gets a PIN, and openDeposit sends the final request, whose
 * answer returns the user to the main screen.
 */
package am.imwallet.android.activity.banking

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.SelectPaymentMethodHelper
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.ordercard.OrderCardInformationActivity
import am.imwallet.android.api.BankCardApiManager
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.data.PaymentMethod
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.banking.DepositOpenDataModel
import am.imwallet.android.data.banking.PaymentSource
import am.imwallet.android.data.orderCard.CardFiltredData
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpChooserFragment
import am.imwallet.android.util.Helper
import am.imwallet.android.util.MinMaxFilter
import am.imwallet.android.util.PaymentSourceHelper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONObject

/**
 * Request parameters live in mutable fields (lastSelectedCurrency, shMode, isCapitalizable,
 * isIncremental, choosedTerm, defaultAmount), and getFilterData reads them all. The UI writes
 * those fields before each fetch.
 */
class BankDepositActivity : ApiClient<BankClientApiManger>() {
    lateinit var currencyList: ArrayList<String>
    lateinit var paymentFrequncyList: ArrayList<String>
    private lateinit var txtPaymentType: TextView
    private lateinit var depositType: TextView
    private lateinit var txtTotalAmount: TextView
    private lateinit var txtDepositMaturityDate: TextView
    private lateinit var txtDepositInterestRate: TextView
    private lateinit var txtDepositMonthlyAmountPaid: TextView
    private lateinit var txtMinimumDay: TextView
    private lateinit var txtMaximumDays: TextView
    /**
     * Sent as the capitalization flag of the offer request and kept in sync with
     * switchCapitalization.
     */
    private var isCapitalizable = false
    private var isIncremental = false
    /**
     * Set by getFilterData and read by initData. When true, initData skips re-checking the chosen
     * term against the offer's range, so a slider release does not move the slider again.
     */
    private var isFromSeekBar = false
    private lateinit var switchCapitalization: Switch
    private lateinit var switchReplanishAmount: Switch
    private lateinit var depositDaySeekBar: SeekBar
    private lateinit var txtChosenDay: TextView
    private lateinit var termsCheckBox: CheckBox
    private lateinit var termsCheckBoxSecond: CheckBox
    private lateinit var txtTermsAndCondition: TextView
    private lateinit var txtTermsAndConditionSecond: TextView
    private lateinit var btnConfirm: Button
    lateinit var txtDepositCurrency: EditText
    lateinit var txtInterestPaymentFrequency: EditText
    private lateinit var bankCardApiManager: BankCardApiManager
    private lateinit var selectedPaymentMethod: PaymentMethod
    private lateinit var txtBalance: TextView
    private lateinit var layMain: LinearLayout
    /**
     * Filled only from a successful code-235 response. Confirm, initData and openDeposit read it,
     * so they need that response to have arrived first.
     */
    private lateinit var currentDepositInfo: DepositOpenDataModel

    private lateinit var txtMinMaxAmountInfo: TextView
    private lateinit var txtMinMaxRateInfo: TextView

    private lateinit var txtDepositAmount: EditText
    private lateinit var imgPaymentType: ImageView
    /**
     * Offset between slider progress and days: term = minimumDayCount + progress. It stays 0 until
     * the first offer arrives.
     */
    private var minimumDayCount = 0
    private var isFromBankingPage = false
    /**
     * True when the payment-source lookup returned nothing. Confirm then refuses to proceed until
     * a method is picked, and onPaymentMethodSelected clears it.
     */
    private var notSelectedCurrency = false

    val monthlyShmod = "4"
    val endDepositTerm = "1"
    private lateinit var language: String
    private var isBankClient = true
    var lastSelectedCurrency = "AMD"
    /**
     * Interest payment mode sent with the offer request. It starts at the same value as
     * endDepositTerm, which matches the frequency field's initial end-of-term text.
     */
    var shMode = "1"
    /**
     * Term in days, kept as a string because it is passed straight into requests. The slider
     * changes it, and initData may change it too.
     */
    private var choosedTerm = "365"
    /**
     * Amount sent with requests. The amount field's text watcher mirrors every edit into it,
     * including an empty string.
     */
    private var defaultAmount = "100000"
    private lateinit var slideUpChooserFragment: SlideUpChooserFragment

    /**
     * Currency to fall back to if the offer request fails. A success clears it; a failure with a
     * non-empty value restores it and re-requests.
     */
    var tmpCurrency = ""

    /**
     * Both the PIN screen result and the no-PIN confirm path end here, so this is the single entry
     * into openDeposit.
     */
    override fun onPinConfirmed(pin: String?) {
        super.onPinConfirmed(pin)
        openDeposit(pin)
    }

    /**
     * Applies bold over [start, end) and returns the same instance so calls can chain.
     */
    fun SpannableString.bold(start: Int, end: Int): SpannableString {
        setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
        return this
    }

    /**
     * Undoes openChooserFragment: removes the chooser with a slide-down animation and pops its
     * back-stack entry.
     */
    fun closeFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
        transaction.remove(slideUpChooserFragment)
        transaction.commit()
        fragmentManager.popBackStack()
    }

    /**
     * Confirm is enabled only when both terms checkboxes are ticked. Any other combination greys
     * the button out and disables it.
     */
    private fun enableButton() {
        when {
            termsCheckBox.isChecked -> {
                when {
                    termsCheckBoxSecond.isChecked -> {
                        btnConfirm.background = resources.getDrawable(
                            R.drawable.cashback_button_bg_normal
                        )
                        btnConfirm.isEnabled = true
                    }
                    else -> {
                        btnConfirm.background = resources.getDrawable(
                            R.drawable.button_background_inactive
                        )
                        btnConfirm.isEnabled = false
                    }
                }
            }
            else -> {
                btnConfirm.background = resources.getDrawable(
                    R.drawable.button_background_inactive
                )
                btnConfirm.isEnabled = false
            }
        }
    }

    /**
     * When opened from the banking page, back works as normal. Otherwise it opens MainActivity on
     * tab index 1 and clears this task's activities with finishAffinity.
     */
    override fun onBackPressed() {
        if (isFromBankingPage) {
            super.onBackPressed()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("selectedTabIndex", 1)
            dismissProgressDialog()
            startActivity(intent)
            finishAffinity()
        }
    }

    /**
     * Each document getter maps the normalized language to a localized path appended after
     * Helper.APP_URL. Only "en", "am" and "ru" are mapped, so any other value throws when its link
     * is tapped.
     */
    private fun getCreditBureauUri(): String = when (language) {
        "en" -> "/Templates/Personal_data_processing_consent_EN.pdf"
        "am" -> "/Templates/Personal_data_processing_consent_AM.pdf"
        "ru" -> "/Templates/Personal_data_processing_consent_RU.pdf"
        else -> throw IllegalStateException("Unexpected value: $language")
    }

    private fun getDepositAgreement(): String = when (language) {
        "en" -> "/Templates/contract_deposit_EN.pdf"
        "am" -> "/Templates/contract_deposit_AM.pdf"
        "ru" -> "/Templates/contract_deposit_RU.pdf"
        else -> throw IllegalStateException("Unexpected value: $language")
    }

    private fun getDepositBulletin(): String = when (language) {
        "en" -> "/Templates/terms_andconditions_deposit_EN.pdf"
        "am" -> "/Templates/terms_andconditions_deposit_AM.pdf"
        "ru" -> "/Templates/terms_andconditions_deposit_RU.pdf"
        else -> throw IllegalStateException("Unexpected value: $language")
    }

    /**
     * The result comes back asynchronously as code 235 in handleResponse. An empty amount is
     * replaced by "0" first, because the amount field can be cleared. Example: the user deletes
     * all digits, so defaultAmount becomes "" and the request carries "0".
     */
    fun getFilterData(isFromSeekBar: Boolean = false) {
        if (defaultAmount.isEmpty()) {
            defaultAmount = "0"
        }
        this.isFromSeekBar = isFromSeekBar
        apiManager.getDepositFilteredData(
            Helper.getAuthToken(this), lastSelectedCurrency, shMode, isCapitalizable,
            isIncremental, choosedTerm, defaultAmount
        )
    }

    private fun getNotification(): String = when (language) {
        "en" -> "/Templates/notification_EN.pdf"
        "am" -> "/Templates/notification_AM.pdf"
        "ru" -> "/Templates/notification_RU.pdf"
        else -> throw IllegalStateException("Unexpected value: $language")
    }

    private fun getPassiveProductOpeningConsent(): String = when (language) {
        "en" -> "/Templates/Passive_products_opening_consent_EN.pdf"
        "am" -> "/Templates/Passive_products_opening_consent_AM.pdf"
        "ru" -> "/Templates/Passive_products_opening_consent_RU.pdf"
        else -> throw IllegalStateException("Unexpected value: $language")
    }

    /**
     * The source list is limited to a single currency, lastSelectedCurrency, and the answer
     * arrives as code 65. The boolean flags are passed through as they stand.
     */
    fun getPaymentSource() {
        val currencyList: ArrayList<String> = ArrayList()
        currencyList.add(lastSelectedCurrency)
        bankCardApiManager.getPaymentSources(
            false, true, true, false,
            false, Helper.getAuthToken(this), currencyList
        )
    }

    override fun handleResponse(code: Int, data: JSONObject?) {
        // Each response closes the progress dialog opened by setupView or openDeposit, whichever
        // request it answers.
        dismissProgressDialog()
        when (code) {
            // payment sources
            65 -> {
                // Each element of "Result" is deserialized separately with Gson. A missing array
                // leaves the list empty, which falls through to the no-method branch.
                val list = ArrayList<PaymentSource>()
                val jsonArray = data!!.optJSONArray("Result")
                if (jsonArray != null) {
                    for (i: Int in 0 until jsonArray.length()) {
                        val paymentSourcesItem = Gson().fromJson(
                            jsonArray.get(i).toString(),
                            PaymentSource::class.java
                        )
                        list.add(paymentSourcesItem)
                    }
                }
                // Sorting uses PaymentSource's own ordering, and the first item after sorting is
                // preselected.
                list.sort()
                if (list.size > 0) {
                    val mostPriorityItem: PaymentSource = list[0]
                    // Account type 3 is treated as a plain account, so its account number doubles
                    // as the card number. Every other type is treated as a card and uses its
                    // cardId.
                    val isBankCard = mostPriorityItem.accountType != 3

                    val cardFilteredData = CardFiltredData()
                    cardFilteredData.balance = mostPriorityItem.balance
                    cardFilteredData.bankAccount = mostPriorityItem.accountNumber
                    cardFilteredData.cardNumber = if (isBankCard)
                        mostPriorityItem.cardId else mostPriorityItem.accountNumber
                    cardFilteredData.expiryDate = mostPriorityItem.expiryDate
                    cardFilteredData.url = mostPriorityItem.imageUrl
                    cardFilteredData.currency = mostPriorityItem.currency

                    txtPaymentType.visibility = View.VISIBLE
                    imgPaymentType.visibility = View.VISIBLE
                    initPaymentMethod(
                        PaymentMethod(
                            cardFilteredData,
                            isBankCard
                        )
                    )
                    notSelectedCurrency = false
                } else {
                    // With no source in this currency, the balance line shows a prompt instead,
                    // and the flag blocks confirmation.
                    txtBalance.text = getString(R.string.select_payment_method_key)
                    txtPaymentType.visibility = View.GONE
                    imgPaymentType.visibility = View.GONE
                    notSelectedCurrency = true
                }
            }
            // deposit filtered data
            235 -> {
                run {
                    // OpCode 0 means an offer exists for the current options. Only the first
                    // element of "Result" is used.
                    val opCode = data!!.getInt("OpCode")
                    if (opCode == 0) {
                        val jsonArray: JSONArray = data.getJSONArray("Result")
                        currentDepositInfo = Gson().fromJson(
                            jsonArray.get(0).toString(),
                            DepositOpenDataModel::class.java
                        )
                        tmpCurrency = ""
                        initData()
                        // The main layout appears only after the first offer is shown, so the
                        // fields are never displayed empty.
                        layMain.visibility = View.VISIBLE
                    } else {
                        // The retry runs only after the alert is dismissed, and only when a
                        // fallback currency was recorded. Otherwise the previous offer stays on
                        // screen.
                        showInfoAlert(getString(R.string.no_deposit_for_selected_options_key)) {
                            if (!tmpCurrency.isEmpty()) {
                                lastSelectedCurrency = tmpCurrency
                                txtDepositCurrency.setText(lastSelectedCurrency)
                                getFilterData(false)
                            }
                        }
                    }
                }
            }
            // open deposit
            236 -> {
                dismissProgressDialog()
                // A success or failure both end by sending the user to MainActivity tab 1 and
                // clearing the task. Only the alert text differs: a fixed success string, or the
                // server's OpDesc.
                val operationCode = data!!.optInt("OpCode")
                if (operationCode == 0) {
                    showAlert(
                        getString(R.string.info_key),
                        getString(R.string.open_deposit_succeded_key)
                    ) { _, _ ->
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("selectedTabIndex", 1)
                        dismissProgressDialog()
                        this.startActivity(intent)
                        finishAffinity()
                    }
                } else {
                    val resultDescription = data.optString("OpDesc")
                    showErrorAlert(resultDescription) { _ ->
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("selectedTabIndex", 1)
                        dismissProgressDialog()
                        this.startActivity(intent)
                        finishAffinity()
                    }
                }
            }
            else -> {

            }
        }
    }

    // Marks the min and max amounts inside the amount info text
    private fun initAmountInfo() {
        // Both values carry the currency suffix so indexOf finds them exactly as the formatted
        // string prints them. indexOf returns the first match, so identical min and max strings
        // would put both spans on the same range.
        val minAmount = "${currentDepositInfo.minAmount} $lastSelectedCurrency"
        val maxAmount = "${currentDepositInfo.maxAmount} $lastSelectedCurrency"
        val amountInfoText = getString(R.string.min_max_amount_info_key, minAmount, maxAmount)
        val maxRateStartIndex = amountInfoText.indexOf(maxAmount)
        val maxRateEndIndex = maxAmount.length + maxRateStartIndex
        var spannablString = SpannableString(amountInfoText)
        spannablString.setSpan(
            AmountInfoMaxSpan(),
            maxRateStartIndex,
            maxRateEndIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val minRateStartIndex = amountInfoText.indexOf(minAmount)
        val minRateEndIndex = minAmount.length + minRateStartIndex
        // Wrapping in a new SpannableString keeps the spans already set and adds the second span
        // to that copy.
        spannablString = SpannableString(spannablString)
        spannablString.setSpan(
            AmountInfoMinSpan(),
            minRateStartIndex,
            minRateEndIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        txtMinMaxAmountInfo.text = spannablString
    }

    // Marks the min and max rates in bold inside the rate info text
    private fun initAmountPercentInfo() {
        // Rate strings are built the same way they appear in the formatted text, so the index
        // searches match. Each match gets bold plus a marker span.
        val minRate = "${currentDepositInfo.minRate}${getString(R.string.percent_simbol)}"
        val maxRate = "${currentDepositInfo.maxRate}${getString(R.string.percent_simbol)}"
        val amountInfoText =
            getString(R.string.min_max_percenteges_info, minRate, maxRate)
        val maxRateStartIndex = amountInfoText.indexOf(maxRate)
        val maxRateEndIndex = maxRate.length + maxRateStartIndex
        var spannablString = SpannableString(amountInfoText)
        spannablString.bold(maxRateStartIndex, maxRateEndIndex)
        spannablString.setSpan(
            AmountPercentMaxSpan(),
            maxRateStartIndex,
            maxRateEndIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val minRateStartIndex = amountInfoText.indexOf(minRate)
        val minRateEndIndex = minRate.length + minRateStartIndex
        spannablString = SpannableString(spannablString)
        spannablString.bold(minRateStartIndex, minRateEndIndex)
        spannablString.setSpan(
            AmountPercentMinSpan(),
            minRateStartIndex,
            minRateEndIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        txtMinMaxRateInfo.text = spannablString
    }

    /**
     * The currency chooser offers these four codes in this order.
     */
    private fun initCurrencyList() {
        currencyList = ArrayList()
        currencyList.add("AMD")
        currencyList.add("USD")
        currencyList.add("EUR")
        currencyList.add("RUR")
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The total line is rebuilt from the field's current text, because the currency may have
        // changed since the last edit.
        txtTotalAmount.text = "${Helper.getFormattedValue(txtDepositAmount.text.toString())} $lastSelectedCurrency"
        txtMinimumDay.text = "${currentDepositInfo.minTerm} " + getString(R.string.days_key)
        txtMaximumDays.text = "${currentDepositInfo.maxTerm} " + getString(R.string.days_key)
        minimumDayCount = currentDepositInfo.minTerm.toInt()
        // The slider covers only the offer's span of days. Example: minTerm 31 and maxTerm 731
        // give max 700, and a 365-day term sits at progress 334.
        val max = currentDepositInfo.maxTerm.toInt() - minimumDayCount
        depositDaySeekBar.max = max
        // After a non-slider refresh, an in-range term keeps its place on the slider. An
        // out-of-range term is replaced by maxTerm and another fetch is fired, so a second 235
        // response follows. Example: term 365 against a range of 31..180 becomes "180" and
        // triggers a refetch.
        if (!isFromSeekBar) {
            if (currentDepositInfo.minTerm.toInt() <= choosedTerm.toInt()
                && currentDepositInfo.maxTerm.toInt() >= choosedTerm.toInt()) {
                depositDaySeekBar.progress = choosedTerm.toInt() - minimumDayCount
            } else {
                choosedTerm = currentDepositInfo.maxTerm
                txtChosenDay.text = choosedTerm + " " + getString(R.string.day_key)
                depositDaySeekBar.progress = choosedTerm.toInt()
                getFilterData(false)
            }
        }
        // Thousands separators are stripped before parsing. Example: "5,000,000" becomes
        // 5000000.0, which becomes the filter's upper bound for typed amounts.
        val maxAmount = currentDepositInfo.maxAmount.replace(",", "")
        txtDepositAmount.filters =
            arrayOf<InputFilter>(MinMaxFilter(0.0, maxAmount.toDouble()))
        txtDepositMaturityDate.text = currentDepositInfo.endDate
        txtDepositInterestRate.text = currentDepositInfo.rate + " " + getString(R.string.percent_simbol)
        // A null or empty interest amount leaves whatever the field showed before.
        if (!currentDepositInfo.intAmount.isNullOrEmpty()) {
            txtDepositMonthlyAmountPaid.text = currentDepositInfo.intAmount + lastSelectedCurrency
        }
        val minAmount = "${currentDepositInfo.minAmount} $lastSelectedCurrency"
        val maxAmount1 = "${currentDepositInfo.maxAmount} $lastSelectedCurrency"
        // Plain, unstyled limits text. The rate line below is styled by initAmountPercentInfo.
        txtMinMaxAmountInfo.text = getString(R.string.min_max_amount_info_key, minAmount, maxAmount1)
        initAmountPercentInfo()
    }

    /**
     * The order matters: index 0 is monthly and index 1 is end of term, matching the two shMode
     * constants.
     */
    private fun initFrequencyPaymentList() {
        paymentFrequncyList = ArrayList()
        paymentFrequncyList.add(getString(R.string.monthly_key))
        paymentFrequncyList.add(getString(R.string.end_of_deposit_term_key))
    }

    /**
     * Stores the method for openDeposit and lets PaymentSourceHelper fill the type label, icon and
     * balance views.
     */
    private fun initPaymentMethod(paymentMethod: PaymentMethod) {
        selectedPaymentMethod = paymentMethod
        PaymentSourceHelper.initPaymentSource(
            this, txtPaymentType, imgPaymentType, txtBalance,
            selectedPaymentMethod
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        layMain = findViewById(R.id.lay_main)

        depositType = findViewById(R.id.txt_deposit_type_value)

        txtMinMaxAmountInfo = findViewById(R.id.txt_deposit_min_max_info)

        switchCapitalization = findViewById(R.id.switch_capitalization)
        // Each switch toggle immediately re-requests the offer with the new flag.
        switchCapitalization.setOnCheckedChangeListener({ buttonView, isChecked ->
            isCapitalizable = isChecked
            getFilterData(false)
        })

        switchReplanishAmount = findViewById(R.id.switch_replanish_amount)
        switchReplanishAmount.setOnCheckedChangeListener({ buttonView, isChecked ->
            isIncremental = isChecked
            getFilterData(false)
        })
        txtChosenDay = findViewById(R.id.txt_chosen_day)

        txtMinimumDay = findViewById(R.id.txt_minimum_days)
        txtMaximumDays = findViewById(R.id.txt_maximum_days)
        txtDepositMaturityDate = findViewById(R.id.txt_deposit_maturity_date)
        txtDepositInterestRate = findViewById(R.id.txt_deposit_interest_rate)
        txtDepositMonthlyAmountPaid = findViewById(R.id.txt_deposit_monthly_amount_paid)

        txtTotalAmount = findViewById(R.id.txt_total_amount)

        termsCheckBox = findViewById(R.id.checkbox_term_first)
        termsCheckBox.setOnCheckedChangeListener({ buttonView, isChecked ->
            enableButton()
        })

        termsCheckBoxSecond = findViewById(R.id.checkbox_term_second)
        termsCheckBoxSecond.setOnCheckedChangeListener({ buttonView, isChecked -> enableButton()
        })

        txtMinMaxRateInfo = findViewById(R.id.txt_info)
        txtTermsAndCondition = findViewById(R.id.txt_terms_and_condition_first)
        txtTermsAndConditionSecond = findViewById(R.id.txt_terms_and_condition_second)
        txtDepositCurrency = findViewById(R.id.txt_deposit_currency)
        txtDepositCurrency.setText(lastSelectedCurrency)
        txtDepositCurrency.setOnClickListener {
            // The chooser is populated from currencyList, so initCurrencyList must run before this
            // click can happen. setupView guarantees that order.
            openChooserFragment(currencyList, CurrencyChooserListener(this))
        }
        txtInterestPaymentFrequency = findViewById(R.id.txt_interest_payment_frequency)
        txtInterestPaymentFrequency.setText(getString(R.string.end_of_deposit_term_key))

        txtInterestPaymentFrequency.setOnClickListener {
            openChooserFragment(paymentFrequncyList, FrequencyChooserListener(this))
        }

        txtDepositAmount = findViewById(R.id.txt_deposit_amount)
        txtDepositAmount.setText(defaultAmount)
        txtTotalAmount.text = "${Helper.getFormattedValue(txtDepositAmount.text.toString())} $lastSelectedCurrency"
        // Typing alone does not refetch. The offer is refreshed only on the keyboard's Done action
        // or the back key. Both listeners return false so normal handling still runs.
        txtDepositAmount.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                getFilterData(false)
            }
            false
        }
        txtDepositAmount.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                getFilterData(false)
            }
            false
        }
        txtDepositAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit is copied into defaultAmount. An empty field shows a zero total rather
            // than calling the formatter on empty text.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    defaultAmount = txtDepositAmount.text.toString()
                    txtTotalAmount.text = "0.00 $lastSelectedCurrency"
                } else {
                    defaultAmount = txtDepositAmount.text.toString()
                    txtTotalAmount.text = "${Helper.getFormattedValue(txtDepositAmount.text.toString())} $lastSelectedCurrency"
                }
            }
        })
        depositDaySeekBar = findViewById(R.id.seekBar_deposit)
        depositDaySeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            // Only user drags change the term, mapped through minimumDayCount. Programmatic
            // progress changes from initData leave choosedTerm alone. Example: minTerm 31 and
            // progress 100 give a term of 131.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    choosedTerm = (minimumDayCount + progress).toString()
                    txtChosenDay.text = "$choosedTerm " + getString(R.string.day_key)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Fetches once on release rather than on every step, and marks the call as
            // slider-driven so initData keeps the user's position.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                getFilterData(true)
            }
        })
        // At this point no offer has arrived and minimumDayCount is still 0, so the progress
        // equals the raw term until initData recomputes it.
        depositDaySeekBar.progress = choosedTerm.toInt()
        txtChosenDay.text = choosedTerm + " " + getString(R.string.day_key)
        txtPaymentType = findViewById(R.id.txt_outgoing_account_number)
        imgPaymentType = findViewById(R.id.img_payment_outgoing_type)
        txtBalance = findViewById(R.id.outgoing_account_balance)
        // The chooser is restricted to the currently selected currency. The pick comes back
        // through onPaymentMethodSelected.
        findViewById<View>(R.id.lay_outgoing_choose).setOnClickListener {
            val currencyList: ArrayList<String> = ArrayList()
            currencyList.add(lastSelectedCurrency)
            SelectPaymentMethodHelper.selectPaymentMethodForDeposit(
                this,
                supportFragmentManager,
                R.id.frame_container, currencyList
            )
        }

        btnConfirm = findViewById(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            val minAmount: Double = currentDepositInfo.minAmount.replace(",", "").toDouble()
            val maxAmount: Double = currentDepositInfo.maxAmount.replace(",", "").toDouble()
            when {
                defaultAmount.isEmpty() || (defaultAmount.toDouble() < minAmount)
                -> showInfoAlert(
                    getString(
                        R.string.minimum_amount_key,
                        currentDepositInfo.minAmount, lastSelectedCurrency
                    )
                )
                (defaultAmount.toDouble() > maxAmount) -> showInfoAlert(
                    getString(
                        R.string.maximum_amount_key,
                        currentDepositInfo.maxAmount, lastSelectedCurrency
                    )
                )
                notSelectedCurrency -> showInfoAlert(
                    getString(R.string.please_select_outgoing_account_message_key)
                )
            else -> if (isPayWithPinEnabled) {
                        startPaymentAuthentication()
                    } else {
                        onPinConfirmed(savedPin)
                    }
            }
        }
        // Confirm starts disabled, and only enableButton turns it on once both checkboxes are
        // ticked.
        btnConfirm.isEnabled = false


        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
    }

    private fun openChooserFragment(
        listOfChoose: ArrayList<String>,
        onActionListener: SlideUpBaseFragment.OnActionListener
    ) {
        // Clearing focus before the sheet opens ends any editing in the amount field.
        txtDepositAmount.clearFocus()
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        // The instance is kept in a field so closeFragment can remove the exact fragment shown.
        // Opening another chooser replaces that reference.
        slideUpChooserFragment = SlideUpChooserFragment.newInstance(
            getString(R.string.currency_key),
            "", listOfChoose, false
        )
        slideUpChooserFragment.onActionListener = onActionListener
        transaction.add(R.id.frame_container, slideUpChooserFragment)
        transaction.addToBackStack("suff")
        transaction.commit()
    }

    /**
     * The binding identifier depends on the method type. A bank card sends its bindingId, and both
     * ID types send the account number. Any other type sends the initial empty value. The
     * capitalization flag is read from the switch itself at call time.
     */
    private fun openDeposit(pin: String?) {
        showProgressDialog()
        var bindingId = ""
        if (selectedPaymentMethod.paymentMethodType == PaymentMethod.PaymentMethodType.BANK_CARD) {
            bindingId = selectedPaymentMethod.bankCard.bindingId
        } else if (selectedPaymentMethod.paymentMethodType == PaymentMethod.PaymentMethodType.ID_BANK_CARD) {
            bindingId = selectedPaymentMethod.cardFiltredData.bankAccount
        } else if (selectedPaymentMethod.paymentMethodType == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
            bindingId = selectedPaymentMethod.cardFiltredData.bankAccount
        }
        apiManager.openDeposit(
            Helper.getAuthToken(this), currentDepositInfo.patternId, bindingId,
            defaultAmount, choosedTerm, switchCapitalization.isChecked, pin
        )
    }

    /**
     * The resource text holds literal placeholder tokens, which are replaced with localized
     * labels. Each label is then located by indexOf and made bold and clickable, opening its
     * localized PDF inside WebViewActivity through the embedded viewer prefix.
     */
    private fun setSpannableTermAndCondition() {
        var text = resources.getString(R.string.deposit_agreement_info_text_key)
        text = text.replace(
            "the_agreement_key", getString(R.string.the_agreement_key)
        )
        text = text.replace(
            "information_bulletin_key", getString(R.string.information_bulletin_key)
        )
        text = text.replace(
            "notification_terms_key", getString(R.string.notification_terms_key)
        )
        // The index is taken from the text after replacement, so it points at the localized label
        // rather than the token.
        var filedIndex =
            text.indexOf(resources.getString(R.string.the_agreement_key))
        var filedLength = resources
            .getString(R.string.the_agreement_key).length
        var spannablString: SpannableString = SpannableString(text)
        spannablString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val openEvents = Intent(this@BankDepositActivity, WebViewActivity::class.java)
                    openEvents.putExtra(
                        "url",
                        "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL +
                                getDepositAgreement()
                    )
                    startActivity(openEvents)
                }
            },
            filedIndex,
            filedIndex + filedLength,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannablString.bold(filedIndex, filedIndex + filedLength)

        filedIndex =
            spannablString.indexOf(resources.getString(R.string.information_bulletin_key))
        filedLength = resources
            .getString(R.string.information_bulletin_key).length
        // A fresh SpannableString copies the spans set so far before the next span is added.
        spannablString = SpannableString(spannablString)

        spannablString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val openEvents = Intent(this@BankDepositActivity, WebViewActivity::class.java)
                    openEvents.putExtra(
                        "url",
                        "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL +
                                getDepositBulletin()
                    )
                    startActivity(openEvents)
                }
            },
            filedIndex,
            filedIndex + filedLength,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannablString.bold(filedIndex, filedIndex + filedLength)

        filedIndex =
            spannablString.indexOf(resources.getString(R.string.notification_terms_key))
        filedLength = resources
            .getString(R.string.notification_terms_key).length
        spannablString = SpannableString(spannablString)
        spannablString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val openEvents = Intent(this@BankDepositActivity, WebViewActivity::class.java)
                    openEvents.putExtra(
                        "url",
                        "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL +
                                getNotification()
                    )
                    startActivity(openEvents)
                }
            },
            filedIndex,
            filedIndex + filedLength,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannablString.bold(filedIndex, filedIndex + filedLength)
        val tcTextView = findViewById<TextView>(R.id.txt_terms_and_condition_first)
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        tcTextView!!.movementMethod = LinkMovementMethod.getInstance()
        tcTextView.text = spannablString
    }

    /**
     * Same pattern as the first terms text, applied to the two consent labels of the second
     * checkbox.
     */
    private fun setSpannableTermAndConditionSecond() {
        var text =
            resources.getString(R.string.personal_data_processing_consent_text_key)
        text = text.replace(
            "passive_products_opening_consent_key", getString(
                R.string.passive_products_opening_consent_key
            )
        )
        text = text.replace(
            "personal_data_processing_consent_key", getString(
                R.string.personal_data_processing_consent_key
            )
        )
        var filedIndex =
            text.indexOf(
                resources.getString(
                    R.string.passive_products_opening_consent_key
                )
            )
        var filedLength = resources.getString(
            R.string.passive_products_opening_consent_key
        ).length
        var spannablString: SpannableString = SpannableString(text)
        spannablString.bold(filedIndex, filedIndex + filedLength)
        spannablString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val openEvents = Intent(this@BankDepositActivity, WebViewActivity::class.java)
                    openEvents.putExtra(
                        "url",
                        "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL +
                                getPassiveProductOpeningConsent()
                    )
                    startActivity(openEvents)
                }
            },
            filedIndex,
            filedIndex + filedLength,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The search starts after the first label, so a second label that also appears inside the
        // first cannot match the earlier position.
        filedIndex = text.indexOf(
            resources.getString(R.string.personal_data_processing_consent_key),
            filedIndex + filedLength
        )
        filedLength = resources
            .getString(R.string.personal_data_processing_consent_key).length
        spannablString = SpannableString(spannablString)
        spannablString.bold(filedIndex, filedIndex + filedLength)
        spannablString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val openEvents = Intent(this@BankDepositActivity, WebViewActivity::class.java)
                    openEvents.putExtra(
                        "url",
                        "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL +
                                getCreditBureauUri()
                    )
                    startActivity(openEvents)
                }
            },
            filedIndex,
            filedIndex + filedLength,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val tcTextView = findViewById<TextView>(R.id.txt_terms_and_condition_second)
        tcTextView!!.movementMethod = LinkMovementMethod.getInstance()
        tcTextView.text = spannablString
    }

    /**
     * Only a successful PIN screen result continues to openDeposit. Cancelling leaves the screen
     * as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ConfirmPinActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onPinConfirmed(data!!.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY))
        }
    }

    /**
     * A manual pick replaces the preselected source and lifts the block that Confirm checks.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        super.onPaymentMethodSelected(paymentMethod)
        initPaymentMethod(paymentMethod)
        notSelectedCurrency = false
    }

    /**
     * The manager built here is the apiManager used for the offer and open-deposit requests.
     * Payment sources use the separate bankCardApiManager.
     */
    override fun createApiManager(): BankClientApiManger? {
        return BankClientApiManger(this, this)
    }

    /**
     * The order matters: the lists and language must be ready before initView and the terms texts
     * use them, and the views must exist before the two initial requests, whose responses write
     * into them.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_bank_deposit)
        window.statusBarColor = getColor(R.color.black_3)
        bankCardApiManager = BankCardApiManager(this, this)
        // The flag is read only when the extra is present. Otherwise it stays false and back leads
        // to MainActivity.
        if (intent.hasExtra("fromBankingPage")) {
            isFromBankingPage = intent.getBooleanExtra(
                OrderCardInformationActivity.IS_FROM_BANKING_PAGE,
                isFromBankingPage
            )
        }
        initCurrencyList()
        initFrequencyPaymentList()
        language = UserSettings(this).language
        // The "hy" setting is renamed to "am" because the document getters only know "en", "am"
        // and "ru".
        if (language == "hy") {
            language = "am"
        }
        val account = Helper.getAccount(this)
        if (account != null) {
            isBankClient = account.isBankClient
        }
        initView()
        setSpannableTermAndCondition()
        setSpannableTermAndConditionSecond()
        // The progress dialog is shown once for both requests, and the first response to arrive
        // dismisses it.
        showProgressDialog()
        getFilterData(false)
        getPaymentSource()
        return true
    }
}
