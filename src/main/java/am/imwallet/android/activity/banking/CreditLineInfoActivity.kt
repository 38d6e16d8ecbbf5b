/*
 * Shows the credit-line offer screen and sends the user to one of three next steps: identity
 * synchronization, ordering a card, or applying with an existing card. setupView picks the
 * starting CreditLineCase from the intent and the account, then sends bank requests whose answers
 * arrive in handleResponse and onError; the card-list answer settles the case and triggers the
 * loan-info request, whose answer fills the product terms through initData. The visible layout,
 * the terms text and the next button's action all branch on creditLineCase, so it must be set
 * before updateTermsView or the init*Case methods run. Card ordering runs in a Compose flow driven
 * by OrderCardViewModel and PaymentViewModel, and observers registered in onCreate handle their
 * LiveData results. The PIN, SMS, CVV and HTML steps of that flow all end in setCard.
 */
package am.imwallet.android.activity.banking

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.view.OrderNewCardFlow
import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.response_model.LoanInfoResponseModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.more_screen.compose.composeUtil.getAttachCardIcon
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.compose.composeUtil.getFormattedCardData
import am.idram.library.payment_screen.compose.composeUtil.getTranslation
import am.idram.library.payment_screen.compose.view.VerificationType
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.CardVerificationType
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.fragment.CheckCVVFragment
import am.idram.library.payment_screen.fragment.VerifySmsFragment
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.transactions.viewmodel.CalendarViewModel
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SpannableText
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.getIdramString
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.openWebPage
import am.idram.library.util.showCardDialog
import am.idram.library.util.showCreditLineDisableDialog
import am.idram.library.util.ORDER_NEW_CARD
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.SelectPaymentMethodHelper
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.syncronization.SsnSynchronizationActivity
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.data.PaymentMethod
import am.imwallet.android.data.UserSettings
import am.imwallet.android.data.banking.ApplyLoanProductModel
import am.imwallet.android.data.orderCard.CardFiltredData
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PaymentSourceHelper
import am.imwallet.android.view.Button
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import kotlin.text.Regex
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the bank API client, whose answers come back through handleResponse and onError keyed by
 * numeric request ids. It also hosts the fragments the order-card flow opens, through
 * OpenFragmentListener, and receives PIN confirmation through the biometric callback.
 */
class CreditLineInfoActivity : ApiClient<BankClientApiManger>(), OpenFragmentListener,
    BiometricAuthenticator.BiometricCallback {

    /**
     * Intent extra keys read in setupView. The card-page flag forces the with-card case and takes
     * its card from the selected-card key as a BankCardModel; the after-sync flag makes back
     * navigation open the main screen.
     */
    companion object {
        const val EXTRA_FROM_CARD_PAGE: String = "extraFromCardPage"
        const val EXTRA_AFTER_SYNC: String = "extraAfterSync"
        const val EXTRA_SELECTED_CARD: String = "extraSelectedCard"
    }

    /**
     * Loan info taken from LoanViewModel as the first item of loanInfoLiveData. Only its first
     * access entry is read; a restricted entry disables the next button and shows the disable
     * banner, and null means no restriction applies.
     */
    private var creditLineLoanInfo: LoanInfoResponseModel? = null
    /**
     * Product parameters parsed from the loan-info response. initData and the with-card next
     * button both read it, so neither may run before that response is handled.
     */
    private lateinit var creditLineInfo: ApplyLoanProductModel
    /**
     * Selects which layout, terms text and next-button action apply. It starts as WITH_CARD_CASE
     * and is replaced in setupView, handleResponse or onError.
     */
    private var creditLineCase: CreditLineCase = CreditLineCase.WITH_CARD_CASE
    private var isAfterSync: Boolean = false
    /**
     * Assigned during composition in setupViewContent; the observers that navigate the order flow
     * read it, so they rely on the Compose content having been composed.
     */
    private lateinit var orderCardNavController: NavHostController
    private val loanViewModel: LoanViewModel by viewModel()
    private val orderCardViewModel: OrderCardViewModel by viewModel()
    val userViewModel by viewModel<UserViewModel>()
    val calendarViewModel by viewModel<CalendarViewModel>()
    val paymentViewModel: PaymentViewModel by viewModel()
    val searchPaymentViewModel: SearchPaymentViewModel by viewModel()
    val preferencesManager: PreferencesManager by inject()
    val bankingViewModel by viewModel<BankingViewModel>()
    /**
     * Only ORDER_NEW_CARD makes onPinConfirmed act; any other value set through setRequestType
     * leaves a confirmed PIN unused.
     */
    private var requestType: Int = ORDER_NEW_CARD

    private lateinit var firstCheckBox: CheckBox
    private lateinit var secondCheckBox: CheckBox
    /**
     * Card the with-card application sends on; it is set only through initPaymentMethod, from the
     * initial card or a later pick in the chooser.
     */
    private lateinit var selectedPaymentMethod: PaymentMethod
    /**
     * Language code that picks the document paths; setupView maps "hy" to "am" because the path
     * pickers accept only am, ru and en.
     */
    private lateinit var language: String

    /**
     * Returns from the web page for the HTML payment step. A RESULT_OK return finishes the order
     * the same way as the refill observer's no-HTML branch: it clears payFromCardCase and calls
     * setCard with the stored user PIN. Any other result code does nothing.
     */
    private val htmlLauncer =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                orderCardViewModel.payFromCardCase = false
                orderCardViewModel.setCard(userViewModel.getUserPin())
            }
        }

    /**
     * Builds the screen and sends the first request; progress stays shown until the loan-info
     * response is handled. From the card page, the given card is shown at once and only loan info
     * is requested. For a bank client the card list is fetched first, and its answer chooses
     * between with-card and order-card. Anyone else gets the sync case and loan info directly.
     */
    override fun setupView(): Boolean {
        setContentView(R.layout.activity_credit_line_info)
        findViewById<ComposeView>(R.id.compose_view).setContent {
            setupViewContent()
        }
        window.statusBarColor = getColor(R.color.black_3)
        language = UserSettings(this).language
        this.language = if (language == "hy") "am" else language
        isAfterSync = intent.getBooleanExtra(EXTRA_AFTER_SYNC, false)
        initView()
        showProgressDialog()
        if (intent.getBooleanExtra(EXTRA_FROM_CARD_PAGE, false)) {
            creditLineCase = CreditLineCase.WITH_CARD_CASE
            initCreditLineWithCardCase()
            // getParcelableExtra may return null, in which case initCardView fills every card
            // field with null.
            initCardView(intent.getParcelableExtra<BankCardModel>(EXTRA_SELECTED_CARD))
            apiManager.getLoanInfo(
                Helper.getAuthToken(this@CreditLineInfoActivity),
                "CREDIT_LINE"
            )
        } else {
            if (Helper.getAccount(this).isBankClient) {
                // The case is left unresolved here; handleResponse or onError for this request
                // sets it and then asks for loan info.
                apiManager.getClientCreditLineCards(Helper.getAuthToken(this))
            } else {
                creditLineCase = CreditLineCase.SYNC_CASE
                initCreditLineSyncCase()
                apiManager.getLoanInfo(
                    Helper.getAuthToken(this@CreditLineInfoActivity),
                    "CREDIT_LINE"
                )
            }
        }
        return true
    }

    @Composable
    private fun setupViewContent() {
        orderCardNavController = rememberNavController()
        OrderNewCardFlow(
            orderCardViewModel,
            orderCardNavController,
            userViewModel,
            ::showInfoDialog,
            this@CreditLineInfoActivity,
            ::navigateToSyncFlow,
            true,
            calendarViewModel.singleSelectedDate,
            {
                // Marks the pending authentication as a card order, so onPinConfirmed forwards the
                // PIN to collectParam.
                requestType = ORDER_NEW_CARD
                startPaymentAuthentication()
            },
            BankingNavigationEnum.CHOOSE_TYPE.graph,
            paymentViewModel::getOrderCardPaymentSource,
            paymentViewModel.selectedPaymentSourceLiveData,
            paymentViewModel,
            searchPaymentViewModel,
            ::showInvalidDialog,
            ::onLearnMoreClick,
            ::onDisplayBalanceClick,
            ::onSumUpClose,
            ::openHtmlPage
        )
    }

    /**
     * Wires the toolbar, the two consent checkboxes and the next button. Any checkbox change
     * re-evaluates the button as a non-order flow, because only the sync and with-card layouts
     * show the checkboxes.
     */
    private fun initView() {
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).apply {
            typeface = Helper.getDefaultBoldTypeface()
            setText(R.string.apply_for_credit_line_key)
        }
        firstCheckBox = findViewById(R.id.checkbox_term_first)
        firstCheckBox.setOnCheckedChangeListener { _, _ ->
            enableButton(false)
        }
        secondCheckBox = findViewById(R.id.checkbox_term_second)
        secondCheckBox.setOnCheckedChangeListener { _, _ ->
            enableButton(false)
        }
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // The action depends on the case at click time. Sync asks for confirmation and then
            // opens synchronization. Order-card asks the Compose flow to open its order dialog.
            // With-card opens the personal-info step with the selected card number and the
            // product's repayment date, so both selectedPaymentMethod and creditLineInfo must be
            // set by then.
            when (creditLineCase) {
                CreditLineCase.SYNC_CASE -> {
                    showConfirmDialog(
                        getString(R.string.info_key),
                        getString(R.string.verify_identity_info_key),
                        getString(R.string.ok_key),
                        getString(R.string.cancel_key),
                        { _, _ ->
                            startActivity(
                                Intent(this, SynchronizationChooserActivity::class.java)
                                    .putExtra(
                                        SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE,
                                        SynchronizationOpenSource.CREDIT_LINE
                                    )
                            )
                        })
                }
                CreditLineCase.ORDER_CARD_CASE -> {
                    orderCardViewModel.openOrderCardDialog.postValue(true)
                }
                else -> {
                    startActivity(
                        Intent(this, ApplyLoanPersonalInfoActivity::class.java)
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_LOAN_TYPE,
                                ApplyLoanType.CREDIT_LINE
                            )
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_CREDIT_LINE_MASKED_NUMBER,
                                selectedPaymentMethod.cardFiltredData.cardNumber
                            )
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_CREDIT_LINE_REPAYMENT_DATE,
                                creditLineInfo.applyLoanProductParam.prodRepaymentDate
                            )
                    )
                }
            }
        }
    }

    /**
     * Decides the next button's state. A restricted first access entry always disables it;
     * otherwise the order-card flow enables it outright and the other flows need both checkboxes
     * ticked. Example: not restricted, first box checked, second unchecked and isOrderCardFlow
     * false give a disabled button with the inactive background.
     */
    private fun enableButton(isOrderCardFlow: Boolean) {
        val isAllChecked = if (creditLineLoanInfo?.accesses?.firstOrNull()?.restricted == true) {
            false
        } else {
            if (!isOrderCardFlow) {
                firstCheckBox.isChecked && secondCheckBox.isChecked
            } else {
                true
            }
        }
        findViewById<Button>(R.id.btn_next).apply {
            background =
                resources.getDrawable(if (isAllChecked) R.drawable.cashback_button_bg_normal else R.drawable.button_background_inactive)
            isEnabled = isAllChecked
        }
    }

    /**
     * Redraws the layout for the current case once the card-list request settles it. Only the
     * with-card case uses resultJson, and a null or empty array leaves the card row without a
     * selected card.
     */
    private fun updateTermsView(resultJson: JSONArray?) {
        when (creditLineCase) {
            CreditLineCase.SYNC_CASE -> {
                initCreditLineSyncCase()
            }
            CreditLineCase.ORDER_CARD_CASE -> {
                initCreditLineOrderCardCase()
            }
            CreditLineCase.WITH_CARD_CASE -> {
                initCreditLineWithCardCase()
                initCardView(resultJson)
            }
        }
    }

    /**
     * Sync case: shows the terms block and both consent texts but no card. The button starts
     * disabled until both boxes are ticked.
     */
    private fun initCreditLineSyncCase() {
        findViewById<LinearLayout>(R.id.lay_credit_line_first_third_case).visibility =
            View.VISIBLE
        findViewById<RelativeLayout>(R.id.lay_credit_line_order_card_case).visibility =
            View.GONE
        findViewById<LinearLayout>(R.id.lay_card).visibility = View.GONE
        setSpannableTermAndCondition()
        setSpannableLoanAgreement()
        enableButton(false)
        findViewById<Button>(R.id.btn_next).text = resources.getString(R.string.credit_line_apply_key)
    }

    /**
     * Order-card case: hides the consent block and the card, fills the three info texts and
     * enables the button at once, since this flow needs no ticked boxes.
     */
    private fun initCreditLineOrderCardCase() {
        findViewById<LinearLayout>(R.id.lay_credit_line_first_third_case).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.lay_credit_line_order_card_case).visibility =
            View.VISIBLE
        findViewById<LinearLayout>(R.id.lay_card).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.txt_order_card_case_info).text =
            resources.getString(R.string.credit_line_info_key)
        findViewById<AppCompatTextView>(R.id.txt_order_card_case_click_info).text =
            resources.getString(R.string.please_click_order_key)
        findViewById<AppCompatTextView>(R.id.txt_order_card_case_more_info).text =
            resources.getString(R.string.credit_line_more_info_key)
        changeTextColor()
        setSpannableTermAndCondition()
        enableButton(true)
        findViewById<Button>(R.id.btn_next).text =
            resources.getString(R.string.order_card_key)
    }

    /**
     * Bolds the highlighted phrase inside the order-card info text. The placeholder key in the
     * resource text is replaced with the translated phrase, then the phrase's first occurrence
     * sets the span range [start, start + phrase length).
     */
    private fun changeTextColor() {
        val inputString = resources.getString(R.string.credit_line_info_key).replace(
            "credit_line_info_highlighted_text_key",
            getString(R.string.credit_line_info_highlighted_text_key)
        )
        val start = inputString.indexOf(
            resources.getString(R.string.credit_line_info_highlighted_text_key)
        )
        val end =
            start + resources.getString(R.string.credit_line_info_highlighted_text_key).length
        val spannableString = SpannableString(inputString)
        spannableString.bold(start, end)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
            }
        }
        spannableString.setSpan(
            clickableSpan,
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        findViewById<AppCompatTextView>(R.id.txt_order_card_case_info).text = spannableString
    }

    /**
     * With-card case: like the sync case but with the card row visible and a plain next label. The
     * card itself is filled separately by initCardView.
     */
    private fun initCreditLineWithCardCase() {
        findViewById<LinearLayout>(R.id.lay_credit_line_first_third_case).visibility =
            View.VISIBLE
        findViewById<RelativeLayout>(R.id.lay_credit_line_order_card_case).visibility =
            View.GONE
        findViewById<LinearLayout>(R.id.lay_card).visibility = View.VISIBLE
        setSpannableTermAndCondition()
        setSpannableLoanAgreement()
        enableButton(false)
        findViewById<Button>(R.id.btn_next).text =
            resources.getString(R.string.next_key)
    }

    /**
     * Parses each array element with Gson into a banking PaymentSource, sorts the list and shows
     * the first source as the selected card. With no elements nothing is shown and
     * selectedPaymentMethod keeps whatever it held.
     */
    private fun initCardView(resultJson: JSONArray?) {
        val sources: ArrayList<am.imwallet.android.data.banking.PaymentSource> = ArrayList()
        resultJson?.let {
            for (i in 0 until resultJson.length()) {
                val source = Gson().fromJson(
                    resultJson.get(i).toString(),
                    am.imwallet.android.data.banking.PaymentSource::class.java
                )
                sources.add(source!!)
            }
        }
        // sort uses PaymentSource's Comparable order, so the card shown is the first by that
        // order, not the first in the response.
        sources.sort()
        if (sources.size > 0) {
            val source = sources[0]
            val cardFiltredData = CardFiltredData()
            cardFiltredData.balance = source.balance
            cardFiltredData.bankAccount = source.accountNumber
            cardFiltredData.cardNumber = source.cardId
            cardFiltredData.expiryDate = source.expiryDate
            cardFiltredData.url = source.imageUrl
            cardFiltredData.currency = source.currency
            findViewById<AppCompatTextView>(R.id.txt_chosed_card_account_number).visibility =
                View.VISIBLE
            findViewById<AppCompatTextView>(R.id.chosed_card_account_balance).visibility =
                View.VISIBLE
            initPaymentMethod(PaymentMethod(cardFiltredData, true))
        }
    }

    /**
     * Builds the card from the model the card page handed in. A null model yields a card with
     * every field null, which is still set as the selected method.
     */
    private fun initCardView(bankCardModel: BankCardModel?) {
        val cardFiltredData = CardFiltredData()
        cardFiltredData.balance = bankCardModel?.balance
        cardFiltredData.bankAccount = bankCardModel?.account
        cardFiltredData.cardNumber = bankCardModel?.number
        cardFiltredData.expiryDate = bankCardModel?.expiryDate
        cardFiltredData.url = bankCardModel?.imageUrl
        cardFiltredData.currency = bankCardModel?.currency
        findViewById<AppCompatTextView>(R.id.txt_chosed_card_account_number).visibility =
            View.VISIBLE
        findViewById<AppCompatTextView>(R.id.chosed_card_account_balance).visibility =
            View.VISIBLE
        initPaymentMethod(PaymentMethod(cardFiltredData, true))
    }

    /**
     * Stores the method the next button later reads and renders its number, card-type icon and
     * balance into the card row.
     */
    private fun initPaymentMethod(paymentMethod: PaymentMethod) {
        selectedPaymentMethod = paymentMethod
        PaymentSourceHelper.initPaymentSource(
            this,
            findViewById(R.id.txt_chosed_card_account_number),
            findViewById(R.id.img_card_type),
            findViewById(R.id.chosed_card_account_balance),
            selectedPaymentMethod
        )
    }

    /**
     * Fills the product terms from creditLineInfo and, when loan info is present, the restriction
     * banner texts and its dialog. It ends by making the main layout visible, so the screen
     * content appears only after the loan-info response.
     */
    private fun initData() {
        creditLineLoanInfo?.let {
            // The banner is shown only for a restricted first access entry; its texts and tap
            // handler are set either way.
            if (it.accesses?.firstOrNull()?.restricted == true) {
                findViewById<LinearLayoutCompat>(R.id.credit_line_disable_layout).visibility =
                    View.VISIBLE
            }
            findViewById<TextView>(R.id.credit_line_disabled_title).text =
                loanViewModel.getFinalString(it.accesses?.firstOrNull()?.title)
            findViewById<TextView>(R.id.credit_line_disabled_description).text =
                loanViewModel.getFinalString(it.accesses?.firstOrNull()?.description)
            // The dialog's two actions dial a fixed support number and open the branches link held
            // by LoanViewModel. The date line joins the since label and the entry's dateFrom with
            // a space.
            findViewById<LinearLayoutCompat>(R.id.credit_line_disable_layout).setOnClickListener { _ ->
                supportFragmentManager.showCreditLineDisableDialog(
                    loanViewModel.getFinalString(it.accesses?.firstOrNull()?.title),
                    loanViewModel.getFinalString(it.accesses?.firstOrNull()?.description),
                    getString(R.string.since_key) + " " + it.accesses?.firstOrNull()?.dateFrom,
                    getString(R.string.call_idbank_key),
                    getString(R.string.view_idbank_branches_key),
                    {
                        this@CreditLineInfoActivity.startActivity(
                            Intent(Intent.ACTION_DIAL)
                                .setData(Uri.parse("tel:+374 00 000001"))
                        )
                    },
                    {
                        this@CreditLineInfoActivity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(loanViewModel.idBankBranches))
                        )
                    }
                )
            }
        }
        // creditLineInfo must already be parsed here; handleResponse calls this method only after
        // assigning it.
        val params = creditLineInfo.applyLoanProductParam
        findViewById<TextView>(R.id.txt_currency_value).text = creditLineInfo.currency
        // Amount, duration and both rates follow the same rule. Both ends present give "min - max
        // unit", only min gives "min unit", and an empty or null min falls back to max alone.
        // Example: min 50000 and max 500000 give "50000 - 500000" followed by the currency.
        findViewById<AppCompatTextView>(R.id.txt_loan_amount_value).text =
            if (!TextUtils.isEmpty(params.prodMinAmount)) {
                if (!TextUtils.isEmpty(params.prodMaxAmount)) {
                    "${params.prodMinAmount} - ${params.prodMaxAmount} ${creditLineInfo.currency}"
                } else {
                    "${params.prodMinAmount} ${creditLineInfo.currency}"
                }
            } else {
                "${params.prodMaxAmount} ${creditLineInfo.currency}"
            }
        findViewById<AppCompatTextView>(R.id.txt_duration).text =
            if (!TextUtils.isEmpty(params.prodMinLoanDuration)) {
                if (!TextUtils.isEmpty(params.prodMaxLoanDuration)) {
                    "${params.prodMinLoanDuration} - ${params.prodMaxLoanDuration} ${getString(R.string.months_key)}"
                } else {
                    "${params.prodMinLoanDuration} ${getString(R.string.months_key)}"
                }
            } else {
                "${params.prodMaxLoanDuration} ${getString(R.string.months_key)}"
            }

        findViewById<AppCompatTextView>(R.id.txt_annual_noimal_interest_rate).text =
            if (!TextUtils.isEmpty(params.prodMinAnnualInterestRate)) {
                if (!TextUtils.isEmpty(params.prodMaxAnnualInterestRate)) {
                    "${params.prodMinAnnualInterestRate} - ${params.prodMaxAnnualInterestRate} ${getString(R.string.percent_simbol)}"
                } else {
                    "${params.prodMinAnnualInterestRate} ${getString(R.string.percent_simbol)}"
                }
            } else {
                "${params.prodMaxAnnualInterestRate} ${getString(R.string.percent_simbol)}"
            }
        findViewById<AppCompatTextView>(R.id.txt_effective_annual_interest).text =
            if (!TextUtils.isEmpty(params.prodMinInterestRate)) {
                if (!TextUtils.isEmpty(params.prodMaxInterestRate)) {
                    "${params.prodMinInterestRate} - ${params.prodMaxInterestRate} ${getString(R.string.percent_simbol)}"
                } else {
                    "${params.prodMinInterestRate} ${getString(R.string.percent_simbol)}"
                }
            } else {
                "${params.prodMaxInterestRate} ${getString(R.string.percent_simbol)}"
            }
        // Optional rows are hidden when their value is empty. The grace-period text fills the
        // period and the repayment date into the resource template.
        if (TextUtils.isEmpty(params.prodGracePeriod)) {
            findViewById<LinearLayout>(R.id.lay_grece_period).visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.txt_grace_period).text = getString(
                R.string.grace_period_info_key,
                params.prodGracePeriod,
                params.prodRepaymentDate,
            )
        }
        if (TextUtils.isEmpty(params.prodCirculationPrincipalAmount)) {
            findViewById<LinearLayout>(R.id.lay_monthly_mandatory_turnover).visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.txt_monthly_period_turnover).text = getString(
                R.string.monthly_mandatory_turnover_info_key,
                params.prodCirculationPrincipalAmount
            )
        }
        // Opens the credit-line card picker inside frame_container; the choice comes back through
        // onPaymentMethodSelected.
        findViewById<LinearLayout>(R.id.lay_card_chooser).setOnClickListener {
            SelectPaymentMethodHelper.selectCreditLineCard(
                this,
                supportFragmentManager, R.id.frame_container,
                true
            )
        }
        findViewById<LinearLayout>(R.id.lay_main).visibility = View.VISIBLE
    }

    /**
     * After the base handling, makes the picked card the one shown and sent with the application.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        super.onPaymentMethodSelected(paymentMethod)
        initPaymentMethod(paymentMethod)
    }

    /**
     * Shows a card-status dialog for an attached card unless it is verified; a missing item or
     * verification type counts as type 0. Not-verified cards get a warning layout with a
     * contact-center call and a clickable legal-decision link. Every other unverified type gets an
     * error layout whose action calls onRemoveAndReattach with the binding id, and a remove button
     * appears only when onRemove is given. A null binding id is passed on as an empty string.
     */
    fun showAttachCardDialog(
        item: AttachCardModel?,
        onRemove: ((String) -> Unit)? = null,
        onRemoveAndReattach: (String) -> Unit = {},
    ) {
        var bodyTextResId = R.color.neutral_3
        var subtext: String? = null
        var title: String? = null
        var status: Pair<Int, Int>
        var positiveButton = ""
        var positiveCallback: (() -> Unit)? = null
        var negativeButton: String? = null
        var negativeCallback: (() -> Unit)? = null
        var image = 0
        var texts: Array<SpannableText> = emptyArray()

        // status is assigned in both branches, so it is set before showCardDialog reads it.
        when (CardVerificationType.fromInt(item?.cardVerificationType ?: 0)) {
            CardVerificationType.NOT_VERIFIED -> {
                bodyTextResId = R.color.neutral_3
                positiveButton = getString(R.string.call_to_contact_center_key)
                image = R.drawable.background_card_dialog_warning
                // status captures the neutral color before bodyTextResId changes at the end of the
                // branch. The status text therefore stays neutral while the status icon takes the
                // warning or error color.
                status = Pair(R.string.not_verified_card_key, bodyTextResId)
                title =
                    getString(R.string.make_transactions_in_Idram_app_only_from_the_account_or_card_opened_in_your_name_key)
                subtext = getString(R.string.bank_card_alert_cba_info_key)
                positiveCallback = {
                    this.startActivity(
                        Intent(Intent.ACTION_DIAL)
                            .setData(Uri.parse("tel:+374 00 000002"))
                    )
                }
                texts = arrayOf(
                    SpannableText(
                        spannableText = getString(R.string.cba_decision_key),
                        spannableKey = resources.getResourceEntryName(R.string.cba_decision_key),
                        spanColor = resources.getColor(R.color.link),
                        listener = { openWebPage("https://www.arlis.am/DocumentView.aspx?docid=161732") },
                        isClickable = true,
                        isUnderLine = true,
                        typeFace = Typeface.DEFAULT_BOLD,
                    )
                )
                bodyTextResId = R.color.warning
            }
            else -> {
                bodyTextResId = R.color.neutral_3
                positiveButton = getString(R.string.remove_and_continue_key)
                status = Pair(R.string.invalid_card_key, bodyTextResId)
                image = R.drawable.background_card_dialog_error
                positiveCallback = { onRemoveAndReattach(item?.bindingId ?: "") }
                subtext =
                    "${getString(R.string.to_make_a_transaction_with_this_card_key)}\n${getString(R.string.bank_card_alert_cba_info_key)}"
                texts = arrayOf(
                    SpannableText(
                        spannableText = getString(R.string.remove_and_reattach_key),
                        spannableKey = resources.getResourceEntryName(R.string.remove_and_reattach_key),
                        spanColor = resources.getColor(R.color.error_3),
                        typeFace = Typeface.DEFAULT_BOLD,
                    ), SpannableText(
                        spannableText = getString(R.string.cba_decision_key),
                        spannableKey = resources.getResourceEntryName(R.string.cba_decision_key),
                        spanColor = resources.getColor(R.color.link),
                        listener = { openWebPage("https://www.arlis.am/DocumentView.aspx?docid=161732") },
                        isClickable = true,
                        isUnderLine = true,
                        typeFace = Typeface.DEFAULT_BOLD,
                    )
                )
                if (onRemove != null) {
                    negativeCallback = { onRemove((item?.bindingId ?: "")) }
                    negativeButton = getString(R.string.remove_key)
                }
                bodyTextResId = R.color.error
            }
        }

        // The title variable fills the dialog's subtext slot and subtext fills the description. So
        // the line under the card name is the warning title in the not-verified case and is absent
        // otherwise.
        if (CardVerificationType.fromInt(item?.cardVerificationType ?: 0) != CardVerificationType.VERIFIED) {
            supportFragmentManager.showCardDialog(
                title = getString(R.string.card_status_title_key),
                cardName = item?.cardName,
                cardNumber = item?.cardNumber,
                status = status,
                subtext = title,
                description = subtext,
                prefixText = texts,
                icon = getAttachCardIcon(item?.cardType),
                closeButton = negativeButton,
                actionButton = positiveButton,
                onActionButton = positiveCallback,
                onCloseButton = negativeCallback,
                statusIcon = Pair(R.drawable.ic_mn_info, bodyTextResId),
                titleBackground = image,
            )
        }
    }

    /**
     * Returns the server path of the agreement PDF for the current language; the clickable spans
     * append it to Helper.APP_URL. A language other than am, ru or en throws IllegalStateException
     * at the moment the link is tapped.
     */
    private fun getLoanAgreement(): String {
        return when (language) {
            "am" -> "/Templates/Online_credit_line_agreement_AM.pdf"
            "ru" -> "/Templates/Online_credit_line_agreement_RU.pdf"
            "en" -> "/Templates/Online_credit_line_agreement_EN.pdf"
            else -> throw IllegalStateException("Unexpected value: $language")
        }
    }

    /**
     * Same language rule as getLoanAgreement, for the terms-and-conditions PDF opened from the
     * summary link.
     */
    private fun getCreditLineTermsAndCondition(): String {
        return when (language) {
            "am" -> "/Templates/Online_credit_line_terms_and_conditions_AM.pdf"
            "ru" -> "/Templates/Online_credit_line_terms_and_conditions_RU.pdf"
            "en" -> "/Templates/Online_credit_line_terms_and_conditions_EN.pdf"
            else -> throw IllegalStateException("Unexpected value: $language")
        }
    }

    /**
     * Same language rule, for the personal-data consent PDF opened from the second link in the
     * agreement text.
     */
    private fun getCreditScoreLoanAgreement(): String {
        return when (language) {
            "am" -> "/Templates/Personal_data_processing_consent_AM.pdf"
            "ru" -> "/Templates/Personal_data_processing_consent_RU.pdf"
            "en" -> "/Templates/Personal_data_processing_consent_EN.pdf"
            else -> throw IllegalStateException("Unexpected value: $language")
        }
    }

    /**
     * Asks for confirmation and then opens synchronization marked as a card order; the dialog's
     * first callback does nothing. The user's social id is added under the SSN key only when it is
     * non-empty.
     */
    fun navigateToSyncFlow() {
        showInfoDialog(
            getString(R.string.info_key),
            getString(R.string.verify_identity_info_key),
            getString(R.string.ok_key),
            getString(R.string.cancel_key),
            { },
            {
                val intent = Intent(
                    this,
                    SynchronizationChooserActivity::class.java
                )
                if (!TextUtils.isEmpty(userViewModel.getUserSocialId())) {
                    intent.putExtra(
                        SsnSynchronizationActivity.USER_SSN,
                        userViewModel.getUserSocialId()
                    )
                }
                intent.putExtra(
                    SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE,
                    SynchronizationOpenSource.ORDER_CREDIT_CARD
                )
                startActivity(intent)
            }
        )
    }

    /**
     * Asks whether to leave the order summary. onClose is handed to the dialog as its first
     * callback and the second callback does nothing.
     */
    fun onSumUpClose(onClose: () -> Unit) {
        showInfoDialog(
            getString(R.string.card_summ_up_pop_up_title_key),
            getString(R.string.card_summ_up_pop_up_info_key),
            getString(R.string.no_key),
            getString(R.string.yes_key),
            onClose,
            {},
        )
    }

    /**
     * A failed card-list request is treated as having no cards: the order-card case is chosen,
     * loan info is still requested and the view is redrawn without card data. Other failures go to
     * the base handler.
     */
    override fun onError(id: Int, errorType: Int, error: Exception?) {
        when (id) {
            // client credit line cards request failed
            247 -> {
                creditLineCase = CreditLineCase.ORDER_CARD_CASE
                apiManager.getLoanInfo(
                    Helper.getAuthToken(this),
                    "CREDIT_LINE"
                )
                updateTermsView(null)
            }
            else -> {
                super.onError(id, errorType, error)
            }
        }
    }

    @Throws(JSONException::class)
    override fun handleResponse(id: Int, response: JSONObject?) {
        when (id) {
            // loan product info
            223 -> {
                dismissProgressDialog()
                // Only the first product of the first result is parsed. A response without Result
                // leaves creditLineInfo unset and initData uncalled, while progress has already
                // been dismissed.
                response!!.optJSONArray("Result")?.let {
                    creditLineInfo = Gson().fromJson(
                        it.getJSONObject(0).optJSONArray("Products")
                            ?.get(0)
                            .toString(),
                        ApplyLoanProductModel::class.java
                    )
                    initData()
                }
            }

            // client credit line cards
            247 -> {
                val result = response!!.optJSONArray("Result")
                // An empty list means the order-card case. A missing Result gives null, which does
                // not equal 0, so it falls to the with-card case with no card to show. Example:
                // Result [] gives ORDER_CARD_CASE, and a Result with one card gives
                // WITH_CARD_CASE.
                creditLineCase = if (result?.length() == 0) {
                    CreditLineCase.ORDER_CARD_CASE
                } else {
                    CreditLineCase.WITH_CARD_CASE
                }
                // Loan info is requested before the redraw, so initData later fills the terms for
                // whichever layout updateTermsView picks.
                apiManager.getLoanInfo(
                    Helper.getAuthToken(this),
                    ApplyLoanType.CREDIT_LINE.value
                )
                updateTermsView(result)
            }
        }
    }

    /**
     * Forwards the confirmed PIN with the currently selected payment source to the order; a null
     * PIN is sent as an empty string.
     */
    override fun onPinConfirmed(pin: String?) {
        if (requestType == ORDER_NEW_CARD) {
            orderCardViewModel.collectParam(paymentViewModel.selectedPaymentSourceLiveData.value, pin ?: "", this)
        }
    }

    /**
     * Opens SMS verification for the payment step; a null key is sent as an empty string, as the
     * refill observer always passes null.
     */
    private fun openVerificationPage(keyLastRequestParams: String?, phone: String) {
        openFragment(
            VerifySmsFragment.newInstance(
                VerificationType.MAKE_PAYMENT,
                phone,
                keyLastRequestParams ?: "",
            ),
            "verifySmsFragmentFag"
        )
    }

    /**
     * Strips every backslash from the server HTML; the pattern matches one literal backslash, so
     * \"x\" becomes "x". When anything remains, the HTML opens in the web activity through
     * htmlLauncer. refillCardLiveData is then cleared so the observer, which ignores null, does
     * not open the page again when the value is redelivered.
     */
    protected fun openHtmlPage(html: String) {
        html.replace(
            regex = Regex(pattern = "\\\\"), replacement = ""
        ).let {
            if (!TextUtils.isEmpty(it)) {
                htmlLauncer.launch(
                    openPageFromCommonIntent(this, WEVIEW_ACTION).apply {
                        putExtra("url", it)
                        putExtra("type", "html")
                    })
                orderCardViewModel.refillCardLiveData.postValue(null)
            }
        }
    }

    /**
     * Converts a payment source into the attach-card model and shows the status dialog without a
     * remove button; remove-and-reattach deletes the attached card by its binding id. A null
     * source gives a model with null fields and verification type 0.
     */
    fun showInvalidDialog(paymentSource: PaymentSource?) {
        val attachCardData = AttachCardModel()
        attachCardData.bindingId = paymentSource?.bindingId
        attachCardData.cardName = paymentSource?.accountCategoryName
        attachCardData.cardType = paymentSource?.cardType
        attachCardData.cardNumber =
            getCardNumber(paymentSource?.cardId, paymentSource?.expiryDate)
        attachCardData.cardVerificationType = paymentSource?.cardVerificationType ?: 0
        showAttachCardDialog(attachCardData, onRemoveAndReattach = { bindingId ->
            paymentViewModel.deleteAttachCard(bindingId)
        })
    }

    /**
     * Applies bold over [start, end) with no span flags and returns the same string, so calls can
     * chain.
     */
    fun SpannableString.bold(start: Int, end: Int): SpannableString {
        setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            0
        )
        return this
    }

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this, this)
    }

    /**
     * Builds the second consent text. Two placeholder keys are replaced with translated link
     * texts, then each text is bolded and made clickable; a tap opens its PDF through an embedded
     * document viewer in WebViewActivity.
     */
    private fun setSpannableLoanAgreement() {
        var inputString =
            resources.getString(R.string.acra_agreement_info_key).replace(
                "acra_agreement_key",
                getString(R.string.acra_agreement_key)
            )
        inputString = inputString.replace(
            "personal_data_processing_consent_key",
            getString(R.string.personal_data_processing_consent_key)
        )
        var start = inputString.indexOf(
            resources.getString(R.string.acra_agreement_key)
        )
        var end =
            start + resources.getString(R.string.acra_agreement_key).length
        val spannableString = SpannableString(inputString)
        spannableString.bold(start, end)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@CreditLineInfoActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getLoanAgreement()
                )
                startActivity(intent)
            }
        }
        spannableString.setSpan(
            clickableSpan,
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The second search starts at the end of the first link, so a repeat of the phrase inside
        // the first link is not matched.
        start = inputString.indexOf(
            resources.getString(R.string.personal_data_processing_consent_key), end
        )
        end =
            start + resources.getString(R.string.personal_data_processing_consent_key).length
        spannableString.bold(start, end)
        val clickableCreditScoreAgreementSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@CreditLineInfoActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getCreditScoreLoanAgreement()
                )
                startActivity(intent)
            }
        }
        spannableString.setSpan(
            clickableCreditScoreAgreementSpan,
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod lets taps reach the ClickableSpans; without it the links would show
        // but not respond.
        findViewById<TextView>(R.id.txt_terms_and_condition_second).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.txt_terms_and_condition_second).text = spannableString
    }

    /**
     * Builds the first terms text for the current case: order-card uses the more-info string and
     * the other cases the terms string. The summary placeholder becomes a bold link to the
     * language's terms PDF. The result goes to the more-info view in the order-card case and to
     * the first terms view otherwise.
     */
    private fun setSpannableTermAndCondition() {
        val inputString = when (creditLineCase) {
            CreditLineCase.SYNC_CASE -> {
                resources.getString(R.string.credit_line_terms_info_key)
            }
            CreditLineCase.ORDER_CARD_CASE -> {
                resources.getString(R.string.credit_line_more_info_key)
            }
            CreditLineCase.WITH_CARD_CASE -> {
                resources.getString(R.string.credit_line_terms_info_key)
            }
        }.replace(
            "credit_line_info_summary_key",
            getString(R.string.credit_line_info_summary_key)
        )
        val start = inputString.indexOf(
            resources.getString(R.string.credit_line_info_summary_key)
        )
        val end =
            start + resources.getString(R.string.credit_line_info_summary_key).length
        val spannableString = SpannableString(inputString)
        spannableString.bold(start, end)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@CreditLineInfoActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getCreditLineTermsAndCondition()
                )
                startActivity(intent)
            }
        }
        spannableString.setSpan(
            clickableSpan,
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        when(creditLineCase) {
            CreditLineCase.SYNC_CASE -> {
                findViewById<TextView>(R.id.txt_terms_and_condition_first).movementMethod =
                    LinkMovementMethod.getInstance()
                findViewById<TextView>(R.id.txt_terms_and_condition_first).text = spannableString
            }
            CreditLineCase.ORDER_CARD_CASE -> {
                findViewById<AppCompatTextView>(R.id.txt_order_card_case_more_info).movementMethod =
                    LinkMovementMethod.getInstance()
                findViewById<AppCompatTextView>(R.id.txt_order_card_case_more_info).text = spannableString
            }
            CreditLineCase.WITH_CARD_CASE -> {
                findViewById<TextView>(R.id.txt_terms_and_condition_first).movementMethod =
                    LinkMovementMethod.getInstance()
                findViewById<TextView>(R.id.txt_terms_and_condition_first).text = spannableString
            }
        }
    }

    /**
     * Adds or replaces the fragment in fragment_container and records it on the back stack under
     * its tag, so closeFragment pops it. With clearStack, one pop is queued for each entry counted
     * before the loop; the count is read once because queued pops do not change it right away.
     */
    override fun openFragment(
        fragment: Fragment,
        tag: String,
        replace: Boolean,
        openIfExsist: Boolean,
        clearStack: Boolean,
    ) {
        if (clearStack) {
            var i = 0
            val backStackEntryCount = supportFragmentManager.backStackEntryCount
            while (i < backStackEntryCount) {
                supportFragmentManager.popBackStack()
                i++
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (replace) transaction.replace(R.id.fragment_container, fragment, tag)
        else transaction.add(R.id.fragment_container, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    override fun closeFragment() {
        supportFragmentManager.popBackStack()
    }

    override fun switchTab(index: Int) {
    }

    override fun openRootFragment() {

    }

    override fun recreateFragment(tag: String) {
        // Does nothing when no fragment has the tag; otherwise it detaches and then attaches the
        // fragment with immediate commits.
        supportFragmentManager.findFragmentByTag(tag)?.let {
            val ft = supportFragmentManager.beginTransaction()
            ft.setReorderingAllowed(false).detach(it).commitNow()
            ft.attach(it).commitNow()
        }
    }

    /**
     * After synchronization, back opens the main screen on tab index 1 instead of returning to the
     * previous screen; this activity is not finished here.
     */
    override fun onBackPressed() {
        if (isAfterSync) {
            startActivity(
                Intent(this, MainActivity::class.java)
                    .putExtra("selectedTabIndex", 1)
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Receives the PIN screen's result. Only RESULT_OK passes the PIN on, so a cancelled PIN entry
     * leaves the order untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ConfirmPinActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onPinConfirmed(data?.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY))
            }
        }
    }

    /**
     * Accessors for outside callers; a loan info set here affects the next enableButton and
     * initData calls.
     */
    fun getCreditLineLoanInfo(): LoanInfoResponseModel? = creditLineLoanInfo

    fun setCreditLineLoanInfo(creditLineLoanInfo: LoanInfoResponseModel?) {
        this.creditLineLoanInfo = creditLineLoanInfo
    }

    fun setRequestType(requestType: Int) {
        this.requestType = requestType
    }

    fun getRequestType(): Int = requestType

    /**
     * Requests credit-line loan products and registers the observers for the order-card flow. Each
     * observer is tied to this activity's lifecycle, and LiveData redelivers its latest value when
     * the activity becomes active again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loanViewModel.getLoanProductsInfo(ApplyLoanType.CREDIT_LINE.value, false, loanViewModel.loaderState)
        loanViewModel.loanInfoLiveData.observe(this) {
            // Only the first item is kept; an empty list sets the loan info to null, which lifts
            // any restriction.
            creditLineLoanInfo = it.firstOrNull()
        }

        // Client info success moves the Compose flow to notification settings; an error shows its
        // translated message.
        orderCardViewModel.clientInfoLiveData.observe(this) { result ->
            if (result is IdramError) {
                showInfoDialog(this.getIdramString(result.errorModel.message))
            } else if (result is IdramSuccess<*>) {
                orderCardNavController.navigate(BankingNavigationEnum.NOTIFICATION_SETTINGS.graph)
            }
        }

        paymentViewModel.responseLiveData.observe(this) {
            if (it is IdramSuccess<*>) {
                // The first source becomes both the selected payment source and the commission
                // source. An empty list sets both to null.
                val paymentSources = it.data as List<*>
                paymentViewModel.selectedPaymentSourceLiveData.postValue(
                    paymentSources.firstOrNull() as PaymentSource?
                )
                (paymentViewModel.selectedCommissionSourceLiveData as MutableLiveData<Any?>).postValue(
                    paymentSources.firstOrNull()
                )
            }
        }
        // Mirrors the payment loader state into the order flow's loader state.
        paymentViewModel.loaderState.observe(this) {
            orderCardViewModel.loaderState.postValue(it)
        }

        // A successful order shows the success message, and its callback resets the order state
        // and pops back to the type-choice screen, keeping that screen since inclusive is false.
        // An error shows its translated message.
        orderCardViewModel.setCardLiveData.observe(this) {
            if (it is IdramError) {
                showErrorDialog(this.getIdramString(it.errorModel.message)) {}
            } else if (it is IdramSuccess<*>) {
                showSuccess(getString(R.string.card_order_success_message_key)) {
                    orderCardViewModel.resetOrderCardState()
                    orderCardNavController.popBackStack(
                        BankingNavigationEnum.CHOOSE_TYPE.graph, false, false
                    )
                }
            }
        }
        // Refill results are checked in order. A needed OTP opens SMS verification with the
        // returned phone; otherwise a needed CVV opens the CVV screen; otherwise HTML opens the
        // web page; otherwise the card is set directly with the stored PIN. Example: needOtp true
        // and needCvv true lead to the SMS step only.
        orderCardViewModel.refillCardLiveData.observe(this) {
            if (it is IdramError) {
                showErrorDialog(this.getIdramString(it.errorModel.message)) {}
            } else if (it is IdramSuccess<*>) {
                if ((it.data as PaymentResponseModel).needOtp == true) {
                    val phone = (it.data as PaymentResponseModel).phone
                    openVerificationPage(null, phone ?: "")
                } else if ((it.data as PaymentResponseModel).needCvv == true) {
                    openFragment(CheckCVVFragment.newInstance(null), "BankingFragmentTag")
                } else {
                    val html = (it.data as PaymentResponseModel).html
                    if (html != null) {
                        openHtmlPage(html)
                    } else {
                        orderCardViewModel.payFromCardCase = false
                        orderCardViewModel.setCard(userViewModel.getUserPin())
                    }
                }
            }
        }
        // A non-null error shows its message, and the dialog's callback steps the order flow back
        // one screen.
        orderCardViewModel.orderCardsInfoErrorModel.observe(this) {
            if (it != null) {
                showErrorDialog(this.getIdramString(it.errorModel.message)) {
                    orderCardNavController.popBackStack()
                }
            }
        }
    }

    /**
     * Explains why a card's balance is unavailable, using the source's status description
     * translated to the stored language. Status 3 turns the action into a call to the contact
     * center; any other status shows an acknowledgement whose action does nothing.
     */
    fun onLearnMoreClick(item: PaymentSource?) {
        val updatedPaymentSource = item
        supportFragmentManager.showCardDialog(title = getString(R.string.card_status_title_key),
            icon = getAttachCardIcon((updatedPaymentSource?.cardType)),
            status = Pair(
                R.string.balance_not_available_key, R.color.neutral_3
            ),
            statusIcon = Pair(R.drawable.ic_mn_info, R.color.warning),
            cardName = updatedPaymentSource?.accountCategoryName,
            cardNumber = getFormattedCardData(updatedPaymentSource),
            subtext = getTranslation(
                updatedPaymentSource?.statusDescription, preferencesManager.getLanguage()
            ),
            actionButton = if (updatedPaymentSource?.status == 3) {
                getString(R.string.call_to_idram_contact_center_key)
            } else {
                getString(R.string.ok_got_it_key)
            },
            onActionButton = {
                if (updatedPaymentSource?.status == 3) {
                    startActivity(
                        Intent(Intent.ACTION_DIAL)
                            .setData(Uri.parse("tel:+374 00 000002"))
                    )
                }
            },
            titleBackground = R.drawable.background_card_dialog_warning,
        )
    }

    /**
     * Requests the attached card by binding id; a missing id is sent as an empty string.
     */
    fun onDisplayBalanceClick(item: PaymentSource?) {
        val bindingId = item?.bindingId
        bankingViewModel.getAttachCardByBindingId(bindingId ?: "")
    }
}
