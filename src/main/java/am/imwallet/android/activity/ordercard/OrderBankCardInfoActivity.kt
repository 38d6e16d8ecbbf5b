/*
 * Shows the bank cards a user can order, one swipeable page per card type, with the fees and rates
 * of the chosen currency variant, and starts the order flow. setupView builds the adapters and
 * views, then requests the card info and the user data. handleResponse turns the card info reply
 * into cardList, fills both adapters and calls initData for the current page. Snapping to another
 * page changes lastSelectedPosition and redraws through initData, while a currency chip only swaps
 * lastSelectedCard. The order button copies lastSelectedCard and its chosen colour into the shared
 * OrderCardData and opens the next step, which depends on the card type and on whether the user is
 * a bank client.
 */
package am.imwallet.android.activity.ordercard

import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.orerNewCard.OrderCardCurrencyModel
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryOption
import am.idram.library.banking_new.data.orerNewCard.OrderCardType
import am.idram.library.service_new.data.OrderBankCardColorModel
import am.idram.library.service_new.data.OrderBankCardModel
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity
import am.imwallet.android.activity.syncronization.SynchronizationOpenSource
import am.imwallet.android.api.AuthorizationManager
import am.imwallet.android.api.OrderCardApiManager
import am.imwallet.android.data.Account
import am.imwallet.android.data.banking.OrderBankCardTypeModel
import am.imwallet.android.data.orderCard.OrderCardData
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpChooserFragment
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil
import am.imwallet.android.util.ScrollZoomLayoutManager
import am.imwallet.android.util.SnapPagerScrollListener
import am.imwallet.android.view.adapter.OrderBankCardAdapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

/**
 * Requests go out through apiManager, built by createApiManager, and their replies come back to
 * handleResponse under a numeric type.
 */
class OrderBankCardInfoActivity : ApiClient<OrderCardApiManager>() {
    private lateinit var txtCardName: TextView
    /**
     * The per-currency card now shown. initData, the chip callback and the order button all read
     * or replace it, and it is null when the page has no card for the chosen currency.
     */
    private var lastSelectedCard: OrderBankCardModel? = null
    private lateinit var txtAnnualServiceFeeKey: TextView
    private lateinit var txtAnnualServiceFee: TextView
    private lateinit var txtAnnualDiscountServiceFee: TextView
    private lateinit var txtCashOutAtm: TextView
    private lateinit var txtCashOutBankAtm: TextView
    private lateinit var txtCashOutBranch: TextView
    private lateinit var txtAnnualInterestRate: TextView
    private lateinit var txtCashBack: TextView
    private lateinit var layDiscountServiceFee: LinearLayout
    private lateinit var cardRecyclerView: RecyclerView
    private lateinit var btnOrder: Button
    private lateinit var txtCurrencyValue: TextView
    private lateinit var layFixedCurrency: LinearLayout
    private lateinit var layMain: LinearLayout
    private lateinit var txtCardCurrency: EditText
    private lateinit var layEditCurrency: TextInputLayout
    private lateinit var cardList: ArrayList<OrderBankCardTypeModel>
    /**
     * Index of the snapped carousel page. It stays 0 until the first snap, so the first card info
     * reply fills page 0.
     */
    private var lastSelectedPosition = 0
    private lateinit var orderCardsType: OrderCardType
    /**
     * Treated as true when no account is stored, so such users skip the identity check on
     * ordering.
     */
    private var isBankClient = true
    private lateinit var orderBankCardAdapter: OrderBankCardAdapter
    private lateinit var currencyListChooserAdapter: CurrencyListChooserAdapter
    private lateinit var slideUpChooserFragment: SlideUpChooserFragment
    /**
     * Decides in onBackPressed whether back simply closes this screen or rebuilds the card
     * chooser.
     */
    private var isFromBankingPage= true

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_order_bank_card_info)
        window.statusBarColor = resources.getColor(R.color.black_3)


        // The chip adapter starts empty. handleResponse and onSnapped give it the current page's
        // list. A tap swaps lastSelectedCard to that page's card in the tapped currency and
        // redraws only the current carousel page.
        currencyListChooserAdapter= CurrencyListChooserAdapter(
            this,
            emptyList<OrderCardCurrencyModel>()
        ) { model: OrderCardCurrencyModel ->
            lastSelectedCard =
                cardList[lastSelectedPosition].getMapByCurrency()[model.currency]
            orderBankCardAdapter.setBankCardModelList(cardList)
            orderBankCardAdapter.notifyItemChanged(lastSelectedPosition)
        }

        // Without the extra the field keeps its default of true.
        if (intent.hasExtra(OrderCardInformationActivity.IS_FROM_BANKING_PAGE)) {
            isFromBankingPage =
                intent.getBooleanExtra(OrderCardInformationActivity.IS_FROM_BANKING_PAGE, isFromBankingPage)
        }
        // Both adapters must exist before initView, which attaches them to their RecyclerViews.
        // Touching either lateinit field earlier would throw.
        orderBankCardAdapter=  OrderBankCardAdapter(this)

        initView()
        val account: Account? = Helper.getAccount(this)
        isBankClient = account?.isBankClient ?: true
        // Closed again by the card info reply, in handleResponse and in initData.
        showProgressDialog()

        //get card type from intent
        orderCardsType = if (intent.hasExtra(ORDER_CARD_TYPE)) {
            // A missing extra falls back to OrderCardType.ALL. The title below shows the virtual
            // title only for the two virtual types.
            intent.getSerializableExtra(ORDER_CARD_TYPE) as OrderCardType
        } else OrderCardType.ALL
        (findViewById<View>(R.id.txt_title) as AppCompatTextView).text =
            if (orderCardsType === OrderCardType.VIRTUAL_CARD || orderCardsType === OrderCardType.VIRTUAL_CARD_WITH_CREDIT_LINE
            ) getString(R.string.order_virtual_card_title_key) else getString(R.string.order_plastic_card_title_key)
        // The reply carries the card groups that handleResponse parses into cardList.
        apiManager.getOrderCardInfo(
            Helper.getAuthToken(this),
            orderCardsType.value
        )
        val authorizationManager =
            AuthorizationManager(this, this)
        authorizationManager.getUserData(Helper.getAuthToken(this))
        return true
    }

    override fun createApiManager(): OrderCardApiManager {
        return OrderCardApiManager(this, this)
    }

    /**
     * Replies are matched on their numeric type, and any type not listed here is ignored.
     */
    @Throws(JSONException::class)
    override fun handleResponse(type: Int, jsonObject: JSONObject?) {
        when (type) {
            // user data response
            8 -> {
                // Replaces the shared UserAccount.instance with the parsed reply.
                UserAccount.instance = Gson().fromJson(jsonObject.toString(), UserAccount::class.java)
            }
            // order card info response
            300 -> {
                // A null reply throws at the !!, and a missing Result or CardProfileGroupDict key
                // throws JSONException.
                val jsonObjectMapByCurrency =
                    jsonObject!!.getJSONObject("Result").getJSONObject("CardProfileGroupDict")
                cardList = ArrayList()

                // Groups are keyed by the index strings "0", "1" and so on. The loop stops at the
                // first missing key, so with keys 0, 1 and 3 only two groups are read.
                var i = 0
                while (jsonObjectMapByCurrency.has(i.toString())) {
                    cardList.add(
                        parseOrderJsonToModel(
                            jsonObjectMapByCurrency.getJSONObject(
                                i.toString()
                            )
                        )
                    )
                    i++
                }

                // Marks the first colour of each type as selected, so the order button finds a
                // selected colour unless the user picks another. Types with a null or empty colour
                // list are skipped.
                for (model in cardList) {
                    if (model.orderBankCardColorModelList != null && model.orderBankCardColorModelList.isNotEmpty()) (model.orderBankCardColorModelList[0] as OrderBankCardColorModel).isSelected =
                        true
                }
                orderBankCardAdapter.setBankCardModelList(cardList)
                orderBankCardAdapter.notifyDataSetChanged()
                // At first load this is page 0. After a later snap it is the snapped page. An
                // empty group dict yields an empty currency list.
                val currencyList = cardList.getOrNull(lastSelectedPosition)?.currencyList
                    ?: ArrayList<OrderCardCurrencyModel>()
                currencyListChooserAdapter.setCurrencyList(currencyList)
                currencyListChooserAdapter.notifyDataSetChanged()
                // getOrNull skips initData when the group dict was empty. Then layMain stays
                // hidden, and the progress dialog is still closed below.
                cardList.getOrNull(lastSelectedPosition)?.let { initData(it, selectedCurrency(it)) }
                showHideCurrencyInfo()
                dismissProgressDialog()
            }
        }
    }

    /**
     * Fills the detail rows from the type's card in currencyName and stores that card as
     * lastSelectedCard. Both the first reply and each snap reach it. Every row reads through safe
     * calls, so a currency absent from the map leaves lastSelectedCard null.
     */
    fun initData(bankCardTypeModel: OrderBankCardTypeModel, currencyName: String) {
        lastSelectedCard = bankCardTypeModel.mapByCurrency[currencyName]
        txtCardName.text = bankCardTypeModel.bankCardTypeName



        val descriptionText = lastSelectedCard?.srvcAmount + " " + getString(R.string.amd_key)
        txtAnnualServiceFee.text = descriptionText
        // Amounts may hold thousands separators, so commas are removed before comparing. For
        // example, srvcAmount "5,000" gives 5000.0 and openAmount "0" gives 0.0. They differ, so
        // the first-year row shows "0" and the fee label switches to the next-year text. A text
        // that still isn't numeric throws NumberFormatException.
        if (lastSelectedCard?.srvcAmount?.replace(",", "")
                ?.toDouble() != lastSelectedCard?.openAmount?.replace(
                ",",
                ""
            )
                ?.toDouble()
        ) {
            val firstYearServiceFee =
                lastSelectedCard?.openAmount + " " + getString(R.string.amd_key)
            txtAnnualDiscountServiceFee.text = firstYearServiceFee
            txtAnnualServiceFeeKey.text =
                resources.getString(R.string.annual_service_fee_for_next_year_key)
            layDiscountServiceFee.visibility = View.VISIBLE
        } else {
            txtAnnualServiceFeeKey.text =
                resources.getString(R.string.annual_service_fee_key)
            layDiscountServiceFee.visibility = View.GONE
        }
        // ATM cash-out rows never show for the two virtual types. For the other types, each ATM
        // row shows only when its rate is non-empty.
        if (orderCardsType === OrderCardType.VIRTUAL_CARD || orderCardsType === OrderCardType.VIRTUAL_CARD_WITH_CREDIT_LINE
        ) {
            findViewById<View>(R.id.lay_cahsout_atm).visibility = View.GONE
            findViewById<View>(R.id.lay_cahsout_bank_atm).visibility = View.GONE
        } else {
            if (TextUtils.isEmpty(lastSelectedCard?.comArcaAtmRate)) findViewById<View>(R.id.lay_cahsout_atm).visibility =
                View.GONE else {
                findViewById<View>(R.id.lay_cahsout_atm).visibility = View.VISIBLE
                val arcaAtm = lastSelectedCard?.comArcaAtmRate + " " + getString(R.string.percent_simbol)
                txtCashOutAtm.text = arcaAtm
            }
            if (TextUtils.isEmpty(lastSelectedCard?.comAtmRate)) findViewById<View>(R.id.lay_cahsout_bank_atm).visibility =
                View.GONE else {
                findViewById<View>(R.id.lay_cahsout_bank_atm).visibility = View.VISIBLE
                val bankAtm = lastSelectedCard?.comAtmRate + " " + getString(R.string.percent_simbol)
                txtCashOutBankAtm.text = bankAtm
            }
        }
        // The branch cash-out row applies to every type and hides when its rate is null or empty.
        if (TextUtils.isEmpty(lastSelectedCard?.comRate)) findViewById<View>(R.id.lay_cashout_bank_branch).visibility =
            View.GONE else {
            findViewById<View>(R.id.lay_cashout_bank_branch).visibility = View.VISIBLE
            val bankBranch = lastSelectedCard?.comRate + " " + getString(R.string.percent_simbol)
            txtCashOutBranch.text = bankBranch
        }


        val yearInterestRate = lastSelectedCard?.yearRate + " " + getString(R.string.percent_simbol)
        txtAnnualInterestRate.text = yearInterestRate

        // isNullOrEmpty also hides the row when lastSelectedCard itself is null.
        if (lastSelectedCard?.cashBack.isNullOrEmpty()) {
            findViewById<View>(R.id.lay_cash_back).visibility = View.GONE
        } else {
            findViewById<View>(R.id.lay_cash_back).visibility = View.VISIBLE
            val cashBack = lastSelectedCard?.cashBack + " " + getString(R.string.percent_simbol)
            txtCashBack.text = cashBack
        }
        dismissProgressDialog()
        // layMain stays hidden from setContentView until the first card is drawn here.
        layMain.visibility = View.VISIBLE
    }

    /**
     * Builds one carousel page from a group object: its id and name, a map from currency to
     * per-currency card, and a chip list that only VIRTUAL_CARD fills. Both an empty Items array
     * and a missing key throw JSONException.
     */
    @Throws(JSONException::class)
    private fun parseOrderJsonToModel(jsonObject: JSONObject): OrderBankCardTypeModel {
        val gson = Gson()
        val bankCardTypeModel = OrderBankCardTypeModel()
        bankCardTypeModel.cardId = jsonObject.getString("CardId")
        bankCardTypeModel.bankCardTypeName =
            jsonObject.getString("CardName")

        // Other types get an empty chip list, so selectedCurrency falls back to the card that
        // supplied the colour list.
        val currencyList: ArrayList<OrderCardCurrencyModel> =
            if (orderCardsType === OrderCardType.VIRTUAL_CARD) {
                createCurrencyList()
            } else {
                ArrayList()
            }
        val mapByCurrency: HashMap<String, OrderBankCardModel> = HashMap<String, OrderBankCardModel>()
        val jsonArrayItems = jsonObject.getJSONArray("Items")
        if (orderCardsType === OrderCardType.VIRTUAL_CARD) {
            for (i in 0 until jsonArrayItems.length()) {
                val card = gson.fromJson(
                    jsonArrayItems[i].toString(),
                    OrderBankCardModel::class.java
                )
                // A chip becomes clickable only when the group has a card in that chip's currency.
                for (model in currencyList) {
                    if (model.currency == card.getCurrency()) model.isClickable = true
                }
                // Items that share a currency overwrite each other, so the last one in the array
                // stays in the map.
                mapByCurrency[card.currency] = card
            }
        } else {
            for (i in 0 until jsonArrayItems.length()) {
                val card = gson.fromJson(
                    jsonArrayItems[i].toString(),
                    OrderBankCardModel::class.java
                )
                mapByCurrency[card.currency] = card
            }
        }

        // Preselects the first clickable chip. When none is clickable, no chip is selected.
        for (model in currencyList) {
            if (model.isClickable) {
                model.isSelected = true
                break
            }
        }

        // The image comes from the first item. getJSONObject(0) throws JSONException when Items is
        // empty.
        bankCardTypeModel.imageUrl = jsonArrayItems.getJSONObject(0).getString("ImageUrl")
        // The colour list belongs to the mapped card in the first item's currency. When a later
        // item repeats that currency, it is the later card's list.
        bankCardTypeModel.orderBankCardColorModelList =
            mapByCurrency[jsonArrayItems.getJSONObject(0).getString("Currency")]?.cardColorModelList
        bankCardTypeModel.currencyList = currencyList
        bankCardTypeModel.mapByCurrency = mapByCurrency
        return bankCardTypeModel
    }

    /**
     * Binds the detail views and wires both carousels and the buttons. setupView calls it only
     * after both adapters exist.
     */
    fun initView() {
        layMain = findViewById(R.id.lay_main)
        layDiscountServiceFee = findViewById(R.id.lay_first_year_fee)
        txtCardName = findViewById(R.id.txt_card_name)
        txtAnnualServiceFeeKey = findViewById(R.id.txt_annual_service_fee)
        txtAnnualServiceFee = findViewById(R.id.txt_annual_service_fee_value)
        txtAnnualDiscountServiceFee = findViewById(R.id.txt_annual_service_fee_first_year_value)
        txtCashOutAtm = findViewById(R.id.txt_cashout_atm_value)
        txtCashOutBankAtm = findViewById(R.id.txt_cashout_bank_atm_value)
        txtCashOutBranch = findViewById(R.id.txt_cashout_value)
        txtAnnualInterestRate = findViewById(R.id.txt_annual_interest_value)
        txtCashBack = findViewById(R.id.txt_cashback_value)
        cardRecyclerView = findViewById(R.id.bank_card_recycle_view)
        // PagerSnapHelper settles the carousel on one card at a time, and SnapPagerScrollListener
        // reports each settled position to onSnapped.
        val snapHelper = PagerSnapHelper()
        val scrollZoomLayoutManager: RecyclerView.LayoutManager =
            ScrollZoomLayoutManager(this, Helper.dpToPx(5))
        txtCurrencyValue = findViewById(R.id.txt_currency_value)
        layFixedCurrency = findViewById(R.id.lay_fixed_currency)
        val currencyRecyclerView: RecyclerView = findViewById(R.id.currency_recycler_view)
        currencyRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        currencyRecyclerView.adapter = currencyListChooserAdapter
        cardRecyclerView.layoutManager = scrollZoomLayoutManager
        cardRecyclerView.adapter =orderBankCardAdapter
        snapHelper.attachToRecyclerView(cardRecyclerView)
        cardRecyclerView.addOnScrollListener(SnapPagerScrollListener(
            snapHelper,
            0,
            false,
            object : SnapPagerScrollListener.OnChangeListener {
                // Reads cardList, which only the card info reply assigns. The carousel gets its
                // items from that same list.
                override fun onSnapped(position: Int) {
                    lastSelectedPosition = position
                    currencyListChooserAdapter.setCurrencyList(cardList[position].currencyList)
                    currencyListChooserAdapter.notifyDataSetChanged()
                    for (i in cardList[position].currencyList.indices) {
                        if (cardList[position].currencyList[i].isSelected) {
                            break
                        }
                    }
                    // Redraws the rows for the new page in its selected currency.
                    initData(cardList[position], selectedCurrency(cardList[position]))
                    showHideCurrencyInfo()
                }

                override fun onSwipeLeft() {}
                override fun onSwipeRight() {}
            }))
        btnOrder = findViewById(R.id.btn_order)
        // Hands the current per-currency card and its colour to the shared OrderCardData before
        // leaving this screen.
        btnOrder.setOnClickListener { v: View? ->
            OrderCardData.getInstance().orderBankCardModel = (lastSelectedCard)
            // Each selected colour is written in turn, so the last selected one wins. If none is
            // selected, setCardColor isn't called and any earlier colour stays. A null or empty
            // colour list clears the colour.
            if (lastSelectedCard?.cardColorModelList != null && !lastSelectedCard?.cardColorModelList!!.isEmpty()) {
                lastSelectedCard?.cardColorModelList?.forEach { colorModel: OrderBankCardColorModel ->
                    if (colorModel.isSelected) {
                        OrderCardData.getInstance().setCardColor(colorModel.color)
                    }
                }
            } else {
                OrderCardData.getInstance().setCardColor(null)
            }
            if (isBankClient) {
                // Bank clients ordering a virtual type get digital delivery and go straight to the
                // bank information screen. Other types open the delivery screen first, and both
                // screens receive the card type.
                if (orderCardsType === OrderCardType.VIRTUAL_CARD || orderCardsType === OrderCardType.VIRTUAL_CARD_WITH_CREDIT_LINE
                ) {
                    OrderCardData.getInstance()
                        .setDeliveryOption(OrderCardDeliveryOption.DIGITAL_CARD_DELIVERY.value)
                    startActivity(
                        Intent(this, OrderCardBankInformation::class.java)
                            .putExtra(OrderCardDeliveryInfo.EXTRA_FROM_CARD_INFO, true)
                            .putExtra("orderCardType", orderCardsType)
                    )
                } else {          startActivity(
                    Intent(this, OrderCardDeliveryInfo::class.java)
                        .putExtra(OrderCardDeliveryInfo.EXTRA_FROM_CARD_INFO, true)
                        .putExtra("orderCardType", orderCardsType)
                )



                }
            } else {
                // Users who aren't bank clients must verify their identity first. The callback
                // runs without checking which, stores in preferences whether a virtual type is
                // being ordered, and opens the synchronization chooser.
                showConfirmDialog(
                    getString(R.string.info_key),
                    getString(R.string.verify_identity_info_key),
                    getString(R.string.ok_key),
                    getString(R.string.cancel_key)
                ) { dialog, which ->
                    when (orderCardsType) {
                        OrderCardType.VIRTUAL_CARD, OrderCardType.VIRTUAL_CARD_WITH_CREDIT_LINE -> {
                            OrderCardData.getInstance()
                                .setDeliveryOption(OrderCardDeliveryOption.DIGITAL_CARD_DELIVERY.value)
                            PreferenceUtil.writeValue(this, "order_virtual_card", true)
                        }
                        else -> {
                            PreferenceUtil.writeValue(this, "order_virtual_card", false)
                        }
                    }
                    startActivity(
                        Intent(this, SynchronizationChooserActivity::class.java)
                            .putExtra(
                                SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE,
                                SynchronizationOpenSource.ORDER_CARD
                            )
                    )
                }
            }
        }
        // Routed through the onBackPressed override so the back button follows the same rule as
        // the system back.
        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The page's selected chip currency. A type without one shows its first item, the one whose card
     * parseOrderJsonToModel took the colour list from.
     */
    private fun selectedCurrency(model: OrderBankCardTypeModel): String =
        model.currencyList.firstOrNull { it.isSelected }?.currency
            ?: model.mapByCurrency.entries.first { it.value.cardColorModelList === model.orderBankCardColorModelList }.key

    /**
     * Returns a new list on each call, so chip flags set in parseOrderJsonToModel are never shared
     * between card types.
     */
    private fun createCurrencyList(): ArrayList<OrderCardCurrencyModel> {
        return ArrayList()
    }

    /**
     * Shows a slide-up chooser titled with the currency string over frame_container. The given
     * listener receives its actions. The transaction goes on the back stack, so back or
     * closeFragment removes it.
     */
    private fun openChooserFragment(
        listOfChoose: ArrayList<String?>,
        onActionListener: SlideUpBaseFragment.OnActionListener?
    ) {
        txtCardCurrency.clearFocus()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
        slideUpChooserFragment = SlideUpChooserFragment.newInstance(
            getString(R.string.currency_key),
            "",
            listOfChoose,
            false
        )
        slideUpChooserFragment.onActionListener = onActionListener
        fragmentTransaction.add(R.id.frame_container, slideUpChooserFragment)
        fragmentTransaction.addToBackStack("suff")
        fragmentTransaction.commit()
    }

    /**
     * Needs openChooserFragment to have run first, since slideUpChooserFragment is lateinit. It
     * removes the chooser with the slide-down animation and pops the back stack entry added with
     * it.
     */
    private fun closeFragment() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_down, R.anim.slide_out_down
        )
        transaction.remove((slideUpChooserFragment)!!)
        transaction.commit()
        fragmentManager.popBackStack()
    }

    /**
     * The chip area shows only for VIRTUAL_CARD, not for the credit-line virtual type, matching
     * the only type whose pages get chips.
     */
    fun showHideCurrencyInfo() {
        findViewById<View>(R.id.lay_card_chooser_info).visibility =
            if (orderCardsType === OrderCardType.VIRTUAL_CARD) View.VISIBLE else View.GONE
    }

    /**
     * When the screen wasn't opened from the banking page, back starts the card chooser with
     * isFromBankingPage false and finishAffinity closes this task's activities below it.
     */
    override fun onBackPressed() {
        if (isFromBankingPage) {
            super.onBackPressed()
        } else {
            startActivity(Intent(this, OrderBankCardChooserActivity::class.java).putExtra(
                "isFromBankingPage",
                false
            ))
            finishAffinity()
        }
    }





    companion object {
        /**
         * Equals the literal "orderCardType" that the order button puts into the next screen's
         * intent.
         */
        const val ORDER_CARD_TYPE = "orderCardType"
    }
}
