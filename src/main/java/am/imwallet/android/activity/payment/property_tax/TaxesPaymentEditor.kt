/*
 * Shows a tax payment screen for vehicle or property-and-land taxes, built from one of two models
 * passed in the intent: an older per-year item list, or a 2021-and-later result list.
 * beforeViewCreated reads the extras, then setupView and buildView draw the rows and sum their
 * debts into total. Each later change goes through update2021TaxData or the total fields and ends
 * in calculateCommissionAndUpdateTotal, which writes the amount the payment reads: switch toggles,
 * period reselection, and owner edits returned from PropertyOwnerActivity. On PIN confirmation,
 * paymentDataCollect must run before makePaymentWithPinAndOtp so that the selected items are
 * gathered first.
 */
package am.imwallet.android.activity.payment.property_tax

import am.idram.library.bookmark_manager.BookmarkManager
import am.idram.library.bookmark_manager.Memo
import am.idram.library.payment_screen.data.TaxTypeEnum
import am.idram.library.payment_screen.data.request_model.TaxPaymentRequestModel
import am.imwallet.android.R
import am.imwallet.android.activity.banking.LoanInfoActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.api.GroupsApiManager
import am.imwallet.android.data.TaxesItemModel
import am.imwallet.android.data.TaxesModel
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpChooserFragment
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import am.imwallet.android.view.InfoTitleTaxes
import am.imwallet.android.view.PaymentInfo

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat

import com.google.gson.Gson
import org.json.JSONObject

class TaxesPaymentEditor : PaymentBaseActivity<GroupsApiManager>(), CompoundButton.OnCheckedChangeListener {
    private var inflater: LayoutInflater? = null
    /**
     * Model for the older per-year items; when it is non-null, payment goes through the tasks list
     * instead of paymentTaxModels.
     */
    private var taxesModel: TaxesModel? = null
    /**
     * Model for 2021-and-later taxes; it is replaced wholesale when a period change brings a new
     * answer, and edited in place when an owner screen returns.
     */
    private var taxesModel2021: TaxListResponseModel? = null
    private var customerInfoContainer: LinearLayout? = null
    /**
     * Active older-model items, rebuilt by paymentDataCollect just before payment; it stays null
     * while only the 2021 model is present.
     */
    private var tasks: ArrayList<TaxesItemModel>? = null

    private var accountIdTextView: AppCompatTextView? = null
    private var itemsInfoContainer: LinearLayout? = null
    private var mainLinearContainer: LinearLayout? = null
    private var periodChooserLayout: LinearLayoutCompat? = null
    private var paymentPeriodEdt: AppCompatEditText? = null

    /**
     * Sum of debt plus fine of every selected item, without commission; onCheckedChanged,
     * changeTotal and update2021TaxData change it.
     */
    private var total = 0.0
    private var totalWithCommission = 0.0
    private var commission = 0.0

    private var taxPaymentModel: PropertyTaxPaymentModel? = null

    private var taxPayerCarModel: TaxPayerCarModel? = null
    private var plateNumberValue: String? = null
    private var techNumberValue: String? = null

    private var imgFavorite: ImageView? = null
    private var isAddedToFavorite = false
    private var bookmarkId: String? = null
    private var searchedByPersonalCode = false
    var isFirst = true
    private var taxTypeEnum: TaxTypeEnum? = null
    /**
     * One inner list per entry of the 2021 result, in the same order; inner lists may be empty and
     * are filtered out only when paying.
     */
    private val paymentTaxModels = ArrayList<ArrayList<TaxPaymentRequestModel>>()

    private lateinit var slideUpChooserFragment: SlideUpChooserFragment
    /**
     * Filled lazily on the first tap of the period field, so that the localized labels match the
     * strings compared in the chooser callback.
     */
    private val periodList = ArrayList<String>()

    /**
     * Runs before setupView, so every model and car value used while building the views is already
     * read here.
     */
    override fun beforeViewCreated(savedInstanceState: Bundle?) {
        super.beforeViewCreated(savedInstanceState)

        taxesModel = intent.getParcelableExtra(EXTRA_PAYMENT_OBJECT)
        taxesModel2021 = intent.getParcelableExtra(EXTRA_PAYMENT_OBJECT_2021)
        taxPaymentModel = intent.getParcelableExtra(EXTRA_PROPERTY_TAX_PAYMENT_MODEL)
        taxTypeEnum = intent.getSerializableExtra(EXTRA_TAX_TYPE) as TaxTypeEnum?
        searchedByPersonalCode = intent.getBooleanExtra(EXTRA_SEARCH_BY_PERSONAL_CODE, false)

        taxPayerCarModel = intent.getParcelableExtra(EXTRA_CAR_MODEL)
        plateNumberValue = taxPayerCarModel?.plateNumber
        techNumberValue = taxPayerCarModel?.techNumber

        inflater = LayoutInflater.from(this)

        // The tax info alert appears only for the older model and only when the application config
        // flag is set.
        if(Helper.getApplicationConfig(this).displayedTaxMessage && taxesModel != null) {
            showInfoAlert(getString(R.string.property_tax_info_message_key))
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.taxes_payment_editor)
        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        updateBalanceAndRocketLine()
        val title = findViewById<TextView>(R.id.txt_title)
        // Title precedence follows the order of assignments: car tax first, then the older-years
        // title if items exist, then the 2021 title, which wins when both models are present.
        if(!searchedByPersonalCode){
            title.text = getString(R.string.car_tax_key)
        }
        customerInfoContainer = findViewById<View>(R.id.customer_info_container) as LinearLayout?
        mainLinearContainer = findViewById<View>(R.id.scroll_main_lay) as LinearLayout?

        itemsInfoContainer = findViewById<View>(R.id.items_container) as LinearLayout?
        periodChooserLayout = findViewById<LinearLayoutCompat>(R.id.period_chooser)
        paymentPeriodEdt = findViewById<AppCompatEditText>(R.id.payment_period_edt)

        if (taxesModel?.items != null) {
            findViewById<View>(R.id.items_container_parent).visibility = View.VISIBLE
            title.text = getString(R.string.tax_for_2020_and_previous_years_key)
        }
        if (taxesModel2021 != null) {
            periodChooserLayout?.visibility = View.VISIBLE
            title.text = getString(R.string.tax_for_2021_and_later_years_key)
        }
        imgFavorite = findViewById<ImageView>(R.id.img_favorite)
        // A bookmark id passed in the intent marks the screen as a favorite directly; otherwise
        // initSelectedCheckbox searches the stored memos for a match.
        bookmarkId = intent.getStringExtra("bookmark_id")
        if (bookmarkId != null) {
            isAddedToFavorite = true
            imgFavorite?.isActivated = true
        } else {
            initSelectedCheckbox()
        }
        // The favorite state and icon flip at once, before the server answers; bookmarkId is
        // filled in later by the 10007 response and cleared by the 10008 response.
        imgFavorite?.setOnClickListener {
            if (!isAddedToFavorite) {
                addToSelected()
            } else {
                removeFromSelected()
            }
            isAddedToFavorite = !isAddedToFavorite
            imgFavorite?.isActivated = isAddedToFavorite
        }
        // The model's period code is mapped to its localized label; any other code, or a null
        // model, leaves the field empty.
        var defaultPaymentPeriod: String? = taxPaymentModel?.period
        defaultPaymentPeriod = when (defaultPaymentPeriod) {
            PeriodTypeEnum.ANNUAL.type -> getString(PeriodTypeEnum.ANNUAL.stringId)
            PeriodTypeEnum.UNTIL_NOW.type -> getString(PeriodTypeEnum.UNTIL_NOW.stringId)
            else -> ""
        }
        paymentPeriodEdt?.setText(defaultPaymentPeriod)
        paymentPeriodEdt?.setOnClickListener {
            if (periodList.isEmpty()) {
                periodList.add(getString(PeriodTypeEnum.ANNUAL.stringId))
                periodList.add(getString(PeriodTypeEnum.UNTIL_NOW.stringId))
            }
            // The chooser returns a position, the label at that position is mapped back to a
            // period code, and the code is written into taxPaymentModel before the taxes are
            // requested again.
            openChooserFragment(periodList, onActionListener = object : SlideUpBaseFragment.OnActionListener {
                override fun onItemsChoose(position: Int) {
                    taxPaymentModel?.let {
                        val text = periodList[position]
                        // Matching on the localized text relies on periodList holding exactly the
                        // labels built above; an unmatched label yields an empty period.
                        val type = when (text) {
                            getString(PeriodTypeEnum.ANNUAL.stringId) -> {
                                paymentPeriodEdt?.setText(getString(PeriodTypeEnum.ANNUAL.stringId))
                                PeriodTypeEnum.ANNUAL.type
                            }
                            getString(PeriodTypeEnum.UNTIL_NOW.stringId) -> {
                                paymentPeriodEdt?.setText(getString(PeriodTypeEnum.UNTIL_NOW.stringId))
                                PeriodTypeEnum.UNTIL_NOW.type
                            }
                            else -> ""
                        }
                        it.period = type
                    }
                    // The chooser is closed before the progress dialog so the dialog is not
                    // covered by the sliding fragment.
                    closeFragment()
                    showProgressDialog()
                    // Vehicle taxes are requested again by plate and tech numbers for 2021 onward;
                    // real-estate taxes are requested with the whole payment model.
                    if (taxTypeEnum === TaxTypeEnum.VEHICLE) {
                        apiManager.getTaxes(
                            Helper.getAuthToken(this@TaxesPaymentEditor),
                            plateNumberValue,
                            techNumberValue,
                            taxPaymentModel?.period,
                            PeriodByYearEnum.TAX_FOR_2021_BEYOND
                        )
                    } else if (taxTypeEnum === TaxTypeEnum.REAL_ESTATE_AND_LAND) {
                        apiManager?.getTaxes(Helper.getAuthToken(this@TaxesPaymentEditor), taxPaymentModel)
                    }
                }
            })
        }

        // initPaymentInfo must run before buildView, because buildView ends by writing the
        // computed totals over the zero values set there.
        initPaymentInfo()
        buildView()
        return true
    }

    /**
     * The fragment is stored in slideUpChooserFragment, which is lateinit, so closeFragment may
     * only be called after this has run at least once.
     */
    private fun openChooserFragment(
        listOfChoose: ArrayList<String>,
        title: String = getString(R.string.payment_type_key),
        onActionListener: SlideUpBaseFragment.OnActionListener
    ) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        slideUpChooserFragment = SlideUpChooserFragment.newInstance(title, "", listOfChoose, false)
        slideUpChooserFragment.onActionListener = onActionListener
        transaction.add(R.id.frame_container, slideUpChooserFragment)
        // The fragment is put on the back stack, so the back button also dismisses the chooser.
        transaction.addToBackStack(slideUpChooserFragment.tag)
        transaction.commit()
    }

    /**
     * Removes the chooser with the downward animation and pops the back-stack entry added in
     * openChooserFragment.
     */
    private fun closeFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down)
        transaction.remove(slideUpChooserFragment)
        transaction.commit()
        supportFragmentManager.popBackStack()
    }

    /**
     * Fills the header from whichever model is present, adds the older-model rows with all items
     * selected, and lets update2021TaxData add the 2021 layouts before the totals are computed
     * once.
     */
    private fun buildView() {
        val titleTextView = findViewById<AppCompatTextView>(R.id.service_title)
        accountIdTextView = findViewById<AppCompatTextView>(R.id.account_id)
        val additionalInfo = findViewById<AppCompatTextView>(R.id.additional_info)

        taxesModel?.let {
            titleTextView.text = it.customerName
            // The taxpayer credential is shown only for searches by personal code; for car
            // searches the plate and tech numbers go into the additional info instead.
            if (searchedByPersonalCode) accountIdTextView?.text =
                getString(R.string.taxpayers_credential_key) + ": " + it.customerId
            else accountIdTextView?.visibility = View.GONE

            additionalInfo.text = if (!searchedByPersonalCode) {
                inItCarTaxAdditionInfo()
            } else {
                it.customerAddress
            }

            it.items?.let { taxes ->
                activeItemsCount = taxes.size
                // Every older item starts active, so total starts as the sum of all their debts
                // and fines; for example, items of 5000 plus 200 and 3000 plus 0 give 8200.
                for (model in taxes) {
                    model.setIsActive(true)
                    addItem(model)
                    total += getDebt(model)
                }
            }

        }
        taxesModel2021?.let {
            if (searchedByPersonalCode) {
                titleTextView.text = getString(R.string.property_and_land_tax_key)
            } else {
                titleTextView.text = getString(R.string.car_tax_key)
                additionalInfo.text = inItCarTaxAdditionInfo()
            }
            update2021TaxData()
        }
        // The additional-info line is hidden whenever nothing was written into it, for example for
        // a personal-code search with no 2021 model and an empty address.
        if(additionalInfo.text.isEmpty()) additionalInfo.visibility = View.GONE
        else additionalInfo.visibility = View.VISIBLE

        calculateCommissionAndUpdateTotal()
    }

    /**
     * Debt and fine are added as stored, including negative values, while the rows in addItem show
     * negatives as 0; for example, debt 5000 with fine -200 adds 4800.
     */
    private fun getDebt(item: TaxesItemModel): Double {
        return item.getDebt() + item.getFine()
    }

    /**
     * attachToRoot, lastItemDesc, tmpLayout and isFirst carry grouping state from one addItem call
     * to the next, so items must be added in order with equal descriptions next to each other.
     */
    var attachToRoot = false
    private var lastItemDesc = ""
    var tmpLayout: LinearLayout? = null
    private var activeItemsCount = 0
    /**
     * Adds one year row with its switch; the switch's tag holds the item so that onCheckedChanged
     * can find it.
     */
    private fun addItem(item: TaxesItemModel) {
        val view = inflater?.inflate(R.layout.taxes_item, itemsInfoContainer, false) as RelativeLayout

        val switch = view.findViewById<SwitchCompat>(R.id.tax_switch)
        switch.tag = item
        switch.isChecked = item.isActive()
        switch.setOnCheckedChangeListener(this)

        val itemTitle = view.findViewById<TextView>(R.id.item_title)
        itemTitle.text = item.getYear().toString()

        val itemContainer = inflater?.inflate(R.layout.item_info_container, itemsInfoContainer, false) as LinearLayout
        val description = item.description
        // Items sharing a description are grouped under one title and one rounded container
        if (lastItemDesc != description) {
            addInfoTitle(itemContainer, "", item.description, Color.WHITE)
            lastItemDesc = description!!
            tmpLayout = LinearLayout(this)
            tmpLayout!!.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tmpLayout?.orientation = LinearLayout.VERTICAL
            tmpLayout?.setBackgroundResource(R.drawable.payment_radius_bg)
            attachToRoot = true
            isFirst = true
        } else {
            itemContainer.visibility = View.GONE
            attachToRoot = false
        }
        // Only the first row of each group gets the top rounded background.
        if (isFirst) {
            view.findViewById<View>(R.id.top_radius_view)
                .setBackgroundResource(R.drawable.last_payment_bg_dark)
        }
        val finesContainer = view.findViewById<LinearLayout>(R.id.fines_container)
        val fineInfoContainer = inflater?.inflate(R.layout.fine_item, view, false) as LinearLayout
        val finePaymentInfo = fineInfoContainer.findViewById<LinearLayout>(R.id.fine_info)
        addPaymentInfoField(
            finePaymentInfo,
            getString(R.string.debt_key),
            if (item.getDebt() > 0.0) item.getDebt() else 0.0,
            Color.RED
        )
        addPaymentInfoField(
            finePaymentInfo,
            getString(R.string.penalty_key),
            if (item.getFine() > 0.0) item.getFine() else 0.0,
            Color.RED
        )

        finesContainer.addView(fineInfoContainer)

        // The row is always added to the current group, but the group and its title are attached
        // to the screen only once, when the group starts.
        tmpLayout?.addView(view)
        if (attachToRoot) {
            itemsInfoContainer?.addView(itemContainer)
            itemsInfoContainer?.addView(tmpLayout)
        }
        isFirst = false
    }

    /**
     * Adds one labelled amount row to parent and returns it.
     */
    private fun addPaymentInfoField(
        parent: LinearLayout,
        key: String,
        value: Double,
        valueTextColor: Int
    ): PaymentInfo {
        val info = PaymentInfo(this)
        info.setValueLabel(key)
        info.setValue(value)
        info.setTheme(valueTextColor)
        info.setBackgroundResource(R.drawable.row_transparent_bg)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        parent.addView(info, params)
        return info
    }

    private fun createInfoTitle(): InfoTitleTaxes {
        val infoTitleView = InfoTitleTaxes(this)
        infoTitleView.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        return infoTitleView
    }

    private fun inItCarTaxAdditionInfo(): String {
        return getString(R.string.plate_number_key) + ": " + plateNumberValue + "\n" +
                getString(R.string.tech_passport_number_key) + ": " + techNumberValue
    }

    /**
     * Adds a title row to itemContainer; -1 keeps the layout's own text color, and since
     * Color.WHITE is also -1 as an int, passing white keeps that color too.
     */
    private fun addInfoTitle(itemContainer: LinearLayout, key: String, value: String?, valueTextColor: Int): InfoTitleTaxes {
        val infoTitleView = createInfoTitle()
        infoTitleView.setLabel(key)
        infoTitleView.setValue(value)
        infoTitleView.setBackgroundResource(R.drawable.row_transparent_bg)
        if (valueTextColor != -1) {
            infoTitleView.findViewById<TextView>(R.id.value).setTextColor(valueTextColor)
        }
        itemContainer.addView(infoTitleView)
        return infoTitleView
    }

    /**
     * The base class uses this id to place the payment view; update2021TaxData rebuilds children
     * of the same container.
     */
    override fun getPaymentViewContainerId(): Int {
        return R.id.scroll_main_lay
    }

    /**
     * The debt amount field is locked because the amount always comes from the selected items,
     * never from typing.
     */
    private fun initPaymentInfo() {
        val paymentView = this.paymentView
        paymentView.enableDisableDebtAmountField(false)
        paymentView.setDebtAmountMaxValue(1000000.0)
        val total = Helper.getFormattedValue(0.0)
        paymentView.setTotalAmount(total, getString(R.string.amd_key))
        paymentView.setDebtCommission("0", getString(R.string.amd_key))
    }

    /**
     * Derives the displayed amounts from total: the debt amount and total due equal total, the
     * commission is computed from the older model's commission data or else the 2021 one, and the
     * sum is shown; for example, total 10000 with commission 100 shows 10100.
     */
    private fun calculateCommissionAndUpdateTotal() {
        val paymentViewExtended = paymentView

        val debtValue = Formatter.formatMoney(total)
        // The debt amount written here is what validatePaymentDetails checks and
        // makePaymentWithPinAndOtp sends.
        paymentViewExtended.setDebtAmount(debtValue)

        paymentViewExtended.setTotalDue(getString(R.string.dram_sign, Helper.getFormattedValue(total)))

        val commissions = taxesModel?.commission ?: taxesModel2021?.commission

        commission = paymentView.setAndCalculate(commissions, null)

        totalWithCommission = total + commission
        val totalWithCommissionFormatted = Helper.getFormattedValue(Formatter.formatMoney(totalWithCommission))
        paymentViewExtended.setTotalAmount(totalWithCommissionFormatted, getString(R.string.amd_key))
        paymentViewExtended.extraCalculateLoanAmount(totalWithCommission)
    }

    /**
     * Adds a signed difference to total, so a negative value lowers it, then recalculates
     * commission and totals.
     */
    fun changeTotal(diffTotal: Double) {
        total += diffTotal
        calculateCommissionAndUpdateTotal()
    }

    /**
     * Called by the older-model row switches; checking adds the item's debt and fine to total and
     * unchecking removes them, so the total follows the selection.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        val model = (compoundButton.tag as TaxesItemModel)
        model.setIsActive(b)
        val debt = getDebt(model)
        if (b) {
            total += debt
            activeItemsCount++
        } else {
            total -= debt
            activeItemsCount--
        }
        calculateCommissionAndUpdateTotal()
    }


    /**
     * Without either tax model there is nothing to match a bookmark against.
     */
    private fun initSelectedCheckbox() {
        if (taxesModel == null && taxesModel2021 == null) {
            return
        }
        val memos = BookmarkManager.getInstance().getMemos()
        for (memo in memos) {
            // && binds tighter than ||, so a memo matches either by a non-null PersonalCode equal
            // to the customer id (or the model's personal code) or by a non-null PlateNumber equal
            // to the plate; if several memos match, the last one's id is kept.
            if (memo.parameters["PersonalCode"] != null && memo.parameters["PersonalCode"] ==
                    (taxesModel?.customerId ?: taxPaymentModel?.personalCode) || memo.parameters["PlateNumber"] != null && memo.parameters["PlateNumber"] ==
                    plateNumberValue
            ) {
                bookmarkId = memo.memoId.toString()
                isAddedToFavorite = true
                imgFavorite?.isActivated = true
            }
        }
    }

    /**
     * Builds a bookmark memo from the current search; the name is always the property-and-land
     * title, and the service id falls back to 64 when neither model gives one.
     */
    private fun addToSelected() {
        val memoName = getString(R.string.property_and_land_tax_key)
        val memo = Memo().apply {
            this.memoName = memoName
            this.serviceId = taxesModel?.serviceId ?: taxesModel2021?.serviceId ?: 64
        }

        val parameters = hashMapOf<String, Any?>().apply {
            // With no taxPaymentModel the memo is sent with no parameters at all.
            taxPaymentModel?.let {
                if (!searchedByPersonalCode) {
                    this["PlateNumber"] = plateNumberValue
                    this["TechId"] = techNumberValue
                } else {
                    this["PersonalCode"] = it.personalCode
                }
                this["Entity"] = it.entityType
                this["Period"] = it.period
            }

        }
        // Null values are dropped, so for example a missing tech number leaves out the TechId key
        // rather than storing a null.
        memo.parameters = HashMap(parameters.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
        showProgressDialog()
        apiManager?.addItemToGroup(Helper.getAuthToken(this), null, memo)

    }

    /**
     * When no bookmark id is known, no request is sent, although the click handler has already
     * switched the icon off.
     */
    private fun removeFromSelected() {
        if (bookmarkId != null) {
            showProgressDialog()
            apiManager?.deleteItemFromGroup(
                Helper.getAuthToken(this),
                bookmarkId)
        }
    }

    /**
     * Runs the base class's handling first, then starts the payment flow.
     */
    override fun onPaymentActionClick() {
        super.onPaymentActionClick()
        startPayment()
    }


    /**
     * The amount is read back from the payment view rather than from total, so it is the value
     * last written by calculateCommissionAndUpdateTotal.
     */
    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        val amount: Double = paymentView.getDebtAmountDouble()
        showProgressDialog()
        val authToken = Helper.getAuthToken(this)
        val model = taxesModel
        // The older model pays the active items in tasks, while the 2021 path pays the non-empty
        // per-result lists collected by paymentDataCollect.
        if (model != null) {
            apiManager?.let { manager ->
                manager.payTaxes(authToken, pin, model.customerId, model.debtTotal, amount, tasks,
                    getPaymentMethod(), otpCode, getRocketLinePaymentRequestData())
            }
        } else {
            val filteredPayment = ArrayList<ArrayList<TaxPaymentRequestModel>>()
            paymentTaxModels.filter { it.isNotEmpty() }.forEach {
                filteredPayment.add(it)
            }
            // Vehicle payments carry the plate and tech numbers, while other taxes pass empty
            // strings; the final argument also differs between the two branches.
            if (taxTypeEnum === TaxTypeEnum.VEHICLE) {
                apiManager?.payTaxes(authToken,
                    pin,
                    taxPaymentModel,
                    amount,
                    filteredPayment,
                    getPaymentMethod(),
                    otpCode,
                    getRocketLinePaymentRequestData(),
                    plateNumberValue, techNumberValue, 58)
            } else {
                apiManager?.payTaxes(authToken,
                    pin,
                    taxPaymentModel,
                    amount,
                    filteredPayment,
                    getPaymentMethod(),
                    otpCode,
                    getRocketLinePaymentRequestData(),
                    "", "", 57)
            }
        }
    }

    /**
     * On platforms where a text toast has no view, the safe calls skip the typeface change and the
     * toast still shows.
     */
    override fun showInfoMessage(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        val toastView = toast.view
        // change toast typeface
        val toastTextMessage = toastView?.findViewById<TextView>(android.R.id.message)
        toastTextMessage?.typeface = Helper.getDefaultTypeface()
        toast.show()
    }

    /**
     * After a RocketLine payment, the app opens the loan screen and leaves this one open;
     * otherwise it returns to the main screen with clear-top and finishes this activity.
     */
    override fun paymentSuccess() {
        if (isPaidByRocketLine()) {
            showAlert(
                getString(R.string.info_key),
                getString(R.string.rocket_line_payment_has_been_done_successfully_key)
            ) { dialog, temp ->
                val loanIntent = Intent(this, LoanInfoActivity::class.java)
                    .putExtra("close_to_dashboard_extra", true)
                startActivity(loanIntent)
            }
        } else {
            showAlertByResId(
                R.string.info_key,
                R.string.payment_has_been_done_successfully_key
            ) { dialog, temp ->
                val homeIntent = Intent(this, MainActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                startActivity(homeIntent)
                finish()
            }
        }
    }


    /**
     * Amounts below 1 are rejected before the empty check, so a zero total shows the
     * minimum-amount message.
     */
    override fun validatePaymentDetails(): Boolean {
        if (paymentView.getDebtAmountDouble() < 1) {
            showInfoAlert(
                getString(
                    R.string.minimum_amount_key,
                    Formatter.formatMoney(1.0),
                    getString(R.string.amd_key)
                )
            )
            return false
        } else if (paymentView.isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key)
            return false
        } else return true
    }


    /**
     * The activity is passed twice, presumably as context and as listener; GroupsApiManager's code
     * is not shown here.
     */
    override fun createApiManager(): GroupsApiManager? {
        return GroupsApiManager(this, this)
    }

    /**
     * An empty PIN does nothing; otherwise the selection is gathered and the payment is sent with
     * an empty OTP code.
     */
    override fun onPinConfirmed(pin: String) {
        if (!Helper.isEmpty(pin)) {
            paymentDataCollect()
            makePaymentWithPinAndOtp(pin, "")
        }
    }

    /**
     * Turns the current selection into payment data just before paying, so toggles made after the
     * screen was built are included.
     */
    private fun paymentDataCollect() {
        if (taxesModel != null) {
            tasks = ArrayList()
            taxesModel?.items?.forEach {
                if(it.isActive()) tasks?.add(it)
            }
        }
        if(taxesModel2021 != null){
            // Cleared first, so repeated payment attempts do not pile up old lists; one list is
            // added per result entry even when nothing is selected.
            paymentTaxModels.clear()
            taxesModel2021?.result?.let { taxes ->
                for (tax in taxes) {
                    val taxPaymentList = ArrayList<TaxPaymentRequestModel>()
                    tax.taxPayers?.forEach {
                        val taxes = ArrayList<String>().apply {
                            it.taxes?.forEach { taxItem ->
                                if (taxItem.selected) add(taxItem.year ?: "")
                            }
                        }
                        // A payer is included only if at least one of its years is selected; a
                        // null year is sent as an empty string and a null tax code as an empty
                        // code.
                        if(taxes.isNotEmpty()) taxPaymentList.add(TaxPaymentRequestModel(it.propertyTaxCode ?: "", years = taxes))
                    }
                    paymentTaxModels.add(taxPaymentList)
                }
            }
        }
    }

    /**
     * Request codes select the reply: 17 is the payment, 10007 the bookmark add, 10000001 the
     * bookmark list, 2021 the tax list and 10008 the bookmark delete.
     */
    override fun handleResponse(requestType: Int, response: JSONObject) {
        when (requestType) {
            17 -> {
                dismissProgressDialog()
                // A reply that starts an OTP step or carries an HTML page is handled there, and
                // success is shown only when neither applies.
                if (!handleOtpResponse(response)) {
                    if (!handleHtmlResponse(response)) {
                        paymentSuccess()
                    }
                }
            }
            10007 -> {
                // The new memo id is stored, then the bookmark list is fetched again so
                // BookmarkManager holds the added memo.
                bookmarkId = response.getString("MemoId")
                (apiManager as? GroupsApiManager)?.getBookmarkList(Helper.getAuthToken(this))
            }
            10000001 -> {
                dismissProgressDialog()
                BookmarkManager.getInstance().bookmarksFromJSON(response)
            }
            // A period change asks again: the answer replaces the 2021 model and its layouts.
            2021 -> {
                dismissProgressDialog()
                taxesModel2021 = Gson().fromJson(response.toString(), TaxListResponseModel::class.java)
                update2021TaxData()
                calculateCommissionAndUpdateTotal()
            }
            10008 -> {
                dismissProgressDialog()
                // The memo is removed locally only after the server confirms, and the id is
                // cleared so that the next toggle adds again.
                BookmarkManager.getInstance().deleteMemoById(bookmarkId)
                bookmarkId = null
            }
        }
    }


    /**
     * With both arguments set, the result at that position is replaced by the edited one; then
     * total and the 2021 layouts are rebuilt from the model.
     */
    private fun update2021TaxData(taxResultModel: TaxResult? = null, position: Int? = null) {
        taxesModel2021?.let { model ->
            taxResultModel?.let { result ->
                position?.let { taxPosition ->
                    model.result?.removeAt(taxPosition)
                    model.result?.add(taxPosition, result)
                }
            }

            // The total is rebuilt from the active items of the older model plus every
            // TaxItemLayout, so amounts added earlier for the 2021 model are discarded here.
            total = taxesModel?.items?.filter { it.isActive() }?.sumOf { getDebt(it) } ?: 0.0

            if (searchedByPersonalCode) {
                // The credential line is rebuilt because a new 2021 model may come without the
                // older model that first filled it.
                accountIdTextView?.text = "${getString(R.string.taxpayers_credential_key)}: ${taxPaymentModel?.personalCode ?: ' '}"
            } else {
                accountIdTextView?.visibility = View.GONE
            }

            // For example, with five children (a first view, three tax layouts and a last view),
            // the three layouts from index 1 are removed and new ones are inserted from index 1.
            val resultsSize = model.result?.size
            // Keep the first and the last child, replace the tax layouts between them
            val childCount = mainLinearContainer?.childCount ?: 0
            if (childCount > 2) {
                mainLinearContainer?.removeViews(1, childCount - 2)
            }
            resultsSize?.let { result ->
                for (index in 0 until result) {
                    // Each layout gets its result and index, and its taxParentLayoutTotal is added
                    // to total.
                    val layout = TaxItemLayout(this, model.result?.get(index), index)
                    total += layout.taxParentLayoutTotal
                    // Only the first layout gets a 16 dp top margin, separating the tax layouts
                    // from the view above them.
                    if (index == 0) {
                        val params = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(0, Helper.dpToPx(16), 0, 0)
                        layout.layoutParams = params
                    }
                    mainLinearContainer?.addView(layout, index + 1)
                }
            }
        }
    }

    /**
     * Assigned in init, so it is registered while the activity is being constructed, which is
     * before the activity is started as registerForActivityResult requires.
     */
    private val payersActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Opens the owner screen for one result; the position goes with it and comes back so that the
     * edited result replaces the right entry.
     */
    fun openPropertyOwnersActivity(taxResult: TaxResult, position: Int) {
        val intent = Intent(this, PropertyOwnerActivity::class.java).apply {
            putExtra("taxResultModel", taxResult)
            putExtra("taxResultPosition", position)
        }

        payersActivityLauncher.launch(intent)
    }

    companion object {
        const val EXTRA_PAYMENT_OBJECT = "payment_object"
        const val EXTRA_PAYMENT_OBJECT_2021 = "payment_object_2021"
        const val EXTRA_PROPERTY_TAX_PAYMENT_MODEL = "propertyTaxPaymentModel"
        const val EXTRA_CAR_MODEL = "car_model"
        const val EXTRA_TAX_TYPE = "tax_type"
        const val EXTRA_SEARCH_BY_PERSONAL_CODE = "search_by_personal_code"
    }

    /**
     * Only RESULT_OK changes anything: the returned result replaces the entry at the returned
     * position, and then total, commission and the layouts are refreshed.
     */
    init {
        payersActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_OK) {
                val taxResult: TaxResult? = it.data?.getParcelableExtra("taxResultModel")
                update2021TaxData(taxResult, it.data?.getIntExtra("taxResultPosition", -1))
                calculateCommissionAndUpdateTotal()
            }
        }
    }
}
