/*
 * Builds the payment screen's toolbar and its scrollable body from a BasePaymentItem and Compose
 * states owned by the caller. The body uses mutableItem when present and otherwise item. It fills
 * the shared sendAmount from the item's debt and passes that same sendAmount, along with
 * tipAmount, to both the amount block and the pay section, so an edit in one shows in the other.
 * Commission is recalculated on every recomposition from the current amount. Adding a favorite to
 * a group is split across two steps: the toolbar sets expanded, and onFavoriteNameChanged later
 * adds the item under the typed name.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.compose.composeUtil.ColumnForTax
import am.idram.library.payment_screen.compose.composeUtil.ItemNotes
import am.idram.library.payment_screen.compose.composeUtil.SelectionRow
import am.idram.library.payment_screen.compose.composeUtil.SetCustomerInfoColumnInPayment
import am.idram.library.payment_screen.compose.composeUtil.SetDebtDetailsContainerView
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.ParkingTariffs
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.fragment.SeeMoreDetailsFragment
import am.idram.library.payment_screen.viewmodel.PaymentSourceViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.util.getIdramString
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

// Top bar of the payment screen: the service title with back and favorite actions.
@Composable
fun paymentScaffoldContent(
    mutableItem: BasePaymentItem?,
    modifier: Modifier,
    openFragmentListener: OpenFragmentListener,
    isFavoriteState: State<Boolean?>,
    groupsViewModel: GroupsViewModel?,
    expanded: MutableState<Boolean>
) {
    // With a null item, null is passed as the title key.
    val toolbarTitle = getIdramString(LocalContext.current, mutableItem?.mainServiceTitle())
    // The favorite button shows only when favoriteButtonEnabled is true, so a null item hides it.
    // A null favorite state is drawn as not favorite.
    ToolbarView(
        modifier = modifier,
        title = toolbarTitle,
        onBackPressed = { openFragmentListener.closeFragment() },
        isFavoriteButtonVisible = mutableItem?.favoriteButtonEnabled == true,
        onClickFavoriteButton = {
            // Without a memo id the item is saved (in a group through the name sheet, otherwise
            // to my loans); with a memo id it is removed again.
            if (mutableItem?.memoId == null) {
                // mutableItem can still be null on this branch, so the safe call turns a null item
                // into the my-loans path. For group items, the add is finished later by
                // onFavoriteNameChanged once expanded has been shown.
                if (mutableItem?.isAddedToGroup() == true) {
                    expanded.value = true
                } else {
                    groupsViewModel?.saveLoanToMyLoans(mutableItem?.saveLoanModel())
                }
            } else {
                // A non-null memoId proves mutableItem is non-null, which is why no safe calls are
                // needed here.
                if (mutableItem.isAddedToGroup() == true) {
                    groupsViewModel?.deleteItemFromGroup(mutableItem.removeItem())
                } else {
                    groupsViewModel?.removeLoanFromMyLoans(mutableItem.removeLoanModel())
                }
            }
        },
        isFavorite = isFavoriteState.value == true
    )
}

// Content of the payment screen: the item's details and debt rows, the amount, the payment
// source and the pay button, in one scrollable column.
@Composable
internal fun paymentScaffoldBody(
    modifier: Modifier,
    screenHeight: Dp,
    paymentViewModel: PaymentViewModel,
    mutableItem: BasePaymentItem?,
    currencyHeight: MutableState<Dp>,
    item: BasePaymentItem?,
    taxesPaymentViewModel: TaxesPaymentViewModel?,
    context: Context,
    notes: List<String>,
    editFavorite: MutableState<BasePaymentItem?>,
    searchPaymentViewModel: SearchPaymentViewModel,
    dialogVisible: MutableState<Boolean>,
    secondDialogVisible: MutableState<Boolean>,
    openFragmentListener: OpenFragmentListener,
    showDialog: (String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit,
    openWebViewActivity: (String) -> Unit,
    onChooserCallback: (ChooserCallBeckType) -> Unit,
    makePayment: (BasePaymentItem) -> Unit,
    makeRocketLinePayment: (BasePaymentItem) -> Unit,
    paymentSourceViewModel: PaymentSourceViewModel,
    onSourceChanged: (PaymentSource) -> Unit,
    onRepaymentSourceChanged: (PaymentSource) -> Unit,
    openFine: () -> Unit,
    onFineDismiss: () -> Unit,
    chooserState: State<ChooserDataClass?>,
    selectedParking: State<ParkingTariffs?>,
    selectedDuration: State<ChooserDataClass?>,
    sendAmount: MutableState<String>,
    loaderState: State<Boolean?>,
    isLoaded: State<Boolean?>,
    values: PaddingValues,
    openChooser: () -> Unit = {}
) {
    // item is used only when mutableItem is null.
    val paymentItem = mutableItem ?: item
    // rememberSaveable keeps the tip and notes across configuration changes.
    val tipAmount = rememberSaveable { mutableStateOf("") }
    // The default notes are read only on first composition, so a later change of item does not
    // reset text the user has typed.
    val notesText = rememberSaveable { mutableStateOf(paymentItem?.getDefaultNotes() ?: "") }
    // The item's debt (an invoice's amount) fills the amount once, as the group form does (a QR's once its order shows);
    // a later debt (a parking tariff's price) replaces the one it filled, never a typed amount.
    val debtFilled = rememberSaveable { mutableStateOf("") }
    // The effect restarts when the item, its showContent or its deptAmount changes. toPlainString
    // writes the number without an exponent.
    LaunchedEffect(paymentItem, paymentItem?.showContent, paymentItem?.deptAmount) {
        val debt = paymentItem?.deptAmount?.toPlainString() ?: return@LaunchedEffect
        // Worked example: the amount is "" and the debt is 1500, so both become "1500". A later
        // price of 2000 replaces "1500" because it equals debtFilled. If the user had typed
        // "1700", it would be kept. A null debt leaves the amount unchanged.
        if (sendAmount.value.isEmpty() || sendAmount.value == debtFilled.value) sendAmount.value = debt.also { debtFilled.value = it }
    }

    // The Box stacks the loader over the column because the loader is drawn after it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Worked example: with a screenHeight of 800.dp, the bottom padding is 800.dp while any
        // field inside has focus and about 266.7.dp otherwise. onFocusChanged sees focus held by
        // any child, which is how it detects a focused field.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.main_background))
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 16.dp,
                    top = values.calculateTopPadding() + 16.dp,
                    end = 16.dp,
                    bottom = currencyHeight.value
                )
                .onFocusChanged {
                    // A focused field gets room to scroll above the keyboard.
                    currencyHeight.value = screenHeight / if (it.hasFocus) 1 else 3
                }
        ) {
            // Without an item, or with showContent false, the column is empty, but the loader can
            // still appear.
            if (paymentItem != null && paymentItem.showContent) {
                if (paymentItem.serviceTitle() != null) {
                    // The customer info block appears only when the item has a service title, and
                    // its icon tap does nothing.
                    SetCustomerInfoColumnInPayment(paymentItem, onIconClick = {})
                }
                // Shows the chosen title, falling back to the first agreement's title.
                // chooserState is also read by both repayment rows.
                paymentItem.agreementList?.let {
                    Spacer(modifier = Modifier.height(20.dp))
                    SelectionRow(
                        value = chooserState.value?.title ?: it.firstOrNull()?.title,
                        onClick = { openChooserWithoutTitle(openFragmentListener, it) },
                        label = ""
                    )
                }
                // Taxes choose their payment type on the screen's own chooser (openChooser).
                if (paymentItem.taxesPayment) {
                    paymentItem.repaymentList?.let {
                        Spacer(modifier = Modifier.height(20.dp))
                        SelectionRow(
                            value = context.getIdramString(chooserState.value?.title ?: it.firstOrNull()?.title),
                            onClick = openChooser,
                            label = stringResource(R.string.payment_type_key)
                        )
                    }
                }
                // The taxes owed, each year switched on; their arrival and each switch put the chosen sum in the amount.
                if (paymentItem.taxesPayment && taxesPaymentViewModel != null) {
                    // A new holder pointing at the current paymentItem is built on every
                    // recomposition, and the effect and the switch handler both receive it.
                    val holder = Ref.ObjectRef<BasePaymentItem>().apply { element = paymentItem }
                    // The effect reruns only when taxList becomes a different object, and a null
                    // list is skipped.
                    LaunchedEffect(taxesPaymentViewModel.taxList) {
                        taxesPaymentViewModel.taxList?.let { onTaxResultsLoaded(taxesPaymentViewModel, holder, sendAmount, it) }
                    }
                    ColumnForTax(
                        modifier = modifier,
                        list = taxesPaymentViewModel.taxList,
                        function = { onTaxResultSelected(taxesPaymentViewModel, openFragmentListener, it) },
                        onSwitchClick = { onTaxResultsLoaded(taxesPaymentViewModel, holder, sendAmount, it) },
                        getActiveTaxpayerNameList = { taxesPaymentViewModel.getActiveTaxpayerNameList(it?.filterNotNull()) }
                    )
                }
                if (!paymentItem.taxesPayment) {
                    // Items that are not tax payments pick a repayment method through
                    // openRepaymentChooser instead of openChooser.
                    paymentItem.repaymentList?.let {
                        Spacer(modifier = Modifier.height(20.dp))
                        SelectionRow(
                            value = chooserState.value?.title ?: it.firstOrNull()?.title,
                            onClick = { openRepaymentChooser(openFragmentListener, it, context) },
                            label = stringResource(R.string.select_repayment_method_key)
                        )
                    }
                }
                // Shows "zone - tariff". With no zone it reads " - tariff", and with no tariff
                // chosen the value is null.
                paymentItem.parkingTariffModel?.let {
                    Spacer(modifier = Modifier.height(20.dp))
                    SelectionRow(
                        value = selectedParking.value?.let { tariff ->
                            "${tariff.selectedZone?.name ?: ""} - ${tariff.title}"
                        },
                        onClick = { openParkingZoneChooser(openFragmentListener, it, selectedParking) },
                        label = stringResource(R.string.parking_zone_and_period_key)
                    )
                }
                // The "more details" link shows only when getMoreDetailsList is non-empty. The
                // link opens SeeMoreDetailsFragment with a fixed tag.
                val debtDetails = paymentItem.getDebtDetails()
                if (debtDetails.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(20.dp))
                    SetDebtDetailsContainerView(
                        modifier = modifier,
                        openDetailsFragment = {
                            openFragmentListener.openFragment(
                                SeeMoreDetailsFragment.newInstance(paymentItem), "fragmentSeeMoreDetailsTag"
                            )
                        },
                        list = debtDetails,
                        pair = null,
                        showMoreDetails = paymentItem.getMoreDetailsList().isNotEmpty()
                    )
                }
                // Each edit goes both to the local notesText and to
                // searchPaymentViewModel.notesLiveData. Suggestions appear only when
                // hasNotesSuggestion is true, and the limit is 140 characters when
                // notesCharacterCount is null.
                if (paymentItem.hasNotes) {
                    Spacer(modifier = Modifier.height(20.dp))
                    ItemNotes(
                        name = context.getIdramString(paymentItem.notesTitle),
                        onValueChange = {
                            notesText.value = it
                            searchPaymentViewModel.notesLiveData.value = it
                        },
                        notes = if (paymentItem.hasNotesSuggestion) notes else null,
                        currentValue = notesText.value,
                        maxCharacters = paymentItem.notesCharacterCount ?: 140,
                        jumpLength = 0
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))

                // Text that does not parse, such as "" or "12a", counts as 0.0. The same amount is
                // passed in two argument positions.
                val amount = sendAmount.value.toDoubleOrNull() ?: 0.0
                val commissionPair = paymentViewModel.calculateCommission(
                    paymentItem.commission?.toMutableList(),
                    paymentItem.stepRating,
                    amount,
                    paymentItem.chosedCurrency,
                    paymentItem.isCalculateTotal,
                    paymentItem.showCommisionPercentCalculated,
                    paymentItem.rate,
                    amount
                )
                // Transfers between accounts get their amount inside the pay section.
                if (!paymentItem.isBetweenAccount()) {
                    // The amount block and the pay section both write the same sendAmount, so the
                    // commission and the debt-fill check see edits made in either one.
                    SetAmount(
                        amount = sendAmount.value,
                        tip = tipAmount.value,
                        amountValueChange = { sendAmount.value = it },
                        tipValueChange = { tipAmount.value = it },
                        amountLimit = paymentItem.maxAmount,
                        item = paymentItem,
                        listener = openFragmentListener,
                        searchPaymentViewModel = searchPaymentViewModel,
                        makePaymentInvoke = { makePayment(paymentItem) },
                        commissionPair = commissionPair,
                        paymentViewModel = paymentViewModel,
                        showDialog = showDialog,
                        openWebViewActivity = openWebViewActivity
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // The pay section is shown whenever content is shown. A null income source is
                // ignored instead of being passed on.
                SetPaySection(
                    serviceId = paymentItem.serviceId,
                    modifier = modifier,
                    openChooserFragment = onChooserCallback,
                    enteredMoney = sendAmount.value,
                    tipAmount = tipAmount.value,
                    commissionPair = commissionPair,
                    item = paymentItem,
                    openFragmentListener = openFragmentListener,
                    showDialog = showDialog,
                    paymentViewModel = paymentViewModel,
                    makePayment = makePayment,
                    makeRocketLinePayment = makeRocketLinePayment,
                    paymentSourceViewModel = paymentSourceViewModel,
                    onValueChange = { sendAmount.value = it },
                    tipValueChange = { tipAmount.value = it },
                    searchPaymentViewModel = searchPaymentViewModel,
                    openWebViewActivity = openWebViewActivity,
                    onOutgoingSourceChange = onSourceChanged,
                    onIncomeSourceChange = { source -> source?.let(onRepaymentSourceChanged) }
                )
            }
        }
        // Drawn over the content while the view model loads.
        if (loaderState.value == true || isLoaded.value == true) {
            // The loader shows when either flag is true, and its text falls back to
            // please_wait_key.
            SetLoadingView(true, paymentItem?.loadingText ?: R.string.please_wait_key)
        }
    }
}

// Adds the payment item to the group under the name typed in the favorite sheet; with no item
// the model is null and -1 is passed as the id.
fun onFavoriteNameChanged(
    item: BasePaymentItem?,
    groupsViewModel: GroupsViewModel,
    editFavorite: MutableState<BasePaymentItem?>,
    name: String
) {
    // editFavorite wins over item, so a favorite being edited is added instead of the screen's own
    // item.
    val service = editFavorite.value ?: item
    // apply sets the typed name on the built model before addItemToGroup receives it.
    groupsViewModel.addItemToGroup(service?.addItemModel()?.apply { this.name = name }, service?.localServiceId ?: -1)
}
