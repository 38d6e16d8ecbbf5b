/*
 * Drives a payment screen for property taxes and for garbage-collection (scavenging) charges. The
 * payment item passed in through the fragment arguments is either a TaxesPaymentItem or a
 * ScavengingPaymentItem. onCreate marks every debt as selected, hands the debts to the shared
 * TaxesPaymentViewModel, and subscribes to its check and update streams so the item's totals are
 * recalculated whenever the selection changes. The Compose UI switches between the payment form
 * and a chooser through a local NavHost. makePayment, makeRocketLinePayment and submitPayment add
 * the tax-specific fields to paymentParam, then build the request that paymentViewModel sends.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.view.OpenChooserFragmentView
import am.idram.library.payment_screen.compose.view.PaymentFragmentView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.GiftPaymentSourcesRequestModel
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.ScavengingPaymentItem
import am.idram.library.payment_screen.data.SetSelectedValueEnum
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.serviceDataModel.TaxesPaymentItem
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.service_new.data.ScavengingModel
import am.idram.library.service_new.data.TaxResponseModel
import am.idram.library.service_new.data.TaxesModel2020Prior
import am.idram.library.util.GARBAGE_COLLECTION_SERVICE_ID
import am.idram.library.util.RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID
import am.idram.library.util.VISA_DIRECT_TRANSFER_SERVICE_ID
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Most of the screen and payment flow comes from PaymentFragment; this subclass only adds tax and
 * scavenging data at the points it overrides.
 */
class TaxesPaymentFragment : PaymentFragment() {
    companion object {
        @JvmStatic
        val FRAGMENT_PAYMENT_TAG = "fragment_payment_tag"
        /**
         * Bundle key under which newInstance stores the payment item.
         */
        const val EXTRA_PAYMENT_MODEL = "extraPaymentModel"

        @JvmStatic
        fun newInstance(basePaymentItem: BasePaymentItem? = null) =
            TaxesPaymentFragment().apply {
                // A null item is stored as a null parcelable, so the fragment then has no payment
                // model and every cast-based branch below is skipped.
                arguments = Bundle().apply {
                    putParcelable(EXTRA_PAYMENT_MODEL, basePaymentItem)
                }
            }
    }

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so it outlives the
     * fragment; onDestroy resets it for that reason.
     */
    private val taxesPaymentViewModel: TaxesPaymentViewModel by sharedViewModel()
    /**
     * Assigned inside setContent in onCreateView, so InitNavigation and the openChooser callback
     * may only run after composition has started.
     */
    private lateinit var navController: NavHostController

    /**
     * Adds tax data to paymentParam before the base class sends the payment; makeRocketLinePayment
     * repeats the same steps for the rocket-line path.
     */
    override fun makePayment(paymentItem: BasePaymentItem?) {
        (paymentModel as? TaxesPaymentItem)?.let { mPaymentItem ->
            mPaymentItem.taxResponseModelBefore2020?.let {
                // Before-2020 debts are paid against a DebtTotal/PayTotal pair rather than Amount.
                paymentItem?.paymentParam?.put("DebtTotal", it.debtTotal)
                // Amount is parsed as a double, so "1500" becomes 1500.0; a missing key turns into
                // the string "null", which does not parse and gives 0.0.
                paymentItem?.paymentParam?.put(
                    "PayTotal",
                    paymentItem.paymentParam["Amount"].toString().toDoubleOrNull() ?: 0.0
                )
                // Amount is removed once its value has moved into PayTotal, so the request carries
                // only one of the two.
                paymentItem?.paymentParam?.remove("Amount")
            }
            // For current taxes the per-tax breakdown goes under Data; paymentTaxModelWithoutEmpty
            // builds it from the view model's state.
            mPaymentItem.taxResponseModel?.let {
                paymentItem?.paymentParam?.put(
                    "Data",
                    taxesPaymentViewModel.paymentTaxModelWithoutEmpty()
                )
            }
        }
        (paymentModel as? ScavengingPaymentItem)?.let { mPaymentItem ->
            mPaymentItem.scavengingResponseModel?.let {
                // Scavenging items send their breakdown under the same Data key.
                paymentItem?.paymentParam?.put(
                    "Data",
                    taxesPaymentViewModel.paymentTaxModelWithoutEmpty()
                )
            }
        }
        // Runs last, so the base payment sees the params as changed above.
        super.makePayment(paymentItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Derived from the service ID alone; the view model reads this flag to tell scavenging
        // payments from tax payments.
        taxesPaymentViewModel.isScavengingPayment = paymentModel?.serviceId == GARBAGE_COLLECTION_SERVICE_ID
        (paymentModel as? TaxesPaymentItem)?.let { paymentTaxItem ->
            paymentTaxItem.taxResponseModel?.let { taxResponseModel ->
                taxResponseModel.result?.let { taxResults ->
                    for (tax in taxResults) {
                        // The list is read from the outer result entry before the inner loop
                        // variable takes the name tax.
                        for (tax in tax.taxes.orEmpty()) {
                            // Every debt starts out selected, so the first totals cover everything
                            // owed until the user deselects items.
                            tax.selected = true
                        }
                        // Debts nested under individual taxpayers are preselected in the same way.
                        for (taxPayer in tax.taxPayers.orEmpty()) {
                            for (tax in taxPayer.taxes.orEmpty()) {
                                tax.selected = true
                            }
                        }
                        // This sits inside the result loop, so an empty result list leaves taxList
                        // unset and posts no default tax.
                        taxesPaymentViewModel.taxList = taxResponseModel.result
                        // Posts this item's default tax to the mapped LiveData of the search view
                        // model.
                        searchPaymentViewModel.getMappedLiveData().postValue(paymentTaxItem.getDefaultTax())
                    }
                }
            }
            // An item may carry before-2020 data as well as current data, and each is handled on
            // its own.
            paymentTaxItem.taxResponseModelBefore2020?.let { taxesModelBefore2020 ->
                taxesModelBefore2020.items.forEach { it.isActive = true }
                // Orders by year, newest first: years 2017, 2019, 2018 become 2019, 2018, 2017.
                taxesModelBefore2020.items = taxesModelBefore2020.items?.sortedBy { it.year }?.reversed().orEmpty()
                // The view model must hold the sorted model before calculateTaxesBefore2020 runs
                // below.
                taxesPaymentViewModel.taxisBefore2020 = taxesModelBefore2020
                // Shown on every creation of a screen that has before-2020 data.
                showCustomInfoDialog(
                    requireContext().getString(R.string.property_tax_info_message_key),
                    positiveBtnText = requireContext().getString(R.string.ok_key)
                )
                // Fills the item with totals computed from the items marked active above.
                paymentTaxItem.updateData(taxesPaymentViewModel.calculateTaxesBefore2020())
            }
        }
        (paymentModel as? ScavengingPaymentItem)?.let { scavengingPaymentItem ->
            scavengingPaymentItem.scavengingResponseModel?.let { scavengingResponseModel ->
                scavengingResponseModel.result?.let { scavengingResults ->
                    for (scavenging in scavengingResults) {
                        // Scavenging payments, both direct and per person, are preselected the
                        // same way as taxes.
                        for (payment in scavenging.payments.orEmpty()) {
                            payment.selected = true
                        }
                        for (person in scavenging.persons.orEmpty()) {
                            for (payment in person.payments.orEmpty()) {
                                payment.selected = true
                            }
                        }
                        // The view model gets a mutable copy of the list; as with taxes, this is
                        // skipped when the result list is empty.
                        taxesPaymentViewModel.scavengingList = scavengingResponseModel.result.toMutableList()
                        // Totals are computed before the default tax is posted, so the item is up
                        // to date when observers react.
                        scavengingPaymentItem.updateData(taxesPaymentViewModel.calculateTaxes())
                        searchPaymentViewModel.getMappedLiveData().postValue(scavengingPaymentItem.getDefaultTax())
                    }
                }
            }
        }
        // Emits the states of a tax check request; stopLoader runs on every emission, and a
        // Loading state starts it again.
        taxesPaymentViewModel.taxesCheckLiveData
            .observe(this@TaxesPaymentFragment) { result ->
                stopLoader()
                when (result) {
                    is IdramSuccess -> {
                        // Clears the shared loader flag that the Compose views read.
                        paymentViewModel.loaderState.postValue(false)
                        (paymentModel as? TaxesPaymentItem)?.let {
                            // Totals are recomputed from the view model's lists first, and only
                            // then is the item's response replaced with the new data.
                            it.updateData(taxesPaymentViewModel.calculateTaxes())
                            // Unchecked cast; the success payload on this stream is expected to be
                            // a TaxResponseModel.
                            it.taxResponseModel = result.data as TaxResponseModel
                        }
                    }

                    is IdramError -> {
                        paymentViewModel.loaderState.postValue(false)
                        // Shows the error's message, resolved through returnItOrResourceString.
                        showErrorDialog(returnItOrResourceString(result.errorModel.message))
                    }

                    is Loading -> {
                        // Both the shared loader flag and this fragment's own loader are turned
                        // on.
                        paymentViewModel.loaderState.postValue(true)
                        startLoader()
                    }
                }
            }
        // Same handling as the tax stream, for the scavenging check response.
        taxesPaymentViewModel.scavengingCheckLiveData
            .observe(this@TaxesPaymentFragment) { result ->
                stopLoader()
                when (result) {
                    is IdramSuccess -> {
                        // Clears the shared loader flag on success.
                        paymentViewModel.loaderState.postValue(false)
                        (paymentModel as? ScavengingPaymentItem)?.let {
                            it.updateData(taxesPaymentViewModel.calculateTaxes())
                            // Unchecked cast; the success payload on this stream is expected to be
                            // a ScavengingModel.
                            it.scavengingResponseModel = result.data as ScavengingModel
                        }
                    }

                    is IdramError -> {
                        // Clears the shared loader flag before showing the error.
                        paymentViewModel.loaderState.postValue(false)
                        showErrorDialog(returnItOrResourceString(result.errorModel.message))
                    }

                    is Loading -> {
                        // Both loaders are turned on while the check is running.
                        paymentViewModel.loaderState.postValue(true)
                        startLoader()
                    }
                }
            }
        // Fires when the selection in the view model changes, and recomputes the item's totals
        // from the current lists.
        taxesPaymentViewModel.updateList.observe(this@TaxesPaymentFragment) {
            (paymentModel as? TaxesPaymentItem)?.let { paymentTaxItem ->
                paymentTaxItem.taxResponseModel?.let { paymentTaxItem.updateData(taxesPaymentViewModel.calculateTaxes()) }
                // When an item has both current and before-2020 data, this update runs second, so
                // the before-2020 totals are what the item keeps.
                paymentTaxItem.taxResponseModelBefore2020?.let { paymentTaxItem.updateData(taxesPaymentViewModel.calculateTaxesBefore2020()) }
            }
            (paymentModel as? ScavengingPaymentItem)?.let { scavengingItem ->
                scavengingItem.scavengingResponseModel?.let { scavengingItem.updateData(taxesPaymentViewModel.calculateTaxes()) }
            }
        }
    }

    /**
     * Builds the UI entirely in Compose, with no XML layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            // The controller is created in composition, so each new composition assigns a fresh
            // one to the field.
            navController = rememberNavController()
            InitNavigation()
        }
    }

    @Composable
    fun InitNavigation() {
        // Every transition is set to None, so moving between the form and the chooser happens at
        // once.
        NavHost(
            navController = navController,
            startDestination = PaymentFragment.FRAGMENT_PAYMENT_TAG,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            // Payment form route; fragment methods are passed in as references so the Compose
            // views can trigger payments and dialogs.
            composable(FRAGMENT_PAYMENT_TAG) {
                PaymentFragmentView(
                    openFragmentListener = openFragmentListener,
                    paymentViewModel = paymentViewModel,
                    item = paymentModel,
                    paymentSourceViewModel = paymentSourceViewModel,
                    showDialog = this@TaxesPaymentFragment::openInfoDialog,
                    makePayment = this@TaxesPaymentFragment::makePayment,
                    makeRocketLinePayment = this@TaxesPaymentFragment::makeRocketLinePayment,
                    searchPaymentViewModel = searchPaymentViewModel,
                    payAndTransferViewModel = payAndTransferViewModel,
                    openWebViewActivity = this@TaxesPaymentFragment::openWebViewActivity,
                    groupsViewModel = groupsViewModel,
                    taxesPaymentViewModel = taxesPaymentViewModel,
                    onSourceChanged = this@TaxesPaymentFragment::onLearnMoreClick,
                    onRepaymentSourceChanged = this@TaxesPaymentFragment::onDisplayBalanceClick,
                    onChooserCallback = this@TaxesPaymentFragment::openOutComingAccountChooser,
                    openFine = this@TaxesPaymentFragment::openFine,
                    openChooser = {
                        navController.navigate("fragmentOpenChooserTag")
                    },
                )
            }
            // Lists the item's repayment options, or nothing if the model or its list is null.
            composable("fragmentOpenChooserTag") {
                // Falls back to an empty list when there is no model or no repayment list.
                val itemsList = paymentModel?.repaymentList ?: ArrayList()
                // Selecting an option sets needUpdate on the view model rather than recalculating
                // here; the view model decides what to refresh.
                OpenChooserFragmentView(
                    list = itemsList,
                    onClose = { navController.popBackStack() },
                    searchPaymentViewModel = searchPaymentViewModel,
                    setSelectedValueEnum = SetSelectedValueEnum.TO_CHOOSER_ITEM,
                    title = requireContext().getString(R.string.choose_payment_type_key),
                    key = "DEFAULT",
                    showSearch = false,
                    onSelected = {
                        taxesPaymentViewModel.needUpdate = true
                    })
            }
        }
    }

    /**
     * Rocket-line counterpart of makePayment, filling paymentParam with the same fields before the
     * base call.
     */
    override fun makeRocketLinePayment(paymentItem: BasePaymentItem?) {
        // Uses if/else if, so at most one of the two item types is handled.
        if (paymentModel is TaxesPaymentItem) {
            (paymentModel as TaxesPaymentItem?)?.let { mPaymentItem ->
                mPaymentItem.taxResponseModelBefore2020?.let {
                    // Before-2020 debts again use DebtTotal and PayTotal in place of Amount.
                    paymentItem?.paymentParam?.put("DebtTotal", it.debtTotal)
                    // PayTotal is Amount parsed as a double, or 0.0 when it cannot be parsed.
                    paymentItem?.paymentParam?.put(
                        "PayTotal",
                        paymentItem.paymentParam["Amount"].toString().toDoubleOrNull() ?: 0.0
                    )
                    // Amount is removed after its value has moved into PayTotal.
                    paymentItem?.paymentParam?.remove("Amount")
                }
                // Current taxes send their breakdown under Data.
                mPaymentItem.taxResponseModel?.let {
                    // Data carries the per-tax breakdown from paymentTaxModelWithoutEmpty.
                    paymentItem?.paymentParam?.put(
                        "Data",
                        taxesPaymentViewModel.paymentTaxModelWithoutEmpty()
                    )
                }
            }
        }
        else if (paymentModel is ScavengingPaymentItem) {
            // The is-check above guarantees the type; the safe cast only keeps the nullable
            // property access simple.
            val scavengingItem = paymentModel as? ScavengingPaymentItem
            // Data is added only when a scavenging response is present.
            scavengingItem?.scavengingResponseModel?.let {
                // Scavenging items use the same Data key and the same view model helper as taxes.
                paymentItem?.paymentParam?.put(
                    "Data",
                    taxesPaymentViewModel.paymentTaxModelWithoutEmpty()
                )
            }
        }
        // Hands the updated params on to the shared rocket-line flow.
        super.makeRocketLinePayment(paymentItem)
    }

    /**
     * The view model is activity-scoped, so its state and the posted default tax are cleared here
     * so they do not carry over to the next payment screen.
     */
    override fun onDestroy() {
        // Clears the shared view model's state.
        taxesPaymentViewModel.resetState()
        // Posting null clears the default tax posted in onCreate.
        searchPaymentViewModel.getMappedLiveData().postValue(null)
        // The base teardown runs after the shared state is cleared.
        super.onDestroy()
    }

    /**
     * Builds the final request from the payment model and the chosen source, stores it as JSON on
     * the model, and then sends it.
     */
    override fun submitPayment(pin: String, isVerifiedFromDs: Boolean?) {
        // Before-2020 tax items take the first branch below.
        val taxesModel2020Prior: TaxesModel2020Prior? =
            (paymentModel as? TaxesPaymentItem)?.taxResponseModelBefore2020

        // A before-2020 request also carries paramsArray, built by the view model from the
        // before-2020 items.
        val pathData: ServicePayRequestModel<MutableMap<String, Any>?> =
            if (taxesModel2020Prior != null) {
                // Same fields as the other branch, plus paramsArray.
                ServicePayRequestModel(
                    paymentParam = paymentModel?.paymentParam,
                    paramsArray = taxesPaymentViewModel.paymentTaxBefore2020(),
                    pin = pin,
                    serviceId = paymentModel?.serviceId ?: -1,
                    fromDS = isVerifiedFromDs,
                )
            } else {
                // Used for current taxes, scavenging items and any other item type.
                ServicePayRequestModel(
                    paymentParam = paymentModel?.paymentParam,
                    pin = pin,
                    serviceId = paymentModel?.serviceId ?: -1,
                    fromDS = isVerifiedFromDs,
                )
            }
        // Visa direct transfers carry device info whatever the payment source.
        if (paymentModel?.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID) {
            // Device info is added for this service only.
            pathData.cjsInfo = networkSystemManager.getDeviceInfo(requireContext())
        }
        // The account type of the selected source decides which extra fields the request gets.
        val result =
            paymentModel?.selectedPaymentSource
        // Stays null when no source is selected, and then no branch below matches.
        var accountType: Int? = null
        // Copies the source's account type for the when below.
        result?.let {
            accountType = it.accountType
        }
        // The enum IDs are read into locals so the when can match against them.
        val idramType = PaymentSourceEnum.IDRAM_WALLET.id
        // Attached card; its branch also adds a binding ID and device info.
        val cjsType = PaymentSourceEnum.ATTACHED_CARD.id
        // ID bank account; shares a branch with ID bank card.
        val idBankAccount = PaymentSourceEnum.ID_BANK_ACCOUNT.id
        // ID bank card; sends the account number like a bank account does.
        val idBankCard = PaymentSourceEnum.ID_BANK_CARD.id
        // A source type not listed here leaves the request unchanged.
        when (accountType) {
            // Wallet payments need no extra fields.
            idramType -> {
                //do nothing
            }

            // Card payments send the card binding and device info.
            cjsType -> {
                // Binding ID of the chosen card.
                pathData.bindingId = paymentModel?.selectedPaymentSource?.bindingId
                // Device info also goes with every attached-card payment.
                pathData.cjsInfo = networkSystemManager.getDeviceInfo(requireContext())
            }

            // Both ID bank source types identify the source by account number.
            idBankAccount, idBankCard -> {
                // Account number of the chosen ID bank source.
                pathData.bankAccount = paymentModel?.selectedPaymentSource?.accountNumber
            }
        }

        // Rocket-line settings are copied only when some have been selected.
        paymentModel?.let { item ->
            val rocketLineInfo = item.selectedRocketLineInfo
            // Skipped when no rocket-line info is set.
            rocketLineInfo?.let {
                // Flag telling whether to pay with rocket line.
                pathData.payWithRocketLine = it.payWithRocketLine
                // Rocket-line data goes with the flag.
                pathData.rocketLineData = it.rocketLineData
            }
        }

        // Collects the gift and bonus cards turned on for this payment.
        val finalGiftPaymentArray: ArrayList<GiftPaymentSourcesRequestModel> =
            arrayListOf()

        // Only cards with isActive exactly true are added; false or null are skipped.
        paymentModel?.let { item ->
            item.bonusCardDataClass?.let { list ->
                list.forEach { giftAndBonusCardDataClass ->
                    if (giftAndBonusCardDataClass.isActive == true) {
                        // Each active card adds its id and source type.
                        giftAndBonusCardDataClass.let {
                            // Appends the card as a gift payment source.
                            finalGiftPaymentArray.add(
                                GiftPaymentSourcesRequestModel(
                                    it.id,
                                    it.sourceType
                                )
                            )
                        }
                    }
                }
            }
        }

        // paymentSources is left unset when no card is active, rather than sent as an empty list.
        if (finalGiftPaymentArray.isNotEmpty()) {
            // Sends only the cards collected above.
            pathData.paymentSources = finalGiftPaymentArray
        }

        // The serialized request is stored on the model after every field above is filled in.
        paymentModel?.collectedParam = Gson().toJson(pathData).toString()
        // Receiving fast money uses its own view model call, which also takes the raw params and
        // the PIN; the call is skipped if paymentParam is null.
        if (paymentModel?.localServiceId == RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID) {
            // Needs paymentParam; receiveMoney is not called without it.
            paymentModel?.paymentParam?.let {
                // The PIN is passed along with the request.
                paymentViewModel.receiveMoney(it, pathData, pin)
            }
        } else {
            // All other services send the built request through the regular payment call.
            paymentViewModel.makePayment(pathData)
        }
    }
}
