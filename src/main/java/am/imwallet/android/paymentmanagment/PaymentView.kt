/*
 * Builds a payment form inside a FrameLayout: payment source pickers, debt, service and tip
 * amounts, a commission line, a total and an optional rocket line. The host screen configures it
 * through setters and show/hide toggles, then reads values back from getters that parse the field
 * text with commas removed, so the text fields are the live state. Watchers attached through
 * addDebtAmountChangeListener and addTipAmountChangeListener also feed the rocket line after each
 * edit, and resetDebtAmount re-sets the debt text so those watchers run again. Action-button
 * clicks and rocket-line picks go out through PaymentActionListener. A rocket pick may first pass
 * through a dialog that drops the tip, and setAndCalculate turns a tier list into the commission
 * shown and returned.
 */
package am.imwallet.android.paymentmanagment

import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.imwallet.android.R
import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.activity.SelectPaymentMethodHelper
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.data.PaymentMethod
import am.imwallet.android.data.RocketLineData
import am.imwallet.android.data.RocketLineDate
import am.imwallet.android.data.RocketLineLimit
import am.imwallet.android.data.StepRatingModel
import am.imwallet.android.data.UserSettings
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpChooserFragment
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import am.imwallet.android.util.MinMaxFilter
import am.imwallet.android.util.PaymentSourceHelper
import am.imwallet.android.view.RocketLineView
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.payment_view.view.*

/**
 * Payment form view with payment source, amounts, tips, commission and rocket line.
 */
@SuppressLint("ViewConstructor")
class PaymentView(
    private val activity: BaseActivity,
    private val paymentActionListener: PaymentActionListener
) : FrameLayout(activity) {

    // Only read by checkAvailabilityToPayWithRocketLine, which returns false while this is null.
    private var rocketLineLimit: RocketLineLimit? = null
    // Currencies offered when currency_lay is tapped; while null the tap opens nothing.
    private var chooserCurrencyList: ArrayList<String>? = null
    // Currencies passed to the commission source chooser; while null, tapping the commission row
    // does nothing.
    private var commissionCurrencyList: ArrayList<String>? = null
    // Passed unchanged to the dynamic payment-method chooser as its type filter.
    private var paymentSourceTypeList: ArrayList<String>? = null
    // In DYNAMIC_ACCOUNTS mode a null list stops the source chooser from opening, and a null or
    // empty list makes isAvailableCurrency accept every currency.
    var paymentSourceCurrencyList: ArrayList<String>? = null

    // -1 means no preset tip is chosen; 0, 1 and 2 are the three tip tiles, in the order their
    // click handlers pass them.
    private var selectedTipPos = -1
    // Set only through setTip; subtracted from the rocket-line amount in percent mode when the
    // line has a zero-rate entry.
    private var tip: Double = 0.0
    // True while the percent tiles are shown, false while the manual tip field is shown; set only
    // by setSelectedSearchType.
    private var tipOptionPercent: Boolean = false
    // When true, checkAvailabilityToPayWithRocketLine multiplies the total by exchangeRate before
    // comparing it with the limit.
    private var calculateRocketWithRate: Boolean = false
    // Starts at 1.0 so the scaled total equals the plain total until setExchangeRate is called.
    private var exchangeRate = 1.0
    // Subtracted from the total when testing the minimum limit, so the tip alone cannot make the
    // amount reach that minimum.
    private var calculatedTipAmount: Double = 0.0
    // The commission row's click sets this to true and the main source row's click sets it to
    // false, so it records which chooser was opened last.
    var isCommissionPaymentViewSelected = false
    // Read only by checkForZeroRateViewIndex; while it holds fewer than two entries, that method
    // returns 0.
    private val rocketLineDates = ArrayList<RocketLineDate>()

    // Decides which chooser helper the source row opens and which rule isAvailableCurrency
    // applies.
    var paymentMethodCurrencyTypes: PaymentMethodCurrencyTypes =
        PaymentMethodCurrencyTypes.AMD_ACCOUNTS
    // This flag and the four after it are only forwarded to the dynamic chooser or returned by the
    // is…Enabled getters. setPaymentSourceAccountDynamic replaces all five together.
    private var demandAccountEnable = false
    private var currentAccountsEnabled = true
    private var cardsEnabled = true
    private var bindingEnabled = true
    private var walletEnabled = true
    // Info text key handed to the commission chooser; it starts from a string resource and
    // setCommissionNoAccountInfo replaces it.
    private var commissionNoAccountInfoKey: String = activity.getString(R.string.payment_source_no_accounts_info_key)
    // Forwarded to every chooser helper call and returned by hasDefaultFunction().
    private var hasDefaultFunction: Boolean = true

    // Only stored by setDisableProgressView and returned by isDisableProgress.
    private var disableProgressView = true

    // Read at click time, so changing the mode after init affects the next tap.
    enum class PaymentMethodCurrencyTypes {
        AMD_ACCOUNTS, // Selectable payment methods only have AMD balance
        ALL_ACCOUNTS, // Selectable payment methods have all balances
        DYNAMIC_ACCOUNTS // Selectable payment methods are limited to the configured currency list
    }

    // The click handlers read fields when they run, not when they are attached, so setters called
    // after construction still take effect.
    init {
        LayoutInflater.from(context).inflate(R.layout.payment_view, this)
        // the layout, shared with the new form (which pays with pay_btn and shows its own amounts), starts this form's block and btn_action hidden
        listOf(findViewById<View>(R.id.payment_view_lay), btn_action).forEach { it.visibility = View.VISIBLE }
        // and hides the new form's blocks, which this form never fills
        listOf(R.id.lay_amount, R.id.lay_debt_amount, R.id.lay_notes, R.id.lay_payment_info, R.id.lay_total_pay, R.id.outgoing_account_layout)
            .forEach { findViewById<View>(it).visibility = View.GONE }
        // Adds a slide-up chooser over frame_container and pushes it onto the back stack. Picking
        // a currency changes the currency label and rewrites the total.
        currency_lay.setOnClickListener {
            // Local copy, so the callback indexes the same list the chooser was built from even if
            // setChooserCurrencyList replaces the field meanwhile.
            val currencyList = chooserCurrencyList
            if (currencyList != null) {
                val fragmentManager = activity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
                val fragment = SlideUpChooserFragment.newInstance(context.getString(R.string.currency_key), "", currencyList, false)
                fragment.onActionListener = object : SlideUpBaseFragment.OnActionListener {
                    override fun onItemsChoose(selectedItemPosition: Int) {
                        txt_currency.text = currencyList[selectedItemPosition]
                        // The total is rebuilt from the debt amount alone as "<formatted debt>
                        // <currency>", the form that getTotalAmountWithoutCurrency later splits at
                        // the first space.
                        setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(getDebtAmountDouble())), currencyList[selectedItemPosition])
                        // Removes the chooser and pops the back-stack entry added below.
                        closeFragment(fragment)
                    }
                }
                transaction.add(R.id.frame_container, fragment)
                // The back-stack entry lets Back dismiss the chooser; closeFragment pops it after
                // a pick.
                transaction.addToBackStack("suff")
                transaction.commit()
            }
        }
        choose_payment_type_lay.setOnClickListener {
            // Clearing the flag marks the upcoming selection as the main payment source rather
            // than the commission source.
            isCommissionPaymentViewSelected = false
            when (paymentMethodCurrencyTypes) {
                PaymentMethodCurrencyTypes.AMD_ACCOUNTS -> SelectPaymentMethodHelper.selectRcPaymentMethod(
                    activity,
                    activity.supportFragmentManager,
                    R.id.frame_container,
                    hasDefaultFunction
                )
                PaymentMethodCurrencyTypes.ALL_ACCOUNTS -> SelectPaymentMethodHelper.selectPaymentMethodForTransferToBankAccount(
                    activity, activity.supportFragmentManager,
                    R.id.frame_container, hasDefaultFunction
                )
                // In dynamic mode nothing opens until paymentSourceCurrencyList has been set.
                PaymentMethodCurrencyTypes.DYNAMIC_ACCOUNTS -> paymentSourceCurrencyList?.let { currencyList ->
                    SelectPaymentMethodHelper.selectPaymentMethodForTransferDynamic(
                        activity, activity.supportFragmentManager, R.id.frame_container,
                        demandAccountEnable, currentAccountsEnabled, cardsEnabled, bindingEnabled, walletEnabled, currencyList, hasDefaultFunction, paymentSourceTypeList
                    )
                }
            }
        }
        // Both buttons lead to the same callback; showHideRocketLine and showHideBtnActionPay
        // decide which one is visible.
        btn_action.setOnClickListener {
            actionButtonClick()
        }
        btn_action_v2.setOnClickListener {
            actionButtonClick()
        }
    }

    private fun actionButtonClick() {
        paymentActionListener.onPaymentActionButtonClick()
    }

    // Returns 1 only when a second date exists, its interest rate is 0.0 and its month is later
    // than the first date's month; a null month counts as 0. For example, months "3" and "6" with
    // the second at 0.0 give 1, and any other case gives 0.
    private fun checkForZeroRateViewIndex(): Int {
        if (rocketLineDates.size > 1
            && rocketLineDates[1].interestRate == 0.0
            && (rocketLineDates[1].month?.toInt() ?: 0) > (rocketLineDates[0].month?.toInt() ?: 0)
        ) {
            return 1
        }
        return 0
    }

    // True only when debt or tip is positive, a limit is loaded, the available limit is at least
    // the minimum, either the total less the tip or the debt alone reaches the minimum, and the
    // available limit covers the whole total. Example: total 10,000, tip 500, available 20,000,
    // minimum 5,000 gives 9,500 ≥ 5,000 and 20,000 ≥ 10,000, so true.
    internal fun checkAvailabilityToPayWithRocketLine(): Boolean {
        if (getDebtAmountDouble() > 0 || getTipAmountDouble() > 0) {
            // Commas are stripped because the total is displayed with grouping. With scaling on, a
            // total of 100 at rate 480 is compared as 48,000.
            val balance = if (calculateRocketWithRate) {
                (getTotalAmountWithoutCurrency().replace(",", "").toDouble() * exchangeRate)
            } else {
                getTotalAmountWithoutCurrency().replace(",", "").toDouble()
            }
            if (rocketLineLimit != null) {
                val availableLimit = rocketLineLimit?.availableLimit ?: 0.0
                val minimumLimit = rocketLineLimit?.minAmountLimit ?: 0.0
                if (availableLimit >= minimumLimit) {
                    // Either condition is enough, so a large debt passes even when the tip makes
                    // up part of the total.
                    if ((balance - calculatedTipAmount >= minimumLimit) || getDebtAmountDouble() >= minimumLimit) {
                        if (availableLimit >= balance) { // Check available limit with total amount
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    // Removes the fragment with the slide-down animation and also pops the back stack, so the
    // entry added when the chooser opened does not remain.
    internal fun closeFragment(fragment: Fragment) {
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
        transaction.remove(fragment)
        transaction.commit()
        fragmentManager.popBackStack()
    }

    // true shows the percent tiles and false shows the manual tip field. The button for the mode
    // not in use is drawn underlined, orange and bold, and the active one is plain gray. Both
    // branches end with resetDebtAmount so the watchers recompute.
    private fun setSelectedSearchType(tipOption: Boolean) {
        tipOptionPercent = tipOption
        if (tipOption) {
            tip_options_lay.visibility = View.VISIBLE
            tip_amount_lay.visibility = View.GONE
            btn_tip_amount.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            btn_tip_amount.setTextColor(ContextCompat.getColor(activity, R.color.orange_1))
            btn_tip_amount.typeface = Helper.getDefaultBoldTypeface()
            btn_tip_percent.paintFlags = 0
            btn_tip_percent.setTextColor(ContextCompat.getColor(activity, R.color.gray_1))
            btn_tip_percent.typeface = Helper.getDefaultTypeface()
            // The manual tip is not carried into percent mode; setting the field fires the tip
            // watchers with "0".
            setTipAmount("0")
            resetDebtAmount()
        } else {
            tip_options_lay.visibility = View.GONE
            tip_amount_lay.visibility = View.VISIBLE
            btn_tip_percent.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            btn_tip_percent.setTextColor(ContextCompat.getColor(activity, R.color.orange_1))
            btn_tip_percent.typeface = Helper.getDefaultBoldTypeface()
            btn_tip_amount.paintFlags = 0
            btn_tip_amount.setTextColor(ContextCompat.getColor(activity, R.color.gray_1))
            btn_tip_amount.typeface = Helper.getDefaultTypeface()
            resetDebtAmount()
        }
    }

    // Clears all three tiles first, then highlights the tapped one. Tapping the tile that is
    // already selected deselects it, and every path re-fires the debt watchers through
    // resetDebtAmount.
    private fun setSelectedTipPos(tipPos: Int) {
        tip_5_percent_lay.setBackgroundResource(R.drawable.white_r4_bg)
        tip_10_percent_lay.setBackgroundResource(R.drawable.white_r4_bg)
        tip_15_percent_lay.setBackgroundResource(R.drawable.white_r4_bg)
        txt_tip_5.setTextColor(ContextCompat.getColor(activity, R.color.orange_1))
        txt_tip_10.setTextColor(ContextCompat.getColor(activity, R.color.orange_1))
        txt_tip_15.setTextColor(ContextCompat.getColor(activity, R.color.orange_1))
        // Toggle: with tile 1 selected, tapping tile 1 again stores -1 and leaves all tiles plain.
        if (tipPos == selectedTipPos) {
            selectedTipPos = -1
            resetDebtAmount()
            return
        }
        // A value outside 0..2 highlights no tile but is still stored below.
        when (tipPos) {
            0 -> {
                tip_5_percent_lay.setBackgroundResource(R.drawable.orange_r4_bg)
                txt_tip_5.setTextColor(ContextCompat.getColor(activity, R.color.white))
            }
            1 -> {
                tip_10_percent_lay.setBackgroundResource(R.drawable.orange_r4_bg)
                txt_tip_10.setTextColor(ContextCompat.getColor(activity, R.color.white))
            }
            2 -> {
                tip_15_percent_lay.setBackgroundResource(R.drawable.orange_r4_bg)
                txt_tip_15.setTextColor(ContextCompat.getColor(activity, R.color.white))
            }
        }
        selectedTipPos = tipPos
        resetDebtAmount()
    }

    // Implemented by the host. The first method receives taps on either action button; the second
    // receives rocket-line picks after any tip dialog.
    interface PaymentActionListener {
        fun onPaymentActionButtonClick()
        fun onRocketClick(rocketLineDate: RocketLineDate)
    }

    // A tip blocks the pick only when the rocket line has a zero-rate entry. A chosen percent tile
    // or a manual tip above 0 then raises a dialog whose continue action drops the tip before
    // forwarding, and cancel does nothing. Every other case forwards straight away.
    private fun showTipDialog(rocketLineDate: RocketLineDate) {
        if (rocket_line_view.hasZeroRocketline()) {
            if (tipOptionPercent) {
                if (selectedTipPos != -1) {
                    DialogUtils.showCustomDialog(activity,
                        DialogUtils.DialogType.DIALOG_INFO,
                        activity.getString(R.string.rocket_line_zero_info_tip_key),
                        activity.getString(R.string.cancel_key),
                        activity.getString(R.string.continue_key),
                        {},
                        {
                            // Setting -1 first makes the next call take the toggle branch. That
                            // branch keeps -1, repaints all tiles plain and re-fires the debt
                            // watchers before the pick is forwarded.
                            selectedTipPos = -1
                            setSelectedTipPos(selectedTipPos)
                            paymentActionListener.onRocketClick(rocketLineDate)
                        })
                } else
                    paymentActionListener.onRocketClick(rocketLineDate)
            } else if (getTipAmountDouble() > 0) {
                DialogUtils.showCustomDialog(activity,
                    DialogUtils.DialogType.DIALOG_INFO,
                    activity.getString(R.string.rocket_line_zero_info_tip_key),
                    activity.getString(R.string.cancel_key),
                    activity.getString(R.string.continue_key),
                    {},
                    {
                        // Setting the tip to "0" fires the tip watchers, so the rocket-line amount
                        // is recomputed before the host receives the pick.
                        setTipAmount("0")
                        paymentActionListener.onRocketClick(rocketLineDate)
                    })
            } else
                paymentActionListener.onRocketClick(rocketLineDate)
        } else {
            paymentActionListener.onRocketClick(rocketLineDate)
        }
    }

    fun addCurrencyChangeListener(textWatcher: TextWatcher) = txt_currency.addTextChangedListener(textWatcher)

    // debtAmountChangeListener is attached only here and in addTipAmountChangeListener, so the
    // rocket line follows edits only after the host calls these.
    fun addDebtAmountChangeListener(textWatcher: TextWatcher) {
        txt_debt_amount.addTextChangedListener(textWatcher)
        txt_debt_amount.addTextChangedListener(debtAmountChangeListener)
    }

    fun addServiceAmountChangeListener(textWatcher: TextWatcher) = txt_service_amount.addTextChangedListener(textWatcher)

    fun addTipAmountChangeListener(textWatcher: TextWatcher) {
        txt_tip.addTextChangedListener(textWatcher)
        txt_tip.addTextChangedListener(debtAmountChangeListener)
    }

    // Only stores the flag that checkAvailabilityToPayWithRocketLine reads.
    fun calculateRocketWithExchangeRate(exchanged: Boolean) {
        calculateRocketWithRate = exchanged
    }

    fun changeActionButtonText(actionName: String) {
        btn_action.text = actionName
        btn_action_v2.text = actionName
    }

    fun changeDebtAmountHint(debtHint: String) {
        debt_amount_lay.hint = debtHint
    }

    fun changeDebtFieldImeOption(imeOption: Int) {
        txt_debt_amount.imeOptions = imeOption
    }

    fun changeDueText(debtDueText: String) {
        txt_due_text.text = debtDueText
    }

    // Splits the dates into paymentType 2 (main) and 1 (optional) and finds the latest
    // zero-interest month in each group. The callback gets the optional date with 1 only when its
    // month is strictly later; otherwise it gets the main date with 2. Example: main 6 and
    // optional 12 give (optional, 1), a tie at 6 gives (main, 2), and no zero-rate dates give
    // (null, 2).
    fun checkAvailabilityToShowZeroRateAlert(
        rocketLineData: RocketLineData,
        zeroRocketInfoDate: (RocketLineDate?, Int) -> Unit
    ) {
        val main = rocketLineData.rocketLineDates.filter { it.paymentType == 2 }
        val optional = rocketLineData.rocketLineDates.filter { it.paymentType == 1 }

        var mainMaxDate: RocketLineDate? = null
        for (dates in main) {
            val maxDate = dates.datesList?.filter {
                it.interestRate == 0.0
            }
            // Groups whose datesList is null or has no zero-rate date are skipped.
            if (!maxDate.isNullOrEmpty()) {
                // After an ascending sort by month, the last element is the latest zero-rate date
                // in this entry.
                val sortedDates = maxDate.sortedBy { it.month?.toIntOrNull() ?: 0 }
                // Only a strictly later month replaces the current pick, so on equal months the
                // earlier entry stays.
                if ((mainMaxDate?.month?.toInt() ?: 0) < (sortedDates.last().month?.toInt() ?: 0)) {
                    mainMaxDate = sortedDates.last()
                }
            }
        }


        var optionalMaxDate: RocketLineDate? = null
        for (dates in optional) {
            val maxDate = dates.datesList?.filter {
                it.interestRate == 0.0
            }
            if (!maxDate.isNullOrEmpty()) {
                val sortedDates = maxDate.sortedBy { it.month?.toIntOrNull() ?: 0 }
                if ((optionalMaxDate?.month?.toInt() ?: 0) < (sortedDates.last().month?.toInt() ?: 0)) {
                    optionalMaxDate = sortedDates.last()
                }
            }
        }

        // A null date counts as month 0 on both sides of this comparison.
        if ((mainMaxDate?.month?.toInt() ?: 0) < (optionalMaxDate?.month?.toInt() ?: 0)) {
            return zeroRocketInfoDate(optionalMaxDate, 1)
        }
        return zeroRocketInfoDate(mainMaxDate, 2)
    }

    // Both amount fields switch to whole-number input.
    fun disableDecimalNumber() {
        txt_debt_amount.inputType = InputType.TYPE_CLASS_NUMBER
        txt_service_amount.inputType = InputType.TYPE_CLASS_NUMBER
    }

    // The two action buttons always share the same enabled state and styling.
    fun enableDisableActionButton(enable: Boolean) {
        if (enable) {
            btn_action.isEnabled = true
            btn_action.setBackgroundResource(R.drawable.cashback_button_bg)
            btn_action.setTextColor(ContextCompat.getColor(activity, R.color.white))
            btn_action_v2.isEnabled = true
            btn_action_v2.setBackgroundResource(R.drawable.cashback_button_bg)
            btn_action_v2.setTextColor(ContextCompat.getColor(activity, R.color.white))
        } else {
            btn_action.isEnabled = false
            btn_action.setBackgroundResource(R.drawable.cashback_button_disabled_bg)
            btn_action.setTextColor(ContextCompat.getColor(activity, R.color.white_op_59))
            btn_action_v2.isEnabled = false
            btn_action_v2.setBackgroundResource(R.drawable.cashback_button_disabled_bg)
            btn_action_v2.setTextColor(ContextCompat.getColor(activity, R.color.white_op_59))
        }
    }

    fun enableDisableDebtAmountField(enable: Boolean) {
        txt_debt_amount.isEnabled = enable
    }

    // The chooser arrow is hidden whenever the row is disabled.
    fun enableDisableToAccountChooseLay(enable: Boolean) {
        choose_to_account_type_lay.isEnabled = enable
        img_to_account_chooser.visibility = if (enable) View.VISIBLE else View.GONE
    }

    // Shows the tip controls and starts in percent mode, which also clears the tip to "0". Each
    // call re-attaches the click handlers, replacing the earlier ones.
    fun enableTip() {
        tips_main_lay.visibility = View.VISIBLE
        btn_tip_percent.visibility = View.VISIBLE
        btn_tip_amount.visibility = View.VISIBLE
        btn_tip_percent.setOnClickListener { setSelectedSearchType(true) }
        btn_tip_amount.setOnClickListener { setSelectedSearchType(false) }
        setSelectedSearchType(true)
        tip_5_percent_lay.setOnClickListener {
            setSelectedTipPos(0)
        }
        tip_10_percent_lay.setOnClickListener {
            setSelectedTipPos(1)
        }
        tip_15_percent_lay.setOnClickListener {
            setSelectedTipPos(2)
        }
    }

    // Like every other rocket-line update here, setAmount must be followed by initRocketLine for
    // the view to rebuild.
    fun extraCalculateLoanAmount(totalDebeAmount: Double) {
        rocket_line_view.setAmount(totalDebeAmount)
        rocket_line_view.initRocketLine()
    }

    // Priority: the chooser's currency while it is visible, then a non-empty debt currency label,
    // then the amd_key string resource.
    fun getCurrency(): String {
        if (currency_lay.visibility == View.VISIBLE) {
            return txt_currency.text.toString()
        }
        if (!TextUtils.isEmpty(txt_debt_amount_currency.text.toString())) {
            return txt_debt_amount_currency.text.toString()
        }
        return context.getString(R.string.amd_key)
    }

    fun getDebtAmountDouble(): Double {
        if (Helper.isEmpty(txt_debt_amount.text.toString())) {
            return 0.0
        }
        return txt_debt_amount.text.toString().replace(",", "").toDouble()
    }

    fun getNotes(): String {
        return txt_payment_notes.text.toString().trim()
    }

    fun getSelectedTipPos(): Int {
        return selectedTipPos
    }

    fun getServiceAmountDouble(): Double {
        if (Helper.isEmpty(txt_service_amount.text.toString())) {
            return 0.0
        }
        return txt_service_amount.text.toString().replace(",", "").toDouble()
    }

    fun getTipAmountDouble(): Double {
        if (Helper.isEmpty(txt_tip.text.toString())) {
            return 0.0
        }
        return txt_tip.text.toString().replace(",", "").toDouble()
    }

    // Returns the text before the first space, relying on setTotalAmount's "<amount> <currency>"
    // form; "12,500 AMD" gives "12,500". Text without a space makes subSequence throw.
    fun getTotalAmountWithoutCurrency(): String {
        return txt_total_money.text.subSequence(0, txt_total_money.text.indexOf(" ")).toString()
    }

    fun hasDefaultFunction(): Boolean {
        return hasDefaultFunction
    }

    // A null method leaves the commission source views unchanged.
    fun initCommissionPaymentSource(paymentMethod: PaymentMethod?) {
        paymentMethod?.let {
            PaymentSourceHelper.initPaymentSource(activity, txt_commission_account_payment_type, img_commission_account_payment_type, txt_commission_account_balance,
                it)
        }
    }

    fun initPaymentSource(paymentSource: PaymentMethod) {
        PaymentSourceHelper.initPaymentSource(activity, txt_payment_type, img_payment_type, txt_balance, paymentSource)
    }

    // Caps notes at 140 characters and shows a horizontal row of suggestions. A tapped suggestion
    // is a resource name; its string is appended to the current notes, or used alone when the
    // notes are empty, and the cursor moves to the end.
    fun initSuggestionNotes(suggestions: List<String>) {
        val recyclerView = suggest_notes_recycler_view
        val paymentNotes = txt_payment_notes
        txt_payment_notes.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(140))
        val paymentSuggestionNotesAdapter = PaymentSuggestionNotesAdapter(
            paymentNotes.context,
            suggestions
        ) {
            paymentNotes.setText(
                if (TextUtils.isEmpty(paymentNotes.text)) Helper.getStringResourceByName(
                    paymentNotes.context,
                    it
                ) else paymentNotes.text.toString() + Helper.getStringResourceByName(
                    paymentNotes.context,
                    it
                )
            )
            paymentNotes.setSelection(paymentNotes.length())
        }
        recyclerView.let {
            it.visibility = View.VISIBLE
            it.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            it.adapter = paymentSuggestionNotesAdapter
        }
    }

    // Attaches the commission row's click handler. Until setCommissionCurrencyList has been called
    // the tap does nothing; once set, it marks the commission chooser as active and opens it.
    fun initializeCommissionLayout() {
        choose_commission_account_type_lay.setOnClickListener {
            if (commissionCurrencyList != null) {
                isCommissionPaymentViewSelected = true
                SelectPaymentMethodHelper.selectPaymentMethodForCommission(
                    activity, activity.supportFragmentManager,
                    R.id.frame_container, commissionCurrencyList, commissionNoAccountInfoKey
                )
            }
        }
    }

    // The outer layout always follows visible through showHideRocketLine. Only with data and
    // visible=true are the listener, data and amount wired, and then the amount starts from the
    // debt alone; later watcher runs use the total instead.
    fun initializeRocketLine(visible: Boolean, rocketLineData: RocketLineData? = null) {
        showHideRocketLine(visible)
        rocketLineData?.let {
            rocket_line_lay.visibility = if (visible) {
                rocket_line_view.setRocketLineListener(object : RocketLineView.PaymentActionListener {
                    override fun onRocketClick(rocketLineDate: RocketLineDate) {
                        showTipDialog(rocketLineDate)
                    }
                })
                rocket_line_view.setRocketLineData(rocketLineData)
                rocket_line_view.setAmount(getDebtAmountDouble())
                rocket_line_view.initRocketLine()
                View.VISIBLE
            } else View.GONE
        }
    }

    // True when either current or demand accounts are allowed.
    fun isAccountEnabled(): Boolean {
        return currentAccountsEnabled || demandAccountEnable
    }

    fun isAttachCardEnabled(): Boolean {
        return bindingEnabled
    }

    // AMD_ACCOUNTS accepts only the literal "AMD", ALL_ACCOUNTS accepts anything, and
    // DYNAMIC_ACCOUNTS checks the configured list unless it is null or empty.
    fun isAvailableCurrency(currency: String): Boolean {
        return when (paymentMethodCurrencyTypes) {
            PaymentMethodCurrencyTypes.AMD_ACCOUNTS -> currency == "AMD"
            PaymentMethodCurrencyTypes.ALL_ACCOUNTS -> true
            PaymentMethodCurrencyTypes.DYNAMIC_ACCOUNTS -> {
                if (paymentSourceCurrencyList != null && paymentSourceCurrencyList!!.isNotEmpty())
                    return paymentSourceCurrencyList!!.contains(currency)
                true
            }
        }
    }

    fun isCardsEnabled(): Boolean {
        return cardsEnabled
    }

    fun isDebtAmountVisible(): Boolean {
        return debt_amount_parent_lay.visibility == View.VISIBLE
    }

    fun isDisableProgress(): Boolean {
        return disableProgressView
    }

    fun isEmptyDebtAmount(): Boolean {
        return Helper.isEmpty(txt_debt_amount.text.toString().trim())
    }

    fun isEmptyServiceAmount(): Boolean {
        return Helper.isEmpty(txt_service_amount.text.toString().trim())
    }

    fun isTipOptionPercent(): Boolean {
        return tipOptionPercent
    }

    fun isWalletEnabled(): Boolean {
        return walletEnabled
    }

    // Writing the same text back fires every watcher on the debt field, so dependent totals and
    // the rocket line are recomputed without changing the input.
    fun resetDebtAmount() {
        txt_debt_amount.setText(txt_debt_amount.text)
    }

    // An empty or null tier list shows "0" in the current currency and returns 0.0. A non-null
    // stepRating switches to step mode, where tiers are summed; otherwise only the tier containing
    // the debt counts.
    fun setAndCalculate(commissionModels: List<CommissionModel>?, stepRating: StepRatingModel?): Double {
        if (commissionModels.isNullOrEmpty()) {
            setDebtCommission("0", getCurrency())
            return 0.0
        }
        var commission = 0.0
        val debtAmount = getDebtAmountDouble()

        // Step mode walks the tiers in list order. Each tier fully passed adds its fixed fee or
        // its percent of the tier width. The tier containing the amount adds its fixed fee or its
        // percent of the part above rangeFrom, and the walk stops there.
        if (stepRating != null) {
            // Visible hint
            initStepCommissionInfo(stepRating.amount.toString())
            lay_commision_step_rating_info.visibility = View.VISIBLE
            var commisionModel: CommissionModel? = null
            for (model in commissionModels) {
                // Example: tiers 0–1000 at 1% and 1000–5000 at 0.5% with a debt of 3000. The first
                // adds 1000×1/100 = 10 and the second adds 2000×0.5/100 = 10, giving 20. A debt of
                // exactly 1000 stops in the first tier because bounds are inclusive.
                if (debtAmount >= model.rangeFrom && debtAmount <= model.rangeTo) {
                    commisionModel = model
                    val commissionRangeFrom = (debtAmount - model.rangeFrom)
                    if (model.commissionType == 1L) {
                        commission += model.commissionValue
                    } else if (model.commissionType == 0L) {
                        commission += (commissionRangeFrom * model.commissionValue / 100)
                    }
                    // Tiers after the containing one are ignored, even when they overlap it.
                    break
                } else if (debtAmount > model.rangeTo) {
                    val commissionRangeTo = (model.rangeTo - model.rangeFrom)
                    if (model.commissionType == 1L) {
                        commission += model.commissionValue
                    } else if (model.commissionType == 0L) {
                        commission += (commissionRangeTo * model.commissionValue / 100)
                    }
                }
            }

            // The containing tier's non-empty currency is used; with no containing tier or an
            // empty currency, the amd_key string resource is used.
            val commissionCurrency =
                if (!TextUtils.isEmpty(commisionModel?.commissionCurrency)) {
                    commisionModel?.commissionCurrency ?: getCurrency()
                } else context.getString(R.string.amd_key)
            setDebtCommission(Helper.getFormattedValue(Formatter.formatMoney(commission)), commissionCurrency)
            return commission
        }

        // The step-rating hint is hidden outside step mode.
        lay_commision_step_rating_info.visibility = View.GONE
        var commisionModel: CommissionModel? = null
        // The first tier whose inclusive range holds the debt wins, so on a shared boundary the
        // earlier tier in the list is chosen.
        for (model in commissionModels) {
            if (debtAmount >= model.rangeFrom && debtAmount <= model.rangeTo) {
                commisionModel = model
                break
            }
        }

        // Outside step mode only the containing tier counts. For percent tiers the text shows the
        // percentage and the returned value is that share of the amount. Types other than 0 and 1
        // return 0 and leave the commission text unchanged.
        if (commisionModel != null) {
            if (commisionModel!!.commissionType.toInt() == 1) { // fixed amount
                commission = commisionModel!!.commissionValue
                val commissionValueFormatted = Formatter.formatMoney(commisionModel!!.commissionValue)
                setDebtCommission(commissionValueFormatted, getCurrency())
            } else if (commisionModel!!.commissionType.toInt() == 0) { // percent
                // Example: value 1.5 on a debt of 2000 returns 30, while the text shows the rate
                // rather than the amount.
                commission = debtAmount * commisionModel!!.commissionValue / 100
                setDebtCommission(commisionModel!!.commissionValue.toString(), " %")
            }
        } else {
            setDebtCommission("0", getCurrency())
        }

        return commission
    }

    // Builds the summary with the formatted amount, appends a placeholder, and swaps the
    // placeholder for the localized link text. The link text's first position is then located and
    // only that span is made clickable.
    private fun initStepCommissionInfo(amount: String) {
        var text = context.getString(R.string.step_rating_commission_information_summary_key, Helper.getFormattedValue(amount)) + " step_rating_commission_more_detail_key"
        text = text.replace("step_rating_commission_more_detail_key", context.getString(R.string.step_rating_commission_more_detail_key))
        val start = text.indexOf(context.getString(R.string.step_rating_commission_more_detail_key), 0)
        val end = start + context.getString(R.string.step_rating_commission_more_detail_key).length
        val spannableString = SpannableString(text)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                var path: String
                // Picks a document path by the saved language; any language other than "ru" or
                // "en" falls to the default path.
                when (UserSettings(context).language) {
                    "ru" -> path = "/Templates/Acme_service_commissions_RU.pdf"
                    "en" -> path = "/Templates/Acme_service_commissions_EN.pdf"
                    else -> path = "/Templates/Acme_service_commissions_AM.pdf"
                }
                val intent = Intent(context, WebViewActivity::class.java)
                // The path is appended to Helper.APP_URL, wrapped in a viewer address and handed
                // to WebViewActivity under the "url" extra.
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=${Helper.APP_URL}$path")
                context.startActivity(intent)
            }

            // Draws the link text bold and underlined in the paint's link color.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                ds.isUnderlineText = true
            }

        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        txt_step_rating_commission_info.text = spannableString
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        txt_step_rating_commission_info.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setBalance(balance: String) {
        txt_balance.text = balance
    }

    // Stored for the minimum-limit test in checkAvailabilityToPayWithRocketLine.
    fun setCalculatedTipAmount(calcula: Double) {
        calculatedTipAmount = calcula
    }

    fun setChooserCurrencyList(list: ArrayList<String>) {
        chooserCurrencyList = list
    }

    fun setCommissionCurrencyList(list: ArrayList<String>) {
        commissionCurrencyList = list
    }

    fun setCommissionNoAccountInfo(key: String) {
        commissionNoAccountInfoKey = key
    }

    fun setDebtAmount(debtAmount: String) {
        txt_debt_amount.setText(debtAmount)
    }

    fun setDebtAmountCurrency(currency: String) {
        txt_debt_amount_currency.text = currency
    }

    fun setDebtAmountCurrencyChooser(currency: String) {
        txt_currency.text = currency
    }

    // Applies the same 0..maxValue bounds and stake formatting to both the debt and service
    // fields, replacing any filters set before.
    fun setDebtAmountMaxValue(maxValue: Double) {
        txt_debt_amount.filters = arrayOf(MinMaxFilter(0.0, maxValue), Helper.StakeFormatInputFilter())
        txt_service_amount.filters = arrayOf(MinMaxFilter(0.0, maxValue), Helper.StakeFormatInputFilter())
    }

    // Writes "<value> <unit>" with a space, unlike setServiceCommission, which joins them
    // directly.
    fun setDebtCommission(commission: String, commissionType: String) {
        txt_debt_commission.text = "$commission $commissionType"
    }

    fun setDefaultFunction(addDefaultFunction: Boolean) {
        hasDefaultFunction = addDefaultFunction
    }

    fun setDisableProgressView(disableProgressView: Boolean) {
        this.disableProgressView = disableProgressView
    }

    fun setExchangeRate(rate: String) {
        exchangeRate = rate.toDouble()
        txt_exchange_rate.text = Formatter.formatMoney(exchangeRate)
    }

    fun setNotes(notes: String) {
        txt_payment_notes.setText(notes)
    }

    fun setPaymentChooserTitle(fromAccountTitle: String) {
        txt_payment_chooser_title.text = fromAccountTitle
    }

    // Each argument left out resets to its default rather than keeping the previous value: demand,
    // current and cards become false, while attach and wallet become true.
    fun setPaymentSourceAccountDynamic(demandAccount: Boolean = false,
                                       current: Boolean = false, cards: Boolean = false,
                                       forAttach: Boolean = true, wallet: Boolean = true) {
        demandAccountEnable = demandAccount
        currentAccountsEnabled = current
        cardsEnabled = cards
        bindingEnabled = forAttach
        walletEnabled = wallet
    }

    fun setPaymentSourceTypeList(paymentSourcesTypes: ArrayList<String>) {
        paymentSourceTypeList = paymentSourcesTypes
    }

    fun setServiceAmount(debtAmount: String) {
        txt_service_amount.setText(debtAmount)
    }

    fun setServiceCommission(commission: String, commissionType: String) {
        txt_services_commission.text = "$commission$commissionType"
    }

    fun setTextInfo(info: String) {
        txt_payment_info.text = info
    }

    fun setTip(tip: Double) {
        this.tip = tip
    }

    fun setTipAmount(tipAmount: String) {
        txt_tip.setText(Helper.getFormattedValue(tipAmount))
    }

    fun setTipCurrency(tipCurrency: String) {
        txt_tip_currency.text = tipCurrency
    }

    fun setToAccountBalance(toAccountBalance: String) {
        txt_to_account_balance.text = toAccountBalance
    }

    fun setToAccountChooserTitle(toAccountTitle: String) {
        txt_to_account_chooser_title.text = toAccountTitle
    }

    // Writes "<amount> <currency>"; the single space is what getTotalAmountWithoutCurrency splits
    // on.
    fun setTotalAmount(totalMoney: String, currency: String = "AMD") {
        txt_total_money.text = "$totalMoney $currency"
    }

    fun setTotalDue(totalDue: String) {
        txt_total_due.text = totalDue
    }

    // The divider follows the commission row here, but showHideDebtAmountLay, showHideTotalDueLay
    // and showHidePaymentDivider also set it, and the last call wins.
    fun showCommissionAccountChooseLay(visible: Boolean) {
        if (visible) {
            transfer_commission_lay.visibility = View.VISIBLE
            payment_type_divider.visibility = View.VISIBLE
        } else {
            transfer_commission_lay.visibility = View.GONE
            payment_type_divider.visibility = View.GONE
        }
    }

    // The chooser and the fixed debt-currency label are never shown together.
    fun showCurrencyChooserLayout(visible: Boolean) {
        showHideDebtAmountCurrency(!visible)
        currency_lay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // show=true shows btn_action_v2 and hides btn_action; false does the reverse.
    fun showHideBtnActionPay(show: Boolean) {
        btn_action.visibility = if (show) View.GONE else View.VISIBLE
        btn_action_v2.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showHideCommissionLay(visible: Boolean) {
        commission_lay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showHideDebtAmountCurrency(visible: Boolean) {
        txt_debt_amount_currency.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The divider takes the opposite visibility of the debt block.
    fun showHideDebtAmountLay(visible: Boolean) {
        debt_amount_parent_lay.visibility = if (visible) View.VISIBLE else View.GONE
        payment_type_divider.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun showHideDefaultVisible(visible: Boolean) {
        txt_default_label.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showHideExchangeRateLay(visible: Boolean) {
        exchange_rate_lay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showHideInfoLay(visible: Boolean) {
        lay_info.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showHideNotes(visible: Boolean) {
        notes_lay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showHidePaymentChooserLay(visible: Boolean) {
        payment_chooser_lay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showHidePaymentDetailsLay(visible: Boolean) {
        payment_details_parent_lay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showHidePaymentDivider(visible: Boolean) {
        payment_type_divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // With the rocket line shown, btn_action is used and the total stacks vertically,
    // left-aligned, 8dp below its label. Without it, btn_action_v2 is shown 20dp lower and the
    // total sits on one row, right-aligned. The casts require LinearLayout parents.
    fun showHideRocketLine(visible: Boolean) {
        if (visible) {
            rocket_line_lay.visibility = View.VISIBLE
            btn_action_v2.visibility = View.GONE
            (btn_action_v2.layoutParams as LinearLayout.LayoutParams).topMargin = 0
            btn_action.visibility = View.VISIBLE
            total_lay.orientation = LinearLayout.VERTICAL
            txt_total_money.gravity = Gravity.START
            (txt_total_money.layoutParams as LinearLayout.LayoutParams).topMargin = Helper.dpToPx(8)
        } else {
            rocket_line_lay.visibility = View.GONE
            btn_action_v2.visibility = View.VISIBLE
            (btn_action_v2.layoutParams as LinearLayout.LayoutParams).topMargin = Helper.dpToPx(20)
            btn_action.visibility = View.GONE
            total_lay.orientation = LinearLayout.HORIZONTAL
            txt_total_money.gravity = Gravity.END
            (txt_total_money.layoutParams as LinearLayout.LayoutParams).topMargin = 0
        }
    }

    fun showHideServiceLay(visible: Boolean) {
        service_lay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showHideToAccountLay(visible: Boolean) {
        transfer_to_account_lay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The divider matches the total-due block.
    fun showHideTotalDueLay(visible: Boolean) {
        total_due_lay.visibility = if (visible) View.VISIBLE else View.GONE
        payment_type_divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showTotalLay(visible: Boolean) {
        total_lay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Lazy, so the watcher is created on first attach, after the layout exists. After every debt
    // or tip edit it recomputes the rocket-line amount from the total. When the line has a
    // zero-rate entry the tip is excluded: the stored tip in percent mode, or the tip field in
    // manual mode. Example: total "10,500" with a manual tip of 500 feeds 10,000.
    private val debtAmountChangeListener by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkAvailabilityToPayWithRocketLine()
                if (rocket_line_view.hasZeroRocketline()) {
                    if (tipOptionPercent)
                        rocket_line_view.setAmount(getTotalAmountWithoutCurrency().replace(",", "").toDouble() - tip)
                    else
                        rocket_line_view.setAmount(getTotalAmountWithoutCurrency().replace(",", "").toDouble() - getTipAmountDouble())
                } else
                    rocket_line_view.setAmount(getTotalAmountWithoutCurrency().replace(",", "").toDouble())
                // Rebuilds the rocket line with the amount just set.
                rocket_line_view.initRocketLine()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }
}
