/*
 * Renders the payment form for the current BasePaymentItem as one scrolling column, showing each
 * block only when the item's flags or lists call for it. Remembered local states hold the amount,
 * commission, notes and secondary amount texts. Two LaunchedEffects reset or prefill those texts
 * when the clear flag or the item changes. The body then recomputes the converted amount and the
 * commission on every recomposition and passes them, with setters for the texts, to SetAmount and
 * SetPaySection. User actions leave through the listener, the view models and the callback
 * parameters, and a loading view is drawn after the column while either loading state is true.
 */
package am.idram.library.payment_screen.compose.view
import am.idram.library.R
import am.idram.library.groups_new.compose.view.EditFavorite
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.captionBar
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import kotlinx.coroutines.launch
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.RocketLineChooser
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RocketLineTermsData
import am.idram.library.util.formatMoney
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedValue
import android.text.TextUtils
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import am.idram.library.payment_screen.data.RocketLineDate
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import am.idram.library.base.OpenFragmentListener
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.PaymentSourceViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.util.BottomDialog
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.MutableLiveData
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
import am.idram.library.payment_screen.data.OthersDataClass
import am.idram.library.payment_screen.data.ParkingTariffs
import am.idram.library.payment_screen.data.TableItemDataClass
import am.idram.library.payment_screen.data.TotalDeptModel
import am.idram.library.service_new.data.Child
import am.idram.library.util.CustomDivider
import am.idram.library.util.borderRadius
import am.idram.library.util.getIdramString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.TextFieldValue
import java.math.BigDecimal
import am.idram.library.payment_screen.data.SetSelectedValueEnum
import am.idram.library.payment_screen.data.TariffsModel
import am.idram.library.payment_screen.fragment.OpenChooserFragment
import am.idram.library.payment_screen.fragment.OwnersFragment
import am.idram.library.payment_screen.fragment.ParkingZoneChooserFragment
import am.idram.library.payment_screen.fragment.SeeMoreDetailsFragment
import am.idram.library.service_new.data.ScavengingItem
import am.idram.library.service_new.data.TaxResult
import am.idram.library.service_new.data.TaxesModel2020Prior
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.Dp
import am.idram.library.payment_screen.compose.composeUtil.DrawLine
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.TextFieldEnterMoney
import am.idram.library.payment_screen.compose.composeUtil.TotalDeptContent
import am.idram.library.util.columnWithBorder
import android.annotation.SuppressLint
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import am.idram.library.payment_screen.data.BonusCardCalcualteAmount
import am.idram.library.payment_screen.data.FuelCardDataClass
import am.idram.library.payment_screen.data.PaymentAdditionalInfoModel
import am.idram.library.payment_screen.fragment.CreditLineRepaymentFragment
import am.idram.library.payment_screen.fragment.SelectBonusAndGiftCard
import am.idram.library.util.getFormattedMoney
import androidx.compose.ui.focus.FocusManager
import am.idram.library.base.CommonLibrary
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.util.ApplicationTye
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import am.idram.library.payment_screen.compose.composeUtil.SelectorButtons
import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.SelectorButtonType

/**
 * The caller owns itemRef, progressState and finalizeState, and this function reads their current
 * values. clear works as a one-shot request: when it turns true, the effect below wipes the texts
 * and errors and then calls onClearChanged so the caller can lower the flag again.
 */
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
    // Needed for getIdramString lookups and is handed to listener.callChooserScreen for some
    // choosers.
    val context = LocalContext.current
    // Reading .value right away yields the lambda built in this composition, so a click calls the
    // onCustomerInfoClick passed in this call rather than one from an earlier composition.
    val customerClick: () -> Unit = rememberUpdatedState {
        onCustomerInfoClick()
    }.value

    // These texts live only in this composition (remember, not rememberSaveable), so they are lost
    // when the view leaves composition. The item only reaches them through the effects and
    // assignments below.
    val amountTextField = remember { mutableStateOf("") }
    val commissionTextField = remember { mutableStateOf("") }
    val notesText = remember { mutableStateOf("") }

    // It starts as null and this function never assigns it, so every selection row that reads it
    // falls back to the title of its list's first entry.
    val repaymentChooser = remember {
        mutableStateOf<ChooserDataClass?>(null)
    }
    // Null until the view model's LiveData holds a value, so the parking row below shows no zone
    // text until one is chosen.
    val parkingTariffsState: State<ParkingTariffs?> =
        paymentViewModel.selectedParkingTariffs.observeAsState()
    // When this is still null, the tariff plan block posts the first plan into
    // searchViewModel.selectedDuration, and the next value arrives here.
    val selectedTvPlanState: State<ChooserDataClass?> =
        searchViewModel.selectedDuration.observeAsState()
    // Cleared whenever a new item id arrives. SetAmount and SetPaySection read it and write it
    // through the setters passed to them.
    val secondaryAmountText = remember {
        mutableStateOf("")
    }
    // Both flags are read as snapshots in this composition, and the loading overlay at the end of
    // the function depends only on them and on the outgoing account chooser state.
    val loadingFlag = finalizeState.value
    val loadingFlagSecond = progressState.value
    // Holds either 0.dp or keyboardOffset, and the focus listener on the column switches between
    // the two.
    val bottomPadding = remember { mutableStateOf(0.dp) }
    // The bottom inset supplied by the caller's padding, which becomes extra bottom padding while
    // a field inside the column has focus.
    val keyboardOffset = paddingValues.calculateBottomPadding()
    val item = itemRef.value
    // Records the last item id that was handled, so the item effect can tell a new item from a
    // recomposed one. It starts empty, so an item with a non-empty id counts as new the first
    // time.
    var oldItemId by remember { mutableStateOf("") }
    // Lets the saved-amount prefill in the item effect run only once while this view stays
    // composed.
    var clearBlock by remember {
        mutableStateOf(true)
    }
    // Keyed on clear, so it runs on first composition and on every change of the flag, but does
    // work only when the flag is true.
    LaunchedEffect(clear) {
        if (clear) {
            // Errors are cleared on the shared item object in place, so anything else that holds
            // the same item also sees them cleared.
            itemRef.value?.hasCustomerError = false
            itemRef.value?.errorMessage = null
            onClearChanged()
            commissionTextField.value = ""
            amountTextField.value = ""
        }

    }

    // Relaunches whenever itemRef yields a different item value. A mutation made inside the same
    // object does not retrigger it.
    LaunchedEffect(item) {
        // The prefill needs a non-empty saved amount and a non-empty field1Id. Once it has run,
        // clearBlock stays false, so a later item with these fields set is not prefilled this way.
        if (clearBlock && itemRef.value != null && item!!.amount.isNotEmpty() && !item!!.field1Id.isNullOrEmpty()) {
            amountTextField.value = item!!.amount
            commissionTextField.value = item!!.commissionField?.value.toString()
            clearBlock = false
        }
        // Runs after the prefill above, so when the id has changed, this amount replaces the
        // prefilled one. The debt amount is converted only when both the chosen currency and the
        // selected source currency differ from "AMD". For example, with "USD" chosen, an "EUR"
        // source and a debt of 100, it calls calculateRateWithoutString(100.0, income currency,
        // "EUR", "USD"). If either currency is "AMD", the raw debt text is used, or an empty
        // string when there is no debt.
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
            // used up here, so the next composition keeps the converted amount
            item?.deptAmount = null

            // The commission is cleared only when isShowPayTemplateDialog is exactly false. When
            // it is true or null, the previous commission text stays.
            if (item?.isShowPayTemplateDialog == false)
                commissionTextField.value = ""
        }
        // For a ticket payment with a chosen ticket model, this reports the amount plus the
        // listener's formatted price of the service Child to onAmountChanged. The secondary amount
        // state is passed in both state slots, and the final flag is false.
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




    // Padding is applied after verticalScroll, so it is part of the scrolled content. The top
    // padding adds 16.dp to the caller's top inset, and the bottom padding follows bottomPadding.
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
                // Any focused descendant, such as an amount or notes field, adds the keyboard
                // offset at the bottom so the content can scroll clear of it. Losing focus removes
                // it.
                bottomPadding.value = if (it.hasFocus) keyboardOffset else 0.dp
            }
    ) {

        // Only the loading overlay after this column can appear while showContent is false or the
        // item is null.
        if (item?.showContent == true) {
            // This runs during composition, not in an effect, so a non-zero debt amount overrides
            // the typed text on every recomposition until the debt is set to null. For example, a
            // debt of 5000 puts "5000" into the field.
            amountTextField.value =
                if (item.deptAmount != null && item.deptAmount != BigDecimal.ZERO)
                    item.deptAmount.toString()
                else amountTextField.value
            // Text that cannot be parsed counts as 0.0. For a non-AMD currency, the typed amount
            // goes through the same rate conversion as the item effect, using the income source,
            // the selected source and the chosen currency.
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
            // Recomputed on every recomposition from the current text. The total is forced into
            // the button when the item asks for it or the currency is AMD. enteredAmount is the
            // unconverted typed amount, while the third argument is the converted one. The
            // resulting pair drives both SetAmount and SetPaySection.
            val commissionPair = paymentViewModel.calculateCommission(
                item.commission,
                item.stepRating,
                amountToCalculate,
                calculateTotalInButton = item.alwaysCalculateTotalInButton || item.chosedCurrency == "AMD",
                showPercentCalculated = item.showCommisionPercentCalculated,
                rate = item.rate,
                enteredAmount = amountTextField.value.toDoubleOrNull() ?: 0.0
            )
            // the debt amount pre-fills the amount field only once, after the item effect has used it
            if (oldItemId == item.itemId) item.deptAmount = null
            // The customer block appears only when the item has a service title. Its icon routes
            // to customerClick.
            if (item.serviceTitle() != null) {
                SetCustomerInfoColumnInPayment(
                    item,
                    onIconClick = customerClick
                )
            }
            // warningInfoRowValue is a string resource id, resolved with stringResource.
            item.warningInfoRowValue?.let {
                Spacer(modifier = Modifier.height(20.dp))
                WarningRow(
                    textMessage = stringResource(id = it),
                    borderWidth = 1.dp,
                    shape = RoundedCornerShape(12.dp)
                )
            }

            // The ticket price is 0f when there is no service info or no ticket price. The chooser
            // writes the ticket count into item.ticketModel and the total into both item.amount
            // and the amount field, and the item effect reads them later.
            if (item.isTicketPayment()) {
                val price = (item.serviceDataModel?.serviceInfo as Child?)?.ticketPrice ?: 0f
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
            // For tax payments, the amount field and item.totalDept are rebuilt from
            // taxesViewModel.calculateTaxes() on every recomposition, so any typed amount is
            // replaced.
            if (item.taxesPayment) {
                amountTextField.value = taxesViewModel?.calculateTaxes()?.toString() ?: "null"
                item.totalDept = TotalDeptModel(
                    value = formatMoney(taxesViewModel?.calculateTaxes()).getFormattedValue()
                )
                // In the tax case, the payment-type row looks its title up through getIdramString,
                // and a click goes to onPaymentTypeClick instead of the listener's chooser.
                item.repaymentList?.apply {
                    Spacer(modifier = Modifier.height(20.dp))
                    SelectionRow(
                        label = stringResource(R.string.payment_type_key),
                        value = context.getIdramString(
                            repaymentChooser.value?.title ?: this.first().title
                        ),
                        onClick = onPaymentTypeClick
                    )
                }
            }
            // Each list callback below first updates the view model's list and then recomputes
            // both the amount text and item.totalDept from calculateTaxes, which keeps the field
            // and the total debt in step.
            if (item.taxesPayment) {
                // The null check also smart-casts taxesViewModel, so the lambdas can call it
                // without safe calls.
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
                // addTaxBefore2020 returns whether the tax was added, and the totals are refreshed
                // only when it returns true.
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

                // Scavenging taxes follow the same pattern as the main tax list, with their own
                // total function.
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
            // Outside tax payments, the repayment list opens the listener's chooser with the list
            // and the context, and the row title falls back to the first entry.
            if (!item.taxesPayment) {
                item.repaymentList?.apply {
                    Spacer(modifier = Modifier.height(20.dp))
                    SelectionRow(
                        label = stringResource(R.string.select_repayment_method_key),
                        value = repaymentChooser.value?.title ?: this.first().title,
                        onClick = {
                            listener.callChooserScreen(this@apply, context)
                        }
                    )
                }
            }
            // The agreement row has an empty label and opens the chooser without a context. It
            // reads the same repaymentChooser state for its title.
            item.agreementList?.apply {
                Spacer(modifier = Modifier.height(20.dp))
                SelectionRow(
                    label = "",
                    value = repaymentChooser.value?.title ?: this.first().title,
                    onClick = {
                        listener.callChooserScreen(this@apply)
                    }
                )
            }
            // Rows share one rounded table background. A divider is drawn after each row except
            // those equal to the last element.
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
                            model = it
                        )
                        if (it != last())
                            CustomDivider(16.dp)
                    }
                }
            }
            // The row value stays null until a zone is selected, and then reads "zone - title",
            // with an empty title when the tariffs have none. The chooser receives the currently
            // observed tariffs.
            item.parkingTariffModel?.apply {
                Spacer(modifier = Modifier.height(20.dp))
                SelectionRow(
                    label = stringResource(R.string.parking_zone_and_period_key),
                    value = parkingTariffsState.value?.selectedZone?.name?.let {
                        "$it - ${
                            parkingTariffsState.value?.title ?: ""
                        }"
                    },
                    onClick = { listener.callChooserScreen(this@apply, parkingTariffsState.value) }
                )
            }
            // The details container counts as opened when moreDetailsList has entries, and
            // toggling it is left to listener.openDebtDetails.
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
            // When setSavedNotesCount is set, notesCount is the total text length of all saved
            // params except the notes param. For example, values "1234" and "56" plus notes "abc"
            // give 9 - 3 = 6.
            if (item.hasNotes) {
                var notesCount = 0
                if (item.setSavedNotesCount) {
                    var counter: Int = 0
                    item.savedParams.values.forEach {
                        counter += it.value.toString().length
                    }
                    notesCount = counter - (item.savedParams["notes"]?.value?.toString()?.length ?: 0)
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The limit defaults to 140 characters, and suggestions are passed only when the
                // item allows them. Text changes go through
                // searchViewModel.saveNotesAfterFieldEnabled, which receives the notesText state.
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
            // Builds chooser entries from the plans. A period of "1" uses the singular resource,
            // and any other period fills %s in the plural one, so "6" gives the six-month text.
            item.tariffPlanAndTermChooser?.apply {
                Spacer(modifier = Modifier.height(20.dp))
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
                // devisCount 0 means one device and 1 means two devices. It lives only as long as
                // this block stays in composition.
                val devisCount = remember {
                    mutableStateOf(0)
                }
                // When no duration has been observed yet, the first plan is used and posted to the
                // view model. postValue delivers it later, so this fallback can run on more than
                // one composition before the observed state catches up.
                val selectedTvPlan =
                    selectedTvPlanState.value ?: payDurationList.first().also {
                        searchViewModel.selectedDuration.postValue(
                            it
                        )
                    }
                // This is null when the selected id matches no plan, and then the rows below that
                // need plan details are skipped.
                val selectedPlanDetails = this.find { it.planId == selectedTvPlan.id }
                // Keyed on the plan, so this fills the amount with the plan total when this block
                // enters composition or the plan changes. After that, the device rows set the amount.
                LaunchedEffect(selectedPlanDetails?.planId) {
                    selectedPlanDetails?.total?.let {
                        amountTextField.value = it.toString()
                        devisCount.value = 0
                    }
                }
                // The payment params are rewritten on every composition, so they always match the
                // displayed plan and device choice: DeviceCount is "1" for index 0 and "2"
                // otherwise.
                item.paymentParam["PlanId"] = selectedPlanDetails?.planId ?: ""
                item.paymentParam["DeviceCount"] = when (devisCount.value) {
                    0 -> "1"
                    else -> "2"
                }
                // The term row appears only when the selected plan has a title, and a click opens
                // the chooser with the entries built above.
                selectedTvPlan.title?.let {
                    ItemWithIconAndRightArrow(
                        label = stringResource(R.string.choose_term_key),
                        imageName = null,
                        subLabel = it,
                        showArrow = true,
                        onClick = {
                            listener.callChooserScreen(payDurationList, context)
                        }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // The services row is informational, with no click handler passed.
                ItemWithIconAndRightArrow(
                    label = stringResource(R.string.services_key),
                    imageName = null,
                    subLabel = selectedPlanDetails?.services ?: "")
                Spacer(modifier = Modifier.height(12.dp))
                // Selecting one device sets the amount to the plan total and resets devisCount.
                // Any ".00" in the formatted total is removed from the label.
                selectedPlanDetails?.total?.let {
                    val oneDeviceTotal = it.toDouble()
                    val devicesState = devisCount.value == 0
                    RowWithSelectedButton(
                        subtitle = "${stringResource(R.string._1_device_key)} - ${
                            oneDeviceTotal.getFormattedValue().replace(".00", "")
                        } ${stringResource(R.string.amd_key)}",
                        image = null,
                        isChecked = devicesState,
                        roundedBottom = false,
                        showTopSpacing = true,
                        onClick = {
                            amountTextField.value = oneDeviceTotal.toString()
                            devisCount.value = 0
                        }
                    )
                }
                // The two-device option appears only when the plan has a second-device total, and
                // selecting it sets the amount to that total.
                selectedPlanDetails?.totalSecondDevice?.let {
                    val twoDeviceTotal = it.toDouble()
                    RowWithSelectedButton(
                        subtitle = "${stringResource(R.string._2_device_key)} - ${
                            twoDeviceTotal.getFormattedValue().replace(".00", "")
                        } ${stringResource(R.string.amd_key)}",
                        image = null,
                        isChecked = devisCount.value == 1,
                        showDivider = false,
                        onClick = {
                            amountTextField.value = twoDeviceTotal.toString()
                            devisCount.value = 1
                        }
                    )

                }
            }
            Spacer(modifier = Modifier.height(20.dp))

            // The amount input is not shown for transfers between accounts, so the amount stays as
            // the effects and blocks above set it. Typed changes come back through the setters,
            // while commission edits are kept only when showCommision is true.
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
            // Receives the same texts, the same commission pair and setters for the amount and
            // secondary amount, so actions in the pay section can change the amount shown above.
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
    // Drawn after the column, so the overlay can appear even when the form content is hidden. It
    // is suppressed while the outgoing account chooser is showing, and the item's loading text is
    // used when it has one.
    if ((loadingFlag == true || loadingFlagSecond == true) && paymentViewModel.showOutComingAccountChooser.value != true) {
        SetLoadingView(
            visible = true,
            textRes = item?.loadingText ?: R.string.please_wait_key
        )
    }
}
