package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.compose.composeUtil.ColumnForScavengingTax
import am.idram.library.payment_screen.compose.composeUtil.ColumnForTax
import am.idram.library.payment_screen.compose.composeUtil.ColumnForTaxBefore2020
import am.idram.library.payment_screen.compose.composeUtil.ItemNotes
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.payment_screen.compose.composeUtil.ParkingTariffInfoRow
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.compose.composeUtil.SelectionRow
import am.idram.library.payment_screen.compose.composeUtil.SetCustomerInfoColumnInPayment
import am.idram.library.payment_screen.compose.composeUtil.SetDebtDetailsContainerView
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.TicketChooser
import am.idram.library.payment_screen.compose.composeUtil.WarningRow
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.OthersDataClass
import am.idram.library.payment_screen.data.ParkingTariffs
import am.idram.library.payment_screen.data.TableItemDataClass
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.payment_screen.viewmodel.PaymentSourceViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.service_new.data.Child
import am.idram.library.util.CustomDivider
import am.idram.library.util.borderRadius
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue
import am.idram.library.util.getIdramString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import java.math.BigDecimal

@Composable
fun PaymentFragmentView(
    modifier: Modifier,
    paddingValues: PaddingValues,
    itemRef: State<BasePaymentItem?>,
    progressState: State<Boolean?>,
    finalizeState: State<Boolean?>,
    clear: Boolean,
    notesSuggestions: List<String>?,
    taxesViewModel: TaxesPaymentViewModel?,
    paymentViewModel: PaymentViewModel,
    paymentSourceViewModel: PaymentSourceViewModel,
    searchViewModel: SearchPaymentViewModel,
    listener: OpenFragmentListener,
    onClearChanged: () -> Unit,
    onOptionSelected: (TableItemDataClass?) -> Unit,
    onPaymentSourceSelected: (Boolean) -> Unit,
    onSaveChanged: (Boolean) -> Unit,
    onServiceSelected: (OthersDataClass?) -> Unit,
    onLoadingChanged: (Boolean) -> Unit,
    onCustomerInfoClick: () -> Unit,
    onAmountChanged: (PaymentViewModel, MutableState<String>, TextFieldValue, MutableState<String>, MutableState<String>, Boolean) -> Unit,
    onCommissionChanged: (TextFieldValue) -> Unit,
    onPaymentTypeClick: () -> Unit
) {
    val context = LocalContext.current
    // Reading the updated state gives the latest onCustomerInfoClick to the customer row on each
    // recomposition.
    val customerClick: () -> Unit = rememberUpdatedState {
        onCustomerInfoClick()
    }.value

    // These values survive recomposition independent of the item. The effects below reset them
    // explicitly when the item or the clear flag changes.
    val amountTextField = remember { mutableStateOf("") }
    val commissionTextField = remember { mutableStateOf("") }
    val notesText = remember { mutableStateOf("") }

    val repaymentChooser = remember {
        mutableStateOf<ChooserDataClass?>(null)
    }
    val parkingTariffsState: State<ParkingTariffs?> =
        paymentViewModel.selectedParkingTariffs.observeAsState()
    val selectedTvPlanState: State<ChooserDataClass?> =
        searchViewModel.selectedDuration.observeAsState()
    val secondaryAmountText = remember {
        mutableStateOf("")
    }
    // The flags are read here so the loading overlay below recomposes when either state changes.
    val loadingFlag = finalizeState.value
    val loadingFlagSecond = progressState.value
    val bottomPadding = remember { mutableStateOf(0.dp) }
    val keyboardOffset = paddingValues.calculateBottomPadding()
    val item = itemRef.value
    var oldItemId by remember { mutableStateOf("") }
    var clearBlock by remember {
        mutableStateOf(true)
    }
    // Keyed on clear, so this runs only when the flag changes. onClearChanged is called before the
    // fields are emptied so the caller can reset the flag.
    LaunchedEffect(clear) {
        if (clear) {
            itemRef.value?.hasCustomerError = false
            itemRef.value?.errorMessage = null
            onClearChanged()
            commissionTextField.value = ""
            amountTextField.value = ""
        }

    }

    LaunchedEffect(item) {
        // Runs once, for the first item that arrives with an amount and a field1Id; clearing
        // clearBlock afterwards keeps later emissions of the same item from overwriting what the
        // user typed.
        if (clearBlock && itemRef.value != null && item!!.amount.isNotEmpty() && !item!!.field1Id.isNullOrEmpty()) {
            amountTextField.value = item!!.amount
            commissionTextField.value = item!!.commissionField?.value.toString()
            clearBlock = false
        }
        // A different itemId means another payment was loaded, so the amounts are reset. oldItemId
        // starts empty, so the first item with a non-empty id always takes this branch.
        if (oldItemId != item?.itemId) {
            oldItemId = item?.itemId ?: ""
            secondaryAmountText.value = ""
            amountTextField.value =
                if (item?.chosedCurrency != "AMD" && item?.selectedPaymentSource?.currency != "AMD") {
                    paymentViewModel.calculateRateWithoutString(
                        item?.deptAmount?.toDouble() ?: 0.0,
                        item?.incomePaymentSource?.currency ?: "",
                        item?.selectedPaymentSource?.currency ?: "",
                        item?.chosedCurrency ?: "AMD"
                    ).toString()
                } else {
                    item?.deptAmount?.toString() ?: ""
                }

            amountTextField.value = item?.deptAmount?.toString() ?: ""
            // The commission is kept only while the pay-template dialog is flagged, so template
            // values survive the reset.
            if (item?.isShowPayTemplateDialog == false)
                commissionTextField.value = ""
        }
        if (item != null && item.isTicketPayment() && item.ticketModel != null) {
            onAmountChanged(
                paymentViewModel,
                amountTextField,
                TextFieldValue(
                    (amountTextField.value.toDouble() +
                            listener.getFormattedPrice(item.serviceDataModel?.serviceInfo as? Child)).toString()
                ), secondaryAmountText, secondaryAmountText, false
            )
        }
    }




    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.main_background))
            .verticalScroll(rememberScrollState())
            .padding(
                start = 15.dp,
                top = paddingValues.calculateTopPadding() + 16.dp,
                end = 15.dp,
                bottom = bottomPadding.value
            )
            .onFocusChanged {
                // Bottom padding follows the keyboard inset only while something in the column has
                // focus, so a focused field can scroll above the keyboard.
                bottomPadding.value = if (it.hasFocus) keyboardOffset else 0.dp
            }
    ) {

        // Nothing but the loading overlay is drawn until the item asks to show content.
        if (item?.showContent == true) {
            // This runs on every recomposition, so a non-null, non-zero debt amount always wins
            // over the field's text. BigDecimal inequality also compares scale, so a debt of 0.00
            // is not equal to ZERO and still lands in the field as "0.00".
            amountTextField.value =
                if (item.deptAmount != null && item.deptAmount != BigDecimal.ZERO)
                    item.deptAmount.toString()
                else amountTextField.value
            // Commission is computed on the amount in the chosen currency. AMD amounts are used as
            // typed; other currencies go through calculateRateWithoutString first. Text that does
            // not parse counts as 0.0.
            val amountToCalculate = if (item.chosedCurrency == "AMD") {
                amountTextField.value.toDoubleOrNull() ?: 0.0
            } else {
                paymentViewModel.calculateRateWithoutString(
                    amountTextField.value.toDoubleOrNull() ?: 0.0,
                    item.incomePaymentSource?.currency ?: "",
                    item.selectedPaymentSource?.currency ?: "",
                    item.chosedCurrency ?: "AMD"
                )
            }
            val commissionPair = paymentViewModel.calculateCommission(
                item.commission,
                item.stepRating,
                amountToCalculate,
                calculateTotalInButton = item.alwaysCalculateTotalInButton || item.chosedCurrency == "AMD",
                showPercentCalculated = item.showCommisionPercentCalculated,
                rate = item.rate,
                enteredAmount = amountTextField.value.toDoubleOrNull() ?: 0.0
            )
            // the debt amount pre-fills the amount field only once
            item.deptAmount = null
            if (item.serviceTitle() != null) {
                SetCustomerInfoColumnInPayment(
                    item,
                    onCustomerInfoClick = customerClick
                )
            }
            item.warningInfoRowValue?.let {
                Spacer(modifier = Modifier.height(20.dp))
                WarningRow(
                    textMessage = stringResource(id = it),
                    borderWidth = 1.dp,
                    shape = RoundedCornerShape(12.dp)
                )
            }

            if (item.isTicketPayment()) {
                // A missing service info or ticket price gives a price of 0.
                val price = (item.serviceDataModel?.serviceInfo as Child?)?.ticketPrice ?: 0f
                // A new total updates both the item and the field, so the pay section sees the
                // same amount.
                TicketChooser(
                    price = price,
                    onTicketCountChanged = {
                        item.ticketModel = it
                    },
                    onTotalChanged = {
                        item.amount = it
                        amountTextField.value = it
                    }
                )
            }
            if (item.taxesPayment) {
                amountTextField.value = taxesViewModel?.calculateTaxes()?.toString() ?: "null"
                // totalDept is reassigned wherever the tax sum changes, so the displayed debt
                // matches the amount field.
                item.totalDept = TotalDeptModel(
                    value = formatMoney(taxesViewModel?.calculateTaxes()).getFormattedValue()
                )
                item.repaymentList?.apply {
                    Spacer(modifier = Modifier.height(20.dp))
                    // In the tax flow the title is resolved through getIdramString and the click
                    // goes to onPaymentTypeClick. With no choice made, the list's first entry is
                    // shown, so the list must not be empty.
                    SelectionRow(
                        title = stringResource(R.string.payment_type_key),
                        value = context.getIdramString(
                            repaymentChooser.value?.title ?: this.first().title
                        ),
                        onItemClicked = onPaymentTypeClick
                    )
                }
            }
            if (item.taxesPayment) {
                if (taxesViewModel?.taxList != null) {
                    ColumnForTax(
                        modifier = modifier,
                        taxList = taxesViewModel.taxList,
                        onTaxClicked = {
                            listener.openTaxDetails(taxesViewModel, it)
                        },
                        onTaxListChanged = {
                            taxesViewModel.updateTaxList(it)
                            amountTextField.value = taxesViewModel.calculateTaxes().toString()
                            item.totalDept = TotalDeptModel(
                                value = formatMoney(taxesViewModel.calculateTaxes()).getFormattedValue()
                            )
                        },
                        calculateTotalValue = taxesViewModel::calculateFirstListTotal
                    )
                }
                if (taxesViewModel?.taxisBefore2020 != null) {
                    Spacer(modifier = Modifier.height(20.dp))
                    ColumnForTaxBefore2020(taxesViewModel, addClicked = {
                        if (taxesViewModel.addTaxBefore2020(it)) {
                            amountTextField.value = taxesViewModel.calculateTaxes().toString()
                            item.totalDept = TotalDeptModel(
                                value = formatMoney(taxesViewModel.calculateTaxes()).getFormattedValue()
                            )
                        }
                    })
                }

                if (taxesViewModel?.scavengingList != null) {
                    ColumnForScavengingTax(
                        modifier = modifier,
                        taxList = taxesViewModel.scavengingList,
                        onScavengingItemClicked = {
                            listener.openTaxDetails(taxesViewModel, it)
                        },
                        onScavengingListChanged = {
                            taxesViewModel.updateScavengingList(it)
                            amountTextField.value = taxesViewModel.calculateTaxes().toString()
                            item.totalDept = TotalDeptModel(
                                value = formatMoney(taxesViewModel.calculateTaxes()).getFormattedValue()
                            )
                        },
                        calculateScavenTotalSum = taxesViewModel::calculateScavenTotalValue
                    )
                }
            }
            if (!item.taxesPayment) {
                item.repaymentList?.apply {
                    Spacer(modifier = Modifier.height(20.dp))
                    // Outside the tax flow the raw title is shown and the chooser screen opens
                    // with this list. first() throws on an empty list when nothing is chosen yet.
                    SelectionRow(
                        title = stringResource(R.string.select_repayment_method_key),
                        value = repaymentChooser.value?.title ?: this.first().title,
                        onItemClicked = {
                            listener.callChooserScreen(this@apply, context)
                        }
                    )
                }
            }
            item.agreementList?.apply {
                Spacer(modifier = Modifier.height(20.dp))
                SelectionRow(
                    title = "",
                    value = repaymentChooser.value?.title ?: this.first().title,
                    onItemClicked = {
                        listener.callChooserScreen(this@apply)
                    }
                )
            }
            item.activeParkingPackages?.apply {
                Spacer(modifier = Modifier.height(20.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .borderRadius(13)
                        .background(colorResource(id = R.color.table_bg))
                ) {
                    forEach {
                        ParkingTariffInfoRow(
                            packageModel = it
                        )
                        // Draws a divider between rows but not after the last one. Because the
                        // check uses equality, an entry equal to the last one also gets no
                        // divider.
                        if (it != last())
                            CustomDivider(16.dp)
                    }
                }
            }
            item.parkingTariffModel?.apply {
                Spacer(modifier = Modifier.height(20.dp))
                SelectionRow(
                    title = stringResource(R.string.parking_zone_and_period_key),
                    value = parkingTariffsState.value?.selectedZone?.name?.let {
                        "$it - ${
                            parkingTariffsState.value?.title ?: ""
                        }"
                    },
                    onItemClicked = { listener.callChooserScreen(this@apply, parkingTariffsState.value) }
                )
            }
            if (!item.debtDetails.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))
                SetDebtDetailsContainerView(
                    modifier = modifier,
                    onShowHideClicked = {
                        listener.openDebtDetails(item)
                    },
                    debtDetails = item.debtDetails,
                    title = item.debtDetailsTitle,
                    debtDetailsOpened = item.moreDetailsList?.isNotEmpty() == true
                )
            }
            if (item.hasNotes) {
                // The count is the total text length of all saved params minus the notes param.
                // For example, values "123", "abc" and notes "hi" give 3 + 3 + 2 - 2 = 6.
                var notesCount = 0
                if (item.setSavedNotesCount) {
                    var counter: Int = 0
                    item.savedParams.values.forEach {
                        counter += it.value.toString().length
                    }
                    notesCount = counter - (item.savedParams["notes"]?.value?.toString()?.length ?: 0)
                }
                Spacer(modifier = Modifier.height(20.dp))
                ItemNotes(
                    title = context.getIdramString(item.notesTitle),
                    onTextChanged = {
                        searchViewModel.saveNotesAfterFieldEnabled(notesText, it)
                    },
                    notesSuggestions =
                    if (item.hasNotesSuggestion)
                        notesSuggestions
                    else null,
                    notesEditText = notesText.value,
                    maxLength = item.notesCharacterCount?.toInt() ?: 140,
                    allowRussianLetters = item.allowEnterRussianCharacters,
                    notesCount = notesCount
                )

            }
            item.tariffPlanAndTermChooser?.apply {
                Spacer(modifier = Modifier.height(20.dp))
                // Rebuilt on every recomposition. Period "1" uses the singular string; any other
                // period is substituted for %s.
                val payDurationList = mutableListOf<ChooserDataClass>()
                forEach {
                    payDurationList.add(
                        ChooserDataClass(
                            id = it.planId,
                            title = stringResource(
                                if (it.period == "1")
                                    R.string._1_annuity_months_key
                                else
                                    R.string.x_annuity_months_key
                            ).replace("%s", it.period)
                        )
                    )
                }
                val devisCount = remember {
                    mutableStateOf(0)
                }
                // With no duration selected yet, the first plan is shown and posted as the
                // default. postValue is asynchronous, so the observed state catches up on a later
                // recomposition. The chooser list must not be empty.
                val selectedTvPlan =
                    selectedTvPlanState.value ?: payDurationList.first().also {
                        searchViewModel.selectedDuration.postValue(
                            it
                        )
                    }
                val selectedPlanDetails = this.find { it.planId == selectedTvPlan.id }
                // The key never changes, so this fills the amount with the plan total only when
                // this block enters composition. After that, the device rows set the amount.
                LaunchedEffect(true) {
                    selectedPlanDetails?.total?.let {
                        amountTextField.value = it.toString()
                    }
                }
                // PlanId is empty when no plan matches the selected id. DeviceCount is "1" for
                // index 0 and "2" for any other index.
                item.paymentParam["PlanId"] = selectedPlanDetails?.planId ?: ""
                item.paymentParam["DeviceCount"] = when (devisCount.value) {
                    0 -> "1"
                    else -> "2"
                }
                selectedTvPlan.title?.let {
                    ItemWithIconAndRightArrow(
                        title = stringResource(R.string.choose_term_key),
                        imgDrawable = null,
                        description = it,
                        showArrow = true,
                        onItemClicked = {
                            listener.callChooserScreen(payDurationList, context)
                        }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                ItemWithIconAndRightArrow(
                    title = stringResource(R.string.services_key),
                    imgDrawable = null,
                    description = selectedPlanDetails?.services ?: "",
                    isClickable = false
                )
                Spacer(modifier = Modifier.height(12.dp))
                selectedPlanDetails?.total?.let {
                    val oneDeviceTotal = it.toDouble()
                    // devisCount 0 means one device is selected and 1 means two.
                    val devicesState = devisCount.value == 0
                    RowWithSelectedButton(
                        title = "${stringResource(R.string._1_device_key)} - ${
                            oneDeviceTotal.getFormattedValue().replace(".00", "")
                        } ${stringResource(R.string.amd_key)}",
                        icon = null,
                        isSelected = devicesState,
                        roundedBottom = false,
                        roundedTop = true,
                        onClicked = {
                            amountTextField.value = oneDeviceTotal.toString()
                            devisCount.value = 0
                        }
                    )
                }
                selectedPlanDetails?.totalSecondDevice?.let {
                    val twoDeviceTotal = it.toDouble()
                    RowWithSelectedButton(
                        title = "${stringResource(R.string._2_device_key)} - ${
                            twoDeviceTotal.getFormattedValue().replace(".00", "")
                        } ${stringResource(R.string.amd_key)}",
                        icon = null,
                        isSelected = devisCount.value == 1,
                        showDivider = false,
                        onClicked = {
                            amountTextField.value = twoDeviceTotal.toString()
                            devisCount.value = 1
                        }
                    )

                }
            }
            Spacer(modifier = Modifier.height(20.dp))

            // Between-account transfers have no amount section; the pay section still gets the
            // current amount text.
            if (!item.isBetweenAccount()) {
                val maxValue = item.maxAmount
                SetAmount(
                    amountValue = amountTextField.value,
                    secondaryAmountValue = secondaryAmountText.value,
                    { amountTextField.value = it },
                    { secondaryAmountText.value = it },
                    maxAmount = maxValue,
                    item, listener, searchViewModel,
                    scannerClicked = {},
                    commissionPair = commissionPair,
                    paymentViewModel = paymentViewModel,
                    commissionText = commissionTextField.value,
                    setCommissionValue = {
                        if (item.showCommision == true) {
                            commissionTextField.value = it
                        }
                    },
                    onOutComingListChanged = onAmountChanged,
                    onCommissionChanged = onCommissionChanged
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            SetPaySection(
                buttonTextId = item.serviceId,
                modifier = modifier,
                onOptionSelected = onOptionSelected,
                amountText = amountTextField.value,
                secondaryAmountText = secondaryAmountText.value,
                commissionPair = commissionPair,
                item = item,
                listener = listener,
                updateAmountFromOutCommingList = onAmountChanged,
                paymentViewModel = paymentViewModel,
                launchPaymentSourceUpdate = onPaymentSourceSelected,
                onServiceSelected = onServiceSelected,
                paymentSourceViewModel = paymentSourceViewModel,
                onAmountValueChanged = { amountTextField.value = it },
                onSecondaryAmountValueChanged = { secondaryAmountText.value = it },
                searchViewModel = searchViewModel,
                onCommissionChanged = onCommissionChanged,
                commission = commissionTextField.value,
                notesText = notesText.value,
                onSaveChanged = onSaveChanged,
                onLoadingChanged = onLoadingChanged
            )
        }
    }
    // Drawn after the Column so it overlays the content. It is suppressed while the outgoing
    // account chooser is shown.
    if ((loadingFlag == true || loadingFlagSecond == true) && paymentViewModel.showOutComingAccountChooser.value != true) {
        SetLoadingView(
            showLoading = true,
            loadingText = item?.loadingText ?: R.string.please_wait_key
        )
    }
}
