/*
 * Builds the Compose payment screen and the plain functions that check an entered payment and hand
 * it on. PaymentFragmentView observes LiveData from PaymentViewModel and SearchPaymentViewModel.
 * It writes the chosen currency, parking tariff, repayment period or type and agreement into the
 * shared BasePaymentItem's paymentParam map, then lays out a Scaffold, an edit-favorite bottom
 * sheet and an outgoing-account dialog. SetPaySection re-runs effects whenever the sources,
 * currency or amount change, which recompute currency, button text and rate info and start server
 * checks. It then shows either the between-account transfer form (SetAmount) or tabs for an Idram
 * payment and a rocket line payment (SetRocketPayment, then PayAfterChooser or PayMonthlyChooser).
 * The validators onPayClicked, onVisaDirectPayClicked, validateAndSubmitPayment and onPayClick
 * stop at the first failed rule with a dialog; otherwise they fill paymentParam in place and pass
 * the same item to a payment callback.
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
import am.idram.library.payment_screen.data.ParkingTariffs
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
import am.idram.library.util.IDPAY_SERVICE_NEW_ID
import am.idram.library.util.RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID
import am.idram.library.util.VISA_DIRECT_TRANSFER_SERVICE_ID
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

// Bottom sheet that edits a favorite's name.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoriteEditNameView(
    onSaveClick: (String) -> Unit,
    editState: State<Boolean>?,
    onClose: () -> Unit,
    state: SheetState,
    favoriteId: Int?=null
) {

    // hide() on the sheet state is a suspend function, so dismissal needs a coroutine scope tied
    // to this composition; the scope is cancelled when the sheet leaves the composition.
    val scope = rememberCoroutineScope()

    // Hides the sheet, then reports the close.
    val onDismissRequest = remember(scope, state, onClose) {
        {
            // The remember keys (scope, state, onClose) rebuild this lambda only when one of them
            // changes, so the sheet and the close button share one stable dismiss action.
            scope.launch {
                // hide() suspends until the hide animation ends, so onClose below runs only after
                // the sheet is fully out of view.
                state.hide()
                // In PaymentFragmentView this is closeEditFavorite, which sets expanded to false
                // and clears openEditFavorite so the sheet is not composed again.
                onClose()
            }
        }
    }

    // Both a system dismiss (back press or tap outside) and the close button inside EditFavorite
    // go through the same onDismissRequest, so they hide the sheet and report the close in the
    // same order.
    ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest()
        },
        modifier = Modifier
            .fillMaxSize(),
        sheetState = state,
        shape = RectangleShape,
        containerColor = colorResource(id = R.color.static_2),
        dragHandle = {},
        contentWindowInsets = { WindowInsets.captionBar },
    ) {
        // Saving only forwards the name; the sheet is not hidden here. PaymentFragmentView hides
        // it once paymentViewModel.closeEditFavorite becomes true. editState drives the loading
        // indicator during the save.
        EditFavorite(null, onCloseClick = {
            onDismissRequest()
        }, onSave = { name ->
            onSaveClick.invoke(name)
        }, isLoading = editState)
    }

}

/**
 * Pay-after rocket line form, fed by SetRocketPayment with the terms whose paymentType is 1. It
 * picks the terms whose [minAmount, maxAmount] range holds the entered amount and shows an info
 * line with the lowest minimum of all terms. It shows a RocketLineChooser with that term's dates
 * and an orange button that checks notes and the chooser before sending the payment through
 * makeRocketLinePayment.
 */
@Composable
fun PayAfterChooser(modifier: Modifier = Modifier,
                    rocketLineTermsData: List<RocketLineTermsData>,
                    enteredAmount: Double,
                    enteredMoney: String,
                    serviceAmount: String?,
                    tipAmount: Double?,
                    item: BasePaymentItem?,
                    makeRocketLinePayment: (BasePaymentItem) -> Unit,
                    note: String? = null,
                    notifyDialog: ((String, String?, String,String?,(()->Unit)?, (()->Unit)?)->Unit)?) {
    // The context resolves format strings inside the composition and, later, inside the button's
    // click lambda, where stringResource cannot be used.
    val context = LocalContext.current
    // An empty terms list shows nothing. After the loop, lowestMinAmount holds the lowest
    // minAmount of all terms, which the info text shows.
    if (rocketLineTermsData.isEmpty()) return
    // Starting from the first element lets the minOf in the loop work without a sentinel value.
    var lowestMinAmount =  rocketLineTermsData[0].minAmount
    // The button is enabled only when the amount falls inside some term's range (both ends
    // inclusive) and is no higher than the available limit. A missing limit counts as 0.0, so it
    // always disables. Example: terms 1000..5000 and 5001..20000 with amount 6000 select the
    // second term; a limit of 10000 enables the button, a limit of 5000 does not.
    var enableButton = false
    // Holds the term whose dates the chooser shows and whose zero-rate dates decide the tip
    // confirmation below.
    var selectedTerms: RocketLineTermsData? = null
    // Only RocketLineChooser's callback sets this to true; the button refuses to pay while it is
    // false.
    var isChooserTouched = false
    // The loop does not stop at the first match, so when ranges overlap, the last matching term
    // wins and its limit check sets enableButton.
    rocketLineTermsData.forEach {
        lowestMinAmount = minOf(lowestMinAmount, it.minAmount)
        if(enteredAmount >= it.minAmount && enteredAmount <= it.maxAmount){
            enableButton = enteredAmount <= (item?.rocketLineData?.rocketLineLimit?.availableLimit?:0.0)
            selectedTerms = it
        }
    }
    // With the button disabled the chooser still needs dates, so it falls back to the first term.
    // That term is not guaranteed to contain the amount.
    if(!enableButton) selectedTerms = rocketLineTermsData[0]

    // Info row: a small warning-tinted icon next to the text about the lowest minimum amount.
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Icon(
            painter = painterResource(R.drawable.ic_info_tiny),
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            tint = colorResource(R.color.warning)
        )
        Spacer(Modifier.width(5.dp))
        // The format arguments are the lowest minAmount run through formatMoney and
        // getFormattedValue, followed by the currency label string.
        Text(context.getString(R.string.rocket_line_annuity_payment_option_info_key,
                               lowestMinAmount.formatMoney().getFormattedValue(),
                               context.getString(R.string.amd_key)),
             style = CustomTextStyles.text12Neutral5.textStyleWithColor(), modifier = Modifier.offset(y = (-3).dp))

    }
    // Gap between the info row and the chooser.
    Spacer(Modifier.height(20.dp))

    // The chooser gets an empty list when the chosen term has no datesList.
    val datesList = selectedTerms?.datesList?: listOf()

    // enableButton is passed on so the chooser can reflect the same availability as the button;
    // any touch on it marks the chooser as used.
    RocketLineChooser(datesList, enableButton, modifier, enteredAmount, item){isChooserTouched = true}

    // Gap between the chooser and the pay button.
    Spacer(Modifier.height(30.dp))
    // OrangeButton gets its click handler, a plain Modifier, the label, the enabled flag and null,
    // in that order; enableButton keeps the click from firing outside a valid range.
    OrangeButton(
        {
            // Notes come first. A required note that is null or empty stops with a fill-all-fields
            // dialog. Otherwise a non-null note is added to the item. This happens before the
            // chooser check, so a later stop leaves the note already added.
            if (item != null && item.hasNotes) {
                if (item.isNotesRequired) {
                    if (TextUtils.isEmpty(note)) {
                        notifyDialog?.invoke(context.getString(R.string.please_fill_all_fields_correctly_key),null,context.getString(R.string.ok_key),null,null,null)
                        return@OrangeButton
                    } else {
                        if (note != null) item.addNotes(note)
                    }
                } else {
                    if (note != null) item.addNotes(note)
                }
            }

            // The loading text is set even when the chooser check below then stops the payment.
            item?.loadingText = R.string.please_wait_key

            // Paying needs an item, a date picked by the chooser (stored on
            // item.selectedRocketLineDate) and at least one touch of the chooser; if any is
            // missing, a dialog asks the user to pick an option.
            if (item == null || item.selectedRocketLineDate == null || !isChooserTouched) {
                notifyDialog?.invoke(context.getString(R.string.please_select_rocket_line_option_key),null,context.getString(R.string.ok_key),null,null,null)
                return@OrangeButton
            }
            // Zero-rate options are searched only in the terms picked above, not in every term
            // passed in.
            val zeroRateItems = selectedTerms?.datesList?.filter { it.interestRate == 0.0 }
            // The confirmation and the direct path send the same payment.
            val submitPayment: () -> Unit = {
                item.paymentParam["Amount"] = if(item.isGeorgianNumberService) (item.rate ?: 0.0)*(enteredAmount) else enteredMoney

                item.paymentParam["Currency"] = item.chosedCurrency
                if (item.isGasPayment == true && (enteredAmount > 0 || serviceAmount.toString().length > 0)) {
                    // For gas payments the Amount sent excludes the service part. Example:
                    // enteredAmount 10000 and serviceAmount "1500" give Amount 8500.0, and
                    // ServiceAmount holds "1500" through formatToDecimal; a non-numeric
                    // serviceAmount counts as 0.0.
                    item.paymentParam["Amount"] =  enteredAmount - (serviceAmount?.toDoubleOrNull() ?: 0.0)
                    // This overwrites the Amount written just above for every gas payment that
                    // passes the condition. Other services keep either rate times amount (Georgian
                    // number services, e.g. rate 0.3 and 100 give 30.0) or the raw enteredMoney
                    // string.
                    item.paymentParam["ServiceAmount"] =  serviceAmount.toString().formatToDecimal()
                }
                item.tipAmount = tipAmount?:0.0
                item.selectedRocketLineDate?.rocketLineType = 1
                item.selectedRocketLineDate?.paymentType = "1"
                item.totalAMount = enteredAmount.formatMoney()

                item.collectAdditionalData()
                makeRocketLinePayment(item)
            }

            if (!zeroRateItems.isNullOrEmpty() && tipAmount != 0.0) {//a 0% interest option is offered while a tip is set: ask for confirmation
                // The confirm button runs submitPayment and cancel does nothing. A null tipAmount
                // also counts as set, because null != 0.0 is true.
                notifyDialog?.invoke(context.getString(R.string.rocket_line_zero_info_tip_key),
                                     null,
                                     context.getString(R.string.confirm_key),
                                     context.getString(R.string.cancel_key),
                                     submitPayment,
                                     null)
                // Returning here leaves the payment to the confirm action alone, so it is never
                // sent twice.
                return@OrangeButton
            }
            // Direct path when no zero-rate option is offered or the tip is exactly 0.0.
            submitPayment()
        }, Modifier, stringResource(R.string.proceed_to_payment_key), enableButton, null)

    // Bottom gap below the pay button.
    Spacer(Modifier.height(20.dp))
}

/**
 * Reads the current value of the label state; returns null when no label has been received.
 */
private fun getLabelState(labelReceivedState: State<String?>): String? {
    return labelReceivedState.value
}

/**
 * Reads the calculated-amount text that onPayClick appends to the selected date's
 * calculatedAmountInfo.
 */
private fun getLabelValue(calculatedAmountInfoState: State<String?>): String? {
    return calculatedAmountInfoState.value
}

/**
 * Each call returns a new, unremembered state holder; a caller that needs it across recompositions
 * must wrap it in remember.
 */
private fun createSelectedDateState(rocketLineDate: RocketLineDate?): MutableState<RocketLineDate?> {
    return mutableStateOf(rocketLineDate)
}

/**
 * Returns a new float state for the month slider position, with the same remember rule as
 * createSelectedDateState.
 */
private fun createSliderPositionState(value: Float): MutableFloatState {
    return mutableFloatStateOf(value)
}

/**
 * Reads the raw float, which may lie between two month positions until it is rounded.
 */
private fun getSliderPosition(mutableFloatState: MutableFloatState): Float {
    return mutableFloatState.floatValue
}

/**
 * Writes the raw slider float; onMonthSliderValueChange rounds it afterwards.
 */
private fun setSliderPosition(mutableFloatState: MutableFloatState, value: Float) {
    mutableFloatState.floatValue = value
}

// Stores the chosen month position and date, then recalculates the annuity for it.
private fun onMonthSliderValueChange(
    paymentItem: BasePaymentItem?,
    objectRef: Ref.ObjectRef<RocketLineTermsData?>,
    state: MutableState<RocketLineDate?>,
    paymentViewModel: PaymentViewModel,
    amount: Double,
    mutableFloatState: MutableFloatState,
    value: Float
): Unit {
    // The raw position is stored first so that the rounded month index below comes from the same
    // value the slider shows.
    setSliderPosition(mutableFloatState, value)
    // roundToInt rounds half up, so 2.5 and 2.6 both give month position 3 and 2.4 gives 2.
    paymentItem?.selectedRockedLineMonthPosition = getSliderPosition(mutableFloatState).roundToInt()
    if (paymentItem != null) {
        // objectRef.element must already hold the terms when the slider moves; a null element or
        // an index outside datesList throws here.
        val arrayList = objectRef.element!!.datesList
        paymentItem.selectedRocketLineDate = arrayList?.get(value.roundToInt())
    }
    // The same rounded index picks the date for the screen state, so item.selectedRocketLineDate
    // and state.value point to the same date.
    val datesList = objectRef.element!!.datesList
    state.value = datesList?.get(value.roundToInt())
    // The annuity is recalculated from the newly chosen date and the amount each time the slider
    // moves.
    paymentViewModel.calculateAnuientyRocketLine(state.value, amount)
    // Returns Unit explicitly so the function matches a Unit-returning slider callback.
    return Unit
}

/**
 * Submits a monthly rocket line payment: it checks notes, then asks for confirmation when a
 * zero-interest date exists and optionalAmount is positive, otherwise it fills the parameters and
 * calls callback at once. The confirmed branch repeats the same steps, so a change to one branch
 * must be copied to the other.
 */
private fun onPayClick(
    paymentItem: BasePaymentItem?,
    textReceived: String?,
    confirmationInfo: Function6<String?, Any?, String?, String?, (() -> Unit)?, Any?, Unit>?,
    context: Context,
    objectRef: Ref.ObjectRef<RocketLineTermsData?>,
    optionalAmount: Double?,
    amount: Double,
    serviceAmount: String?,
    amountText: String,
    labelValueState: State<String>,
    callback: Function1<BasePaymentItem, Unit>
): Unit {
    // Required notes that are null or empty stop the payment with a dialog; notes that are not
    // required are added only when non-null.
    if (paymentItem != null && paymentItem.hasNotes) {
        if (paymentItem.isNotesRequired) {
            if (!TextUtils.isEmpty(textReceived)) {
                textReceived?.let { paymentItem.addNotes(it) }
            } else {
                confirmationInfo?.invoke(
                    context.getString(R.string.please_fill_all_fields_correctly_key),
                    null,
                    context.getString(R.string.ok_key),
                    null,
                    null,
                    null
                )
                // Stops before any payment parameter is written.
                return Unit
            }
        } else {
            textReceived?.let { paymentItem.addNotes(it) }
        }
    }
    // True when any date of the held terms has an interest rate of exactly 0.0; a null element or
    // null datesList gives false.
    val hasZeroInterestDates = objectRef.element?.datesList?.filter { it.interestRate == 0.0 }?.isNotEmpty() == true
    // A zero-interest term with a positive optional amount needs the user's confirmation first.
    if (!(hasZeroInterestDates && (optionalAmount ?: 0.0) > 0.0)) {
        // From here on this branch matches the confirm action below step for step.
        paymentItem?.loadingText = R.string.please_wait_key

        paymentItem?.paymentParam?.let {
            // Georgian number services send rate times amount as a Double (missing rate counts as
            // 0.0); all others send the amountText string unchanged.
            it["Amount"] = if (paymentItem.isGeorgianNumberService) (paymentItem.rate ?: 0.0) * amount else amountText
            // The currency goes in beside the amount only when paymentParam is non-null.
            it["Currency"] = paymentItem.chosedCurrency
        }
        // Gas payments replace Amount with amount minus the service part. Example: 12000 and
        // "2000" give 10000.0; a non-numeric serviceAmount subtracts nothing.
        if (paymentItem?.isGasPayment == true && (amount > 0.0 || serviceAmount.toString().isNotEmpty())) {
            val paymentParam = paymentItem.paymentParam
            paymentParam["Amount"] = amount - (serviceAmount?.toDoubleOrNull() ?: 0.0)
            paymentParam["ServiceAmount"] = formatToDecimal(serviceAmount.toString())
        }
        // Marks the chosen date as a monthly option: rocketLineType 2 and paymentType "2", the
        // counterparts of 1 and "1" in PayAfterChooser.
        paymentItem?.selectedRocketLineDate?.also { rocketLineDate ->
            rocketLineDate.rocketLineType = 2
            rocketLineDate.paymentType = "2"
            // The info text is the calculated label, a space, the currency string and a trailing
            // space.
            rocketLineDate.calculatedAmountInfo = getLabelValue(labelValueState) + " " + context.getString(R.string.amd_key) + " "
        }
        // totalAMount stores the amount as formatted money, not the raw Double.
        paymentItem?.totalAMount = amount.formatMoney()
        // The callback runs only for a non-null item, so a null paymentItem ends here silently.
        paymentItem?.let { callback.invoke(it) }
    } else {
        // Confirmation dialog: the positive button runs the deferred submission below; the
        // negative button has no action.
        confirmationInfo?.invoke(
            context.getString(R.string.rocket_line_zero_info_tip_key),
            null,
            context.getString(R.string.confirm_key),
            context.getString(R.string.cancel_key),
            {
                // The same steps as the direct branch, delayed until the user confirms.
                paymentItem?.loadingText = R.string.please_wait_key

                // Same Amount and Currency rule as the direct branch.
                paymentItem?.paymentParam?.let {
                    it["Amount"] = if (paymentItem.isGeorgianNumberService) (paymentItem.rate ?: 0.0) * amount else amountText
                    it["Currency"] = paymentItem.chosedCurrency
                }
                // Same gas adjustment as the direct branch.
                if (paymentItem?.isGasPayment == true && (amount > 0.0 || serviceAmount.toString().isNotEmpty())) {
                    val paymentParam = paymentItem.paymentParam
                    paymentParam["Amount"] = amount - (serviceAmount?.toDoubleOrNull() ?: 0.0)
                    paymentParam["ServiceAmount"] = formatToDecimal(serviceAmount.toString())
                }
                // Same monthly marking of the selected date as the direct branch.
                paymentItem?.selectedRocketLineDate?.also { rocketLineDate ->
                    rocketLineDate.rocketLineType = 2
                    rocketLineDate.paymentType = "2"
                    rocketLineDate.calculatedAmountInfo = getLabelValue(labelValueState) + " " + context.getString(R.string.amd_key) + " "
                }
                // Same formatted total and callback as the direct branch.
                paymentItem?.totalAMount = amount.formatMoney()
                paymentItem?.let { callback.invoke(it) }
            },
            null
        )
    }
    // Explicit Unit return to match the declared type.
    return Unit
}

/**
 * Root of the payment screen. It observes the view models, keeps a working payment item and copies
 * chooser and parking selections into its paymentParam map. It draws the Scaffold through
 * paymentScaffoldContent and paymentScaffoldBody, then adds the favorite-name sheet and the
 * outgoing-account dialog on top. Most state is read on every recomposition; only a few flags are
 * remembered or saved.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaymentFragmentView(
    openFragmentListener: OpenFragmentListener,
    paymentViewModel: PaymentViewModel,
    item: BasePaymentItem?,
    paymentSourceViewModel: PaymentSourceViewModel,
    showDialog: (
        title: String,
        message: String?,
        posLabelButton: String,
        negLabelButton: String?,
        posAction: (() -> Unit)?,
        negAction: (() -> Unit)?,
    ) -> Unit,
    makePayment: (itemToPay: BasePaymentItem) -> Unit,
    makeRocketLinePayment: (itemToPay: BasePaymentItem) -> Unit,
    searchPaymentViewModel: SearchPaymentViewModel,
    payAndTransferViewModel: PayAndTransferViewModel,
    openWebViewActivity: (url: String) -> Unit,
    groupsViewModel: GroupsViewModel?,
    taxesPaymentViewModel: TaxesPaymentViewModel? = null,
    onSourceChanged: (PaymentSource) -> Unit = {},
    onRepaymentSourceChanged: (PaymentSource) -> Unit = {},
    onChooserCallback: (ChooserCallBeckType) -> Unit = {},
    onSourceSelected: (PaymentSource) -> Unit = {},
    openFine: () -> Unit,
    onFineDismiss: () -> Unit = {},
    openChooser: () -> Unit = {},
) {
    // The currency chooser publishes under the "CurrencyKey" entry of the mapped LiveData.
    val selectedCurrency = searchPaymentViewModel.getMappedLiveData("CurrencyKey").observeAsState()
    // Re-runs whenever the chosen currency changes. The fallback order is the chosen title, then
    // the item's current currency, then "AMD".
    LaunchedEffect(selectedCurrency.value) {
        item?.chosedCurrency = selectedCurrency.value?.title ?: item?.chosedCurrency ?: "AMD"
    }
    // Remembered starting height of the currency area, handed to the body, which may change it.
    val currencyHeight = remember { mutableStateOf(140.dp) }
    val isFavoriteState = paymentViewModel.isFavoriteLiveData.observeAsState()
    // Notes are re-read from the view model on every recomposition, not cached.
    val notes = paymentViewModel.getNotes(LocalContext.current)

    // The loader and endless-loading states are handed to the body unchanged.
    val loaderState = paymentViewModel.loaderState.observeAsState()
    val isLoaded = paymentViewModel.endlessLoadingState.observeAsState()

    // The selected duration, chosen in the term chooser, is handed to the body.
    val selectedDuration = searchPaymentViewModel.selectedDuration.observeAsState()

    // closeEditFavorite drives the sheet-closing effect below; openEditFavorite forces the sheet
    // open or closed.
    val closeEditFavorite = paymentViewModel.closeEditFavorite.observeAsState()
    val openEditFavorite = paymentViewModel.openEditFavorite.observeAsState()
    // A payment item from the search view model takes priority over the item passed in.
    val paymentItem = searchPaymentViewModel.paymentItem.observeAsState().value

    // mutableItem is a plain local, rebuilt on every recomposition from the two sources above.
    var mutableItem: BasePaymentItem? = paymentItem ?: item
    val updateFullData = paymentViewModel.updateFullData.observeAsState()
    // A non-zero updateFullData makes this pass read the search view model's item again. The flag
    // is then reset to 0 within the composition, so the following recomposition skips this branch.
    if (updateFullData.value != 0) {
        mutableItem = searchPaymentViewModel.paymentItem.observeAsState().value
        paymentViewModel.updateFullData.value = 0
    }

    // Any non-null commission update on a Visa Direct transfer resets the PaymentViewModel flag,
    // so the next pay click runs checkVisaDirect again in onVisaDirectPayClicked instead of
    // paying.
    val commissionUpdated = searchPaymentViewModel.commissionUpdated.observeAsState()
    if (commissionUpdated.value != null) {
        if (mutableItem?.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID) {
            paymentViewModel.commissionUpdated = false
        }
    }

    // The body gets 40% of the screen height; e.g. an 800dp screen gives 320dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp * 0.4f
    val focusManager = LocalFocusManager.current
    // A tap anywhere on the screen clears focus and so closes the keyboard. With the key Unit, the
    // gesture detector is not restarted on recomposition and keeps the focusManager it captured
    // first.
    val modifier = Modifier.pointerInput(Unit) {
        detectTapGestures(
            onTap = {
                focusManager.clearFocus()
            }
        )
    }

    // The item chosen for the favorite edit survives configuration changes and starts as the
    // working item of the first composition.
    val editFavorite = rememberSaveable {
        mutableStateOf(mutableItem)
    }

    // The sheet starts expanded only when closeEditFavorite is exactly false; null or true start
    // it closed.
    val expanded = rememberSaveable { mutableStateOf(closeEditFavorite.value == false) }
    // Any non-null openEditFavorite overrides expanded on every recomposition. closeEditFavorite
    // therefore posts null to it, so a stale true does not reopen the sheet.
    val expandValue = openEditFavorite.value
    if (expandValue != null) {
        expanded.value = expandValue
    }

    // The gas service amount text survives configuration changes and is handed to the body.
    val sendAmount = rememberSaveable { mutableStateOf("") }

    // Runs once when the composable enters the composition: it fills the service amount from the
    // item's amountServiceGas through formatToDecimal, or else keeps what was saved.
    LaunchedEffect(true) {
        sendAmount.value = if (mutableItem?.amountServiceGas != null) {
            formatToDecimal(mutableItem?.amountServiceGas ?: "").toString()
        } else {
            sendAmount.value
        }
    }

    // Two saved visibility flags for dialogs that the body shows.
    val dialogVisible = rememberSaveable { mutableStateOf(false) }
    val secondDialogVisible = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current

    // A parking tariff picked in the chooser arrives through this LiveData.
    val selectedParking =
        searchPaymentViewModel.selectedParkingChooserItem.observeAsState()
    val selectedTariff = selectedParking.value

    // Runs once per newly selected tariff. It writes the tariff's internal id under "Id" ("" when
    // missing) and asks for a parking check with the current parameters (an empty map when there
    // is no item).
    LaunchedEffect(selectedTariff) {
        val tariff = selectedParking.value
        if (tariff != null) {
            mutableItem?.paymentParam?.put("Id", tariff.internalID ?: "")
            paymentViewModel.checkParkingPayment(
                IdramServiceCheckRequestModel(
                    mutableItem?.paymentParam ?: mutableMapOf(),
                    serviceId = mutableItem?.serviceId
                )
            )
        }
    }

    // Without a key argument the mapped LiveData gives the default chooser selection, which serves
    // both the repayment and the agreement lists.
    val chooserState = searchPaymentViewModel.getMappedLiveData().observeAsState()

    // Re-runs whenever the chooser selection changes, including the default selection posted from
    // inside this effect.
    LaunchedEffect(chooserState.value) {
        // Period / repayment type handling; the agreement id below is set in every case
        run repayment@{
            // Without a working item the repayment block is skipped, but the agreement step below
            // still runs and finds nothing to set.
            val update = mutableItem ?: return@repayment
            // Tax payments store the period under "Period", taking the chosen id, else the first
            // repayment entry's id, else "", both in paymentParam and in savedParams.
            if (update.taxesPayment) {
                if (chooserState.value != null && update.repaymentList != null) {
                    update.paymentParam["Period"] =
                        chooserState.value?.id ?: update.repaymentList?.first()?.id ?: ""

                    update.savedParams.put(
                        "Period", PaymentFieldModel(
                            "Period",
                            chooserState.value?.id ?: update.repaymentList?.first()?.id ?: ""
                        )
                    )

                    // needUpdate allows one check per arming: it is reset right after the check,
                    // so later period changes do not call checkTaxesType until something sets it
                    // again.
                    if (taxesPaymentViewModel != null && taxesPaymentViewModel.needUpdate) {
                        taxesPaymentViewModel.checkTaxesType(
                            IdramServiceCheckRequestModel(
                                update.paymentParam,
                                serviceId = update.serviceId
                            )
                        )
                        taxesPaymentViewModel.needUpdate = false
                    }
                }
            } else {
                // For loans, a selected repay type that differs from the one in paymentParam
                // updates loanRepaymentType and RepayType and asks for a repayment-type check; the
                // return then skips the default-selection step.
                if (chooserState.value != null && update.repaymentList != null) {
                    val param = update.paymentParam["RepayType"]?.toString()
                    if (param != chooserState.value?.id) {
                        update.loanRepaymentType = chooserState.value?.id
                        update.paymentParam["RepayType"] =
                            chooserState.value?.id ?: update.repaymentList?.first()?.id ?: ""
                        payAndTransferViewModel.checkRepaymentType(
                            IdramServiceCheckRequestModel(
                                update.paymentParam,
                                serviceId = update.serviceId
                            )
                        )
                        return@repayment
                    }
                }

                // With a repayment list but no selection yet, the first option is posted as the
                // default. Posting changes chooserState, so this effect runs again and that pass
                // sends the RepayType check.
                if (update.repaymentList != null && chooserState.value == null) {
                    val liveData = searchPaymentViewModel.selectedChooserItem["DEFAULT"]
                            as MutableLiveData<ChooserDataClass?>?
                    liveData?.postValue(update.repaymentList?.first())
                }
            }
        }

        // AgreementId uses the same chooser selection as RepayType, falling back to the first
        // agreement and then to ""; it is written even after the early return above.
        val agreementItem = mutableItem
        if (agreementItem?.agreementList != null) {
            agreementItem.paymentParam["AgreementId"] =
                chooserState.value?.id ?: agreementItem.agreementList?.firstOrNull()?.id ?: ""
        }
    }

    // The top bar gets expanded so it can open the favorite sheet; the body gets the Scaffold's
    // padding values together with all screen state and callbacks.
    Scaffold(
        topBar = {
            paymentScaffoldContent(
                mutableItem,
                modifier,
                openFragmentListener,
                isFavoriteState,
                groupsViewModel,
                expanded
            )
        }
    ) { values ->
        paymentScaffoldBody(
            modifier,
            screenHeight,
            paymentViewModel,
            mutableItem,
            currencyHeight,
            item,
            taxesPaymentViewModel,
            context,
            notes,
            editFavorite,
            searchPaymentViewModel,
            dialogVisible,
            secondDialogVisible,
            openFragmentListener,
            showDialog,
            openWebViewActivity,
            onChooserCallback,
            makePayment,
            makeRocketLinePayment,
            paymentSourceViewModel,
            onSourceChanged,
            onRepaymentSourceChanged,
            openFine,
            onFineDismiss,
            chooserState,
            selectedParking,
            selectedDuration,
            sendAmount,
            loaderState,
            isLoaded,
            values,
            openChooser
        )
    }

    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // When closeEditFavorite turns true, the sheet is hidden, expanded is cleared, and the flag is
    // posted back to null so a later true is seen as a new change.
    LaunchedEffect(closeEditFavorite.value) {
        if (closeEditFavorite.value == true) {
            sheetState.hide()
            expanded.value = false
            paymentViewModel.closeEditFavorite.postValue(null)
        }
    }

    // The sheet is composed only while expanded is true and a GroupsViewModel exists.
    if (expanded.value) {
        if (groupsViewModel != null) {
            // The groups loader starts as false before its LiveData emits.
            val favoriteLoaderState = groupsViewModel.loaderState.observeAsState(false)
            // Save passes the working item, the groups view model, the saved favorite item and the
            // new name to onFavoriteNameChanged; close goes through closeEditFavorite.
            FavoriteEditNameView(
                { name -> onFavoriteNameChanged(mutableItem, groupsViewModel, editFavorite, name) },
                favoriteLoaderState,
                { closeEditFavorite(paymentViewModel, expanded) },
                sheetState
            )
        }
    }

    // The outgoing-account dialog shows only while the flag is exactly true; null counts as
    // hidden.
    val outgoingChooserVisible =
        paymentViewModel.showOutComingAccountChooser.observeAsState().value == true

    // Closing the dialog from outside posts false through hideOutgoingAccountChooserOnDismiss, the
    // same effect as the close inside its content.
    BottomDialog(
        outgoingChooserVisible,
        content = {
            paymentBottomDialogContent(
                paymentViewModel,
                searchPaymentViewModel,
                onSourceSelected,
                onSourceChanged,
                onRepaymentSourceChanged
            )
        },
        onClose = { hideOutgoingAccountChooserOnDismiss(paymentViewModel) }
    )
}

/**
 * Selects option 0 and writes the amount as Double.toString, e.g. 1500.0 becomes "1500.0".
 */
fun selectZeroAmount(amount: Double, indexState: MutableState<Int>, textState: MutableState<String>) {
    setSelectedIndex(indexState, 0)
    setTextState(textState, amount.toString())
}

/**
 * Same as selectZeroAmount but selects option 1.
 */
fun selectOneAmount(amount: Double, indexState: MutableState<Int>, textState: MutableState<String>) {
    setSelectedIndex(indexState, 1)
    setTextState(textState, amount.toString())
}

/**
 * Reads which option is selected.
 */
private fun getSelectedIndex(state: MutableState<Int>): Int {
    return state.value
}

/**
 * Stores the selected option index.
 */
private fun setSelectedIndex(state: MutableState<Int>, index: Int) {
    state.value = index
}

/**
 * Opens the term chooser with TO_DURATION as the target and the title from getIdramString; it
 * shares the tag "fragmentOpenChooserTag" with the other chooser openers in this file.
 */
fun openTermChooser(listener: OpenFragmentListener, context: Context, list: List<ChooserDataClass>) {
    listener.openFragment(
        OpenChooserFragment.newInstance(
            list,
            SetSelectedValueEnum.TO_DURATION,
            context.getIdramString(R.string.choose_term_key)
        ), "fragmentOpenChooserTag"
    )
}

/**
 * Forwards to the primary text state.
 */
fun onFirstTextChanged(state: MutableState<String>, s: String) {
    setTextState(state, s)
}

/**
 * Forwards to the secondary text state.
 */
fun onSecondTextChanged(state: MutableState<String>, s: String) {
    setSecondaryTextState(state, s)
}

/**
 * Despite its name, this writes to the primary text state.
 */
fun onSecondaryTextChanged(state: MutableState<String>, s: String) {
    setTextState(state, s)
}

/**
 * Forwards to the secondary text state.
 */
fun onSecondaryTextChangedAlt(state: MutableState<String>, s: String) {
    setSecondaryTextState(state, s)
}

/**
 * Ignores text unless the held item is a gas payment, so a null item also leaves the state
 * unchanged.
 */
fun onGasPaymentTextChanged(
    holder: Ref.ObjectRef<BasePaymentItem?>,
    state: MutableState<String>, s: String,
) {
    if (holder.element?.isGasPayment == true) setGasState(state, s)
}

/**
 * The value stored under "Email" is what the ticket checks in onPayClicked and
 * onVisaDirectPayClicked read and match against the email pattern.
 */
fun onEmailEntered(holder: Ref.ObjectRef<BasePaymentItem>, s: String) {
    holder.element.paymentParam["Email"] = s
}

/**
 * The text field and the displayed total debt are updated together; the debt is the parsed amount
 * passed through formatMoney and getFormattedValue.
 */
fun onAmountEntered(holder: Ref.ObjectRef<BasePaymentItem>, textState: MutableState<String>, s: String) {
    setTextState(textState, s)
    holder.element.totalDept = TotalDeptModel(s.toDoubleOrNull().formatMoney().getFormattedValue())
}

/**
 * The scavenging item's persons are replaced with an empty list and the tax result is stored
 * before the owners screen opens, so that screen reads the new result.
 */
fun onTaxResultSelected(
    viewModel: TaxesPaymentViewModel,
    listener: OpenFragmentListener,
    taxModel: TaxResult,
) {
    viewModel.scavengingItem.persons = ArrayList()
    viewModel.taxResult = taxModel
    listener.openFragment(OwnersFragment.newInstance(), "fragmentOwnersTag")
}

fun onTaxResultsLoaded(
    viewModel: TaxesPaymentViewModel,
    holder: Ref.ObjectRef<BasePaymentItem>,
    textState: MutableState<String>,
    value: List<TaxResult>,
) {
    // The tax list must be stored before calculateTaxes runs, since both the text and the total
    // debt are computed from it.
    viewModel.taxList = value.toMutableList()
    setTextState(textState, viewModel.calculateTaxes().toString())
    holder.element.totalDept = TotalDeptModel(viewModel.calculateTaxes().formatMoney().getFormattedValue())
}

fun onTaxesBefore2020Loaded(
    viewModel: TaxesPaymentViewModel,
    holder: Ref.ObjectRef<BasePaymentItem>,
    textState: MutableState<String>,
    value: TaxesModel2020Prior?,
) {
    // Stores the pre-2020 taxes first; a null value is stored as is before
    // calculateTaxesBefore2020 runs for the text and the total debt.
    viewModel.taxisBefore2020 = value
    setTextState(textState, viewModel.calculateTaxesBefore2020().toString())
    holder.element.totalDept = TotalDeptModel(viewModel.calculateTaxesBefore2020().formatMoney().getFormattedValue())
}

fun onScavengingItemSelected(
    viewModel: TaxesPaymentViewModel,
    listener: OpenFragmentListener,
    item: ScavengingItem,
) {
    // Mirrors onTaxResultSelected: the tax result's payers are cleared and the scavenging item is
    // stored before the owners screen opens.
    viewModel.taxResult.taxPayers = ArrayList()
    viewModel.scavengingItem = item
    listener.openFragment(OwnersFragment.newInstance(), "fragmentOwnersTag")
}

fun onScavengingListLoaded(
    viewModel: TaxesPaymentViewModel,
    holder: Ref.ObjectRef<BasePaymentItem>,
    textState: MutableState<String>,
    value: List<ScavengingItem>,
) {
    // The scavenging list is stored, then calculateTaxes fills both the amount text and the total
    // debt.
    viewModel.scavengingList = value.toMutableList()
    setTextState(textState, viewModel.calculateTaxes().toString())
    holder.element.totalDept = TotalDeptModel(viewModel.calculateTaxes().formatMoney().getFormattedValue())
}

fun openRepaymentChooser(listener: OpenFragmentListener, list: List<ChooserDataClass>, context: Context) {
    // Unlike openTermChooser, this uses context.getString and passes the default target value (the chooser item).
    listener.openFragment(OpenChooserFragment.newInstance(list, SetSelectedValueEnum.TO_CHOOSER_ITEM, context.getString(R.string.select_repayment_method_key)), "fragmentOpenChooserTag")
}

fun openChooserWithoutTitle(listener: OpenFragmentListener, list: List<ChooserDataClass>) {
    // Opens the chooser with an empty title and the default target value (the chooser item).
    listener.openFragment(OpenChooserFragment.newInstance(list, SetSelectedValueEnum.TO_CHOOSER_ITEM, ""), "fragmentOpenChooserTag")
}

/**
 * The details screen gets the held item itself.
 */
fun openSeeMoreDetails(listener: OpenFragmentListener, currentService: Ref.ObjectRef<BasePaymentItem>) {
    listener.openFragment(
        SeeMoreDetailsFragment.newInstance(currentService.element), "fragmentSeeMoreDetailsTag"
    )
}

/**
 * Returns the raw float of the Dp value, e.g. 12.dp gives 12f.
 */
private fun getDpState(state: MutableState<Dp>): Float {
    return state.value.value
}

/**
 * Turns a float into dp before storing it, the reverse of getDpState.
 */
private fun setDpState(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

/**
 * Each of these flag readers returns the state's current value, null included.
 */
private fun getFlagA(state: State<Boolean?>): Boolean? {
    return state.value
}

private fun getFlagB(state: State<Boolean?>): Boolean? {
    return state.value
}

private fun getFlagC(state: State<Boolean?>): Boolean? {
    return state.value
}

/**
 * Reads the current chooser selection, null when nothing is chosen.
 */
private fun getChooserData(state: State<ChooserDataClass?>): ChooserDataClass? {
    return state.value
}

private fun getFlagD(state: State<Boolean?>): Boolean? {
    return state.value
}

private fun getFlagE(state: State<Boolean?>): Boolean? {
    return state.value
}

/**
 * Reads the current index, null when none is set.
 */
private fun getIndex(state: State<Int?>): Int? {
    return state.value
}

private fun getFlagF(state: State<Boolean?>): Boolean? {
    return state.value
}

/**
 * Creates a new notes state seeded from the item's default notes, or "" when there is no item or
 * no default.
 */
private fun getNotesState(holder: Ref.ObjectRef<BasePaymentItem?>): MutableState<String> {
    return mutableStateOf(holder.element?.getDefaultNotes() ?: "")
}

/**
 * Reads the current notes text.
 */
private fun getNotesState(state: MutableState<String>): String {
    return state.value
}

/**
 * Replaces the notes text.
 */
private fun setNotesState(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Creates a new Boolean state from flag D, with null read as false.
 */
private fun getEnabledState(state: State<Boolean?>) = mutableStateOf(getFlagD(state) ?: false)

/**
 * Reads a Boolean state.
 */
private fun getBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writes a Boolean state.
 */
private fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Creates a new empty gas text state.
 */
private fun getGasState(): MutableState<String> = mutableStateOf("")

/**
 * Reads the gas text.
 */
private fun getGasState(state: MutableState<String>): String {
    return state.value
}

/**
 * Writes the gas text; onGasPaymentTextChanged calls it only for gas payments.
 */
private fun setGasState(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Creates a new empty primary text state.
 */
private fun getTextState(): MutableState<String> = mutableStateOf("")

private fun getTextState(state: MutableState<String>): String {
    return state.value
}

/**
 * Writes the primary text; most amount and tax handlers above go through this.
 */
private fun setTextState(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Creates a new empty secondary text state.
 */
private fun getSecondaryTextState(): MutableState<String> = mutableStateOf("")

private fun getSecondaryTextState(state: MutableState<String>): String {
    return state.value
}

/**
 * Writes the secondary text.
 */
private fun setSecondaryTextState(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Reads the current parking tariffs, null when none are loaded.
 */
private fun getParkingTariffs(state: State<ParkingTariffs?>): ParkingTariffs? {
    return state.value
}

/**
 * Reads the current chooser selection.
 */
private fun getChooserDataValue(state: State<ChooserDataClass?>): ChooserDataClass? {
    return state.value
}

/**
 * Opens the parking zone chooser with the tariffs model and the zone already selected, which is
 * null when no tariffs are loaded.
 */
fun openParkingZoneChooser(
    listener: OpenFragmentListener,
    viewModel: TariffsModel,
    basePaymentItem: State<ParkingTariffs?>
) {
    listener.openFragment(
        ParkingZoneChooserFragment.newInstance(
            viewModel,
            getParkingTariffs(basePaymentItem)?.selectedZone
        ), "fragmentSelectParkingZoneTag"
    )
}

/**
 * Fills the outgoing-account dialog. The close action hides it through the view model, and the
 * three callbacks go in order to ChooseOutGoingAccountView; PaymentFragmentView passes
 * onSourceSelected, onSourceChanged and onRepaymentSourceChanged to them.
 */
@Composable
private fun BoxScope.paymentBottomDialogContent(
    viewModel: PaymentViewModel,
    searchViewModel: SearchPaymentViewModel,
    onTriggerPayShowDebtDialog: (PaymentSource) -> Unit,
    onPaymentSourceSelected: (PaymentSource) -> Unit,
    showCardChooser: (PaymentSource) -> Unit,
) {
    ChooseOutGoingAccountView(
        close = {
            hideOutgoingAccountChooser(viewModel)
        },
        viewModel,
        searchViewModel,
        onTriggerPayShowDebtDialog,
        onPaymentSourceSelected,
        showCardChooser,
    )
}

private fun hideOutgoingAccountChooserOnDismiss(
    viewModel: PaymentViewModel,
) {
    // postValue applies the change later on the main thread, so the dialog disappears on a
    // following frame, not within this call.
    viewModel.showOutComingAccountChooser.postValue(false)
}

private fun hideOutgoingAccountChooser(
    viewModel: PaymentViewModel,
) {
    // Same effect as the dismiss version; it is used by the close action inside the dialog
    // content.
    viewModel.showOutComingAccountChooser.postValue(false)
}

private fun onPaymentSourceSelected(
    it: PaymentSource?,
) {

}

private fun onChooserCallback(
    it: ChooserCallBeckType,
) {

}

private fun closeEditFavorite(
    viewModel: PaymentViewModel,
    navigateBack: MutableState<Boolean>,
) {
    // Clearing openEditFavorite as well matters: PaymentFragmentView copies any non-null
    // openEditFavorite into expanded on every recomposition, so a stale true would reopen the
    // sheet.
    navigateBack.value = false
    viewModel.openEditFavorite.postValue(null)
}

fun onGroupItemNameChanged(
    currentService: Ref.ObjectRef<BasePaymentItem?>,
    groupsViewModel: GroupsViewModel,
    notesState: MutableState<String>,
    item: String,
) {
    // When the service asks for it, the current notes are saved before the item is added to a
    // group.
    if (currentService.element != null) {
        val service = currentService.element
        if (service?.needSaveNote == true) {
            service.saveNotes(getNotesState(notesState))
        }
    }
    // The group entry is the service's addItemModel with its name replaced by the entered text; a
    // missing service gives a null model and local id -1.
    groupsViewModel.addItemToGroup(currentService.element?.addItemModel()?.apply { name = item }, currentService.element?.localServiceId ?: -1)
}

private fun onNotesChanged(
    searchViewModel: SearchPaymentViewModel,
    notesState: MutableState<String>,
    text: String,
) {
    // Updates both the local field and notesLiveData; SetPaySection reads notesLiveData.value when
    // it submits through validateAndSubmitPayment.
    setNotesState(notesState, text)
    searchViewModel.notesLiveData.value = text
}

fun onGasFieldFocusChanged(
    fontSize: Float,
    gasFontSize: MutableState<Dp>,
    state: FocusState,
) {
    // A focused gas field uses the full font size and an unfocused one a third of it; e.g. 30f
    // gives 30.dp and 10.dp.
    setDpState(
        gasFontSize,
        if (state.hasFocus) fontSize else fontSize / 3
    )
}

fun doNothing() {

}

/**
 * Amount section of the payment screen: amount and tip fields, tip percentage choices,
 * rate, commission and total rows, and the pay button for transfers between accounts.
 */
@SuppressLint("NewApi", "UnrememberedMutableInteractionSource")
@Composable
fun SetAmount(
    amount: String?, tip: String?,
    amountValueChange: (String) -> Unit,
    tipValueChange: (String) -> Unit,
    amountLimit: Double,
    item: BasePaymentItem?,
    listener: OpenFragmentListener?,
    searchPaymentViewModel: SearchPaymentViewModel,
    makePaymentInvoke: () -> Unit,
    commissionPair: Pair<Double, String?>,
    paymentViewModel: PaymentViewModel,
    serviceAmount: String? = null,
    serviceAmountChange: ((String) -> Unit)? = null,
    showDialog: (String, String, String, String, () -> Unit, () -> Unit) -> Unit,
    openWebViewActivity: ((String) -> Unit),
) {
    // The context is captured for the currency chooser and commission dialogs that run outside
    // composition.
    val context = LocalContext.current
    // Index of the highlighted tip chip: 0 to 3 for 0%, 5%, 10% and 15%, 4 for "...". It starts at
    // 0 whatever the tip is, and typing a tip by hand does not change it.
    val percent = remember { mutableIntStateOf(0) }
    // Rate info comes as a pair: first is the rate line, second is a warning-style note; either
    // may be empty.
    val rateItemInfo = paymentViewModel.rateItemInfoLiveData.observeAsState()
    Column(
        modifier = Modifier
            .columnWithBorder(
                horizontalPadding = 16.dp,
                verticalPadding = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The total debt block is always drawn first, whatever else this section shows.
        TotalDeptContent(
            item?.totalDept,
            item?.deptInfo,
            item?.totalDebtKey,
            item?.isTotalDebtBold ?: false
        )
        // The amount field appears only when the item asks for it; gas payments label it as the
        // consumption amount to pay.
        if (item?.showAmountField == true) {
            var text: String = stringResource(id = R.string.amount_key)
            if (item.isGasPayment == true) {
                text = stringResource(id = R.string.consumption_amount_to_pay_key)
            }
            Text(
                text = text,
                style = CustomTextStyles.text14Neutral6.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Typed amounts are forwarded only for editable items, but clearRate runs on every
            // change, so a shown rate is dropped even when the text is rejected. Tapping the field
            // opens the currency chooser unless the item is an AW-supported payment.
            TextFieldEnterMoney(
                amount, amountLimit,
                onValueChange = { newAmount ->
                    if (item.isAmountEditable) {
                        amountValueChange.invoke(newAmount)
                    }
                    paymentViewModel.clearRate()
                },
                item,
                onClick = {
                    if (!item.isAWSupportedPayment) {
                        onCurrencyChooserClick(item, searchPaymentViewModel, listener, context)
                    }
                },
                item.isAmountEditable,
                placeholder = text
            )
            // Gap after the amount field.
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Tip section: a free-entry field capped at the item's maxAmount, then five chips.
        if (item?.hasTip() == true) {
            Text(
                text = stringResource(id = R.string.tip_key),
                style = CustomTextStyles.text14Neutral6.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A typed tip is forwarded unchanged.
            TextFieldEnterMoney(tip, item.maxAmount, onValueChange = { tip ->
                tipValueChange.invoke(tip)
            }, item, placeholder = getIdramString(context, R.string.tip_amount_key))
            Spacer(modifier = Modifier.height(10.dp))
            // The five chips share one row, spaced evenly apart.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Selected chips get the accent background, no border and the darker text style;
                // unselected chips are transparent with a 1dp neutral border. Clicks show no
                // ripple.
                Text(
                    text = "0%",
                    style = if (percent.intValue != 0) CustomTextStyles.text14Neutral5Weight600.textStyleWithColor() else CustomTextStyles.text14Neutral21Weight600.textStyleWithColor(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(51.2.dp)
                        .height(30.dp)
                        .borderRadius(200)
                        .background(
                            if (percent.intValue == 0) colorResource(id = R.color.primary_accent_1) else Color.Transparent
                        )
                        .border(
                            width = if (percent.intValue != 0) 1.dp else 0.dp,
                            color = colorResource(id = R.color.neutral_10),
                            shape = RoundedCornerShape(200.dp)
                        )
                        .padding(vertical = 5.dp)
                        .clickable(
                            indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // tipValueChange receives the percentage as text ("0", "5", "10",
                            // "15"), not a computed amount.
                            percent.intValue = 0
                            tipValueChange.invoke("0")
                        }
                )
                Text(
                    text = "5%",
                    style = if (percent.intValue != 1) CustomTextStyles.text14Neutral5Weight600.textStyleWithColor() else CustomTextStyles.text14Neutral21Weight600.textStyleWithColor(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(51.2.dp)
                        .height(30.dp)
                        .borderRadius(200)
                        .background(
                            if (percent.intValue == 1) colorResource(id = R.color.primary_accent_1) else Color.Transparent
                        )
                        .border(
                            width = if (percent.intValue != 1) 1.dp else 0.dp,
                            color = colorResource(id = R.color.neutral_10),
                            shape = RoundedCornerShape(200.dp)
                        )
                        .padding(vertical = 5.dp)
                        .clickable(
                            indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // Selects 5% and sends "5".
                            percent.intValue = 1
                            tipValueChange.invoke("5")
                        }
                )
                Text(
                    text = "10%",
                    style = if (percent.intValue != 2) CustomTextStyles.text14Neutral5Weight600.textStyleWithColor() else CustomTextStyles.text14Neutral21Weight600.textStyleWithColor(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(51.2.dp)
                        .height(30.dp)
                        .borderRadius(200)
                        .background(
                            if (percent.intValue == 2) colorResource(id = R.color.primary_accent_1) else Color.Transparent
                        )
                        .border(
                            width = if (percent.intValue != 2) 1.dp else 0.dp,
                            color = colorResource(id = R.color.neutral_10),
                            shape = RoundedCornerShape(200.dp)
                        )
                        .padding(vertical = 5.dp)
                        .clickable(
                            indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // Selects 10% and sends "10".
                            percent.intValue = 2
                            tipValueChange.invoke("10")
                        }
                )
                Text(
                    text = "15%",
                    style = if (percent.intValue != 3) CustomTextStyles.text14Neutral5Weight600.textStyleWithColor() else CustomTextStyles.text14Neutral21Weight600.textStyleWithColor(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(51.2.dp)
                        .height(30.dp)
                        .borderRadius(200)
                        .background(
                            if (percent.intValue == 3) colorResource(id = R.color.primary_accent_1) else Color.Transparent
                        )
                        .border(
                            width = if (percent.intValue != 3) 1.dp else 0.dp,
                            color = colorResource(id = R.color.neutral_10),
                            shape = RoundedCornerShape(200.dp)
                        )
                        .padding(vertical = 5.dp)
                        .clickable(
                            indication = null,
                    interactionSource = MutableInteractionSource()
                        ) {
                            // Selects 15% and sends "15".
                            percent.intValue = 3
                            tipValueChange.invoke("15")
                        }
                )
                Text(
                    text = "...",
                    style = if (percent.intValue != 4) CustomTextStyles.text14Neutral5Weight600.textStyleWithColor() else CustomTextStyles.text14Neutral21Weight600.textStyleWithColor(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(51.2.dp)
                        .height(30.dp)
                        .borderRadius(200)
                        .background(
                            if (percent.intValue == 4) colorResource(id = R.color.primary_accent_1) else Color.Transparent
                        )
                        .border(
                            width = if (percent.intValue != 4) 1.dp else 0.dp,
                            color = colorResource(id = R.color.neutral_10),
                            shape = RoundedCornerShape(200.dp)
                        )
                        .padding(vertical = 5.dp)
                        .clickable(
                            indication = null,
                    interactionSource = MutableInteractionSource()
                        ) {
                            // The "..." chip only highlights itself and sends nothing, so the tip
                            // field keeps its current value for manual entry.
                            percent.intValue = 4
                        }
                )
            }
            // Gap after the tip row.
            Spacer(modifier = Modifier.height(15.dp))
        }

        // The rate line appears only when the first part of the pair is non-empty.
        if (!TextUtils.isEmpty(rateItemInfo.value?.first)) {
            Text(
                text = rateItemInfo.value?.first ?: "",
                style = CustomTextStyles.text12Neutral3Weight700.textStyleWithColor(),
            )
        }
        // Gas payments get a second field for the service amount, with the same limit and
        // editability as the main amount field.
        if ((item?.isGasPayment == true)) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.service_amount_to_pay_key),
                style = CustomTextStyles.text14Neutral6.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Service amount changes go to the optional callback; without one, typing has no
            // effect.
            TextFieldEnterMoney(
                serviceAmount, amountLimit,
                onValueChange = { newServiceAmount ->
                    serviceAmountChange?.invoke(newServiceAmount)
                },
                item,
                enabled = item.isAmountEditable,
                placeholder = stringResource(id = R.string.service_amount_to_pay_key)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The note from the second part of the pair gets a top gap only when a rate line is shown
        // above it, and a divider only when the amount parses to a positive number; unparsable
        // text counts as -1.0 and gets no divider.
        if (!TextUtils.isEmpty(rateItemInfo.value?.second)) {
            if (!TextUtils.isEmpty(rateItemInfo.value?.first)) {
                Spacer(modifier = Modifier.height(16.dp))
            }
            if ((amount.toString().toDoubleOrNull() ?: -1.0) > 0.0) {
                CustomDivider()
            }
            Spacer(modifier = Modifier.height(15.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                    tint = colorResource(id = R.color.warning)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = rateItemInfo.value?.second ?: "",
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
                )
            }
        }
        // A small gap keeps the spacing when no rate info has arrived yet.
        if (rateItemInfo.value == null) {
            Spacer(modifier = Modifier.height(5.dp))
        }
        // Between-account transfers show the commission block and a green pay button with the
        // total. All other items show tariff, rate, commission and optional total rows without a
        // button.
        if (item?.isBetweenAccount() == true) {
            // With showCommissionDetails the fixed commission explanation is shown in place of the
            // amount line and the details link.
            if (item.showCommissionDetails) {
                CustomDivider()
                Spacer(modifier = Modifier.height(15.dp))
                Row() {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_tiny),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(id = R.color.warning)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .offset(y = -(4.dp))
                    ) {
                        // The bold title above the explanation is optional for each item.
                        if (item.isShowServiceCommissionTitle) {
                            Text(
                                text = stringResource(id = R.string.service_commission_key),
                                style = CustomTextStyles.text14Neutral5Weight700.textStyleWithColor(),
                            )
                        }
                        // The explanation is two strings joined by a space.
                        Text(
                            text = stringResource(id = R.string.attached_bank_card_topup_service_commission_first_info_key) + " " +
                                    stringResource(id = R.string.attached_bank_card_topup_service_commission_second_info_key),
                            style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor(),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(15.dp))
                DrawLine()
            } else {
                // Without details mode, one line shows the commission text from
                // commissionPair.second.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_tiny),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(id = R.color.warning)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = stringResource(id = R.string.commission_key) + ": ${commissionPair.second.toString()}",
                        style = CustomTextStyles.text14Neutral5.textStyleWithColor(),
                    )
                    // The details link appears only when the item has commission info for this
                    // context; tapping it opens the commission dialog.
                    if (item.getCommissionInfo(context) != null) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(
                                id = R.string.show_details_key
                            ),
                            modifier = Modifier
                                .clickable(
                                    indication = null,
                    interactionSource = MutableInteractionSource()
                                ) {
                                    item.showAlertDialogCommission(
                                        context, showDialog = showDialog, openWebViewActivity = openWebViewActivity
                                    )
                                },
                            style = TextStyle(
                                textDecoration = TextDecoration.Underline,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                }
            }
            // Gap above the pay button.
            Spacer(modifier = Modifier.height(16.dp))
            // The button label comes from item.buttonText, which SetPaySection switches between
            // transfer and convert. The value is calculateTotalAmount with an empty currency, and
            // the suffix adds the chosen currency; unparsable tip, service amount or amount count
            // as 0.0.
            GreenButton(
                onClick = {
                    makePaymentInvoke()
                },
                label = getIdramString(
                    LocalContext.current,
                    item.buttonText
                ),
                value = paymentViewModel.calculateTotalAmount(
                    item.isRegularTotalAmount(),
                    commissionPair.first.toDouble(), (tip?.toDoubleOrNull()) ?: 0.0,
                    (serviceAmount?.toDoubleOrNull()) ?: 0.0,
                    chosedCurrency = "",
                    rate = item.rate,
                    calculateWithoutAnything = item.calculateWithoutAnything,
                    enteredAmount = amount?.toDoubleOrNull() ?: 0.0
                ),
                suffix = item.chosedCurrency
            )
        } else {
            // Parking items show the tariff as the formatted amount plus currency; an empty or
            // unparsable amount shows formatMoney(0.0).
            if (item?.parkingTariffModel != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.tariff_key),
                        style = CustomTextStyles.text17BlackOp80Bold.textStyleWithColor(),
                    )
                    Text(
                        text = (if (amount != "") formatMoney(
                            amount?.toDoubleOrNull() ?: 0.0
                        ) else formatMoney(
                            0.0
                        )) + " " + item.chosedCurrency,
                        style = CustomTextStyles.text17BlackOp80Bold.textStyleWithColor(),
                    )
                }
                Spacer(modifier = Modifier.height(13.dp))
                DrawLine()
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Items with a rate can first show a line from calculateSimpleRate into AMD, followed
            // by one of three rate labels.
            if (item?.rate != null) {
                if (item.showCalucatedRate) {
                    val calculatedRate =
                        paymentViewModel.calculateSimpleRate(
                            rate = item.rate,
                            amount = amount?.toDoubleOrNull(),
                            fromCurrency = item.chosedCurrency,
                            toCurrency = "AMD"
                        )
                    // The calculated rate line and its divider appear only when
                    // calculateSimpleRate returns non-empty text.
                    if (!TextUtils.isEmpty(calculatedRate)) {
                        Text(
                            text = calculatedRate,
                            style = CustomTextStyles.text12Neutral3Weight700.textStyleWithColor(),
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        DrawLine()
                    }
                }
                Spacer(modifier = Modifier.height(15.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_tiny),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(id = R.color.warning)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // Georgian number services show the rate in AMD; showCalucatedRate items show
                    // a one-unit conversion, e.g. USD at 390 reads "1 USD = 390 AMD "; all others
                    // show the rate in the chosen currency.
                    if (item.isGeorgianNumberService) {
                        Text(
                            text = stringResource(id = R.string.rate_key) + ": ${item.rate} AMD ",
                            style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
                        )
                    } else if (item.showCalucatedRate) {
                        Text(
                            text = "1 ${item.chosedCurrency} = ${item.rate} AMD ",
                            style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
                        )
                    } else {
                        Text(
                            text = stringResource(id = R.string.rate_key) + ": ${item.rate} ${item.chosedCurrency} ",
                            style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(5.dp))
            }
            // The commission line is always drawn in this branch, even with a zero commission.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                    tint = colorResource(id = R.color.warning)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(id = R.string.commission_key) + ": ${commissionPair.second.toString()}",
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
                )
                // Same details link as the between-account branch, here with an explicit neutral
                // text colour.
                if (item?.getCommissionInfo(context) != null) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(
                            id = R.string.show_details_key
                        ),
                        modifier = Modifier
                            .clickable(
                                indication = null,
                    interactionSource = MutableInteractionSource()
                            ) {
                                item.showAlertDialogCommission(
                                    context, openWebViewActivity = openWebViewActivity,
                                    showDialog = showDialog
                                )
                            },
                        style = TextStyle(
                            textDecoration = TextDecoration.Underline,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(id = R.color.neutral_5)
                        ),
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The total row uses totalCurrency when set, else the chosen currency, and parses its
            // inputs the same way as the button value.
            if (item?.showTotalRow == true) {
                DrawLine()
                Spacer(modifier = Modifier.height(15.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.total_key),
                        style = CustomTextStyles.text17Neutral3Weight700.textStyleWithColor(),
                    )
                    Text(
                        text = paymentViewModel.calculateTotalAmount(
                            item.isRegularTotalAmount(),
                            commissionPair.first.toDouble(), (tip?.toDoubleOrNull())
                                ?: 0.0, (serviceAmount?.toDoubleOrNull()) ?: 0.0,
                            chosedCurrency = item.totalCurrency ?: item.chosedCurrency,
                            rate = item.rate,
                            calculateWithoutAnything = item.calculateWithoutAnything,
                            enteredAmount = amount?.toDoubleOrNull() ?: 0.0
                        ),
                        style = CustomTextStyles.text17Neutral3Weight700.textStyleWithColor(),
                    )
                }
            }
        }
    }
}

// Callbacks and state accessors used by SetIdramPayment.

private fun ignoreSelectedSource(
    source: PaymentSource,
): kotlin.Unit {
}

private fun ignoreCommissionSource(
    source: PaymentSource,
): kotlin.Unit {
}

/**
 * The fuel-card, option and bonus helpers below read or write one state value each, with no other
 * effect.
 */
private fun fuelCardData(state: androidx.compose.runtime.MutableState<FuelCardDataClass?>,): FuelCardDataClass? {
    return state.value
}

private fun setFuelCardData(state: androidx.compose.runtime.MutableState<FuelCardDataClass?>,
    fcdc: FuelCardDataClass?): kotlin.Unit {
    state.value = fcdc
}

private fun isFirstOptionChecked(state: androidx.compose.runtime.MutableState<Boolean>,): Boolean {
    return state.value
}

private fun setFirstOptionChecked(state: androidx.compose.runtime.MutableState<Boolean>,
    it: Boolean): kotlin.Unit {
    state.value = it
}

private fun isSecondOptionChecked(state: androidx.compose.runtime.MutableState<Boolean>,): Boolean {
    return state.value
}

private fun setSecondOptionChecked(state: androidx.compose.runtime.MutableState<Boolean>,
    it: Boolean): kotlin.Unit {
    state.value = it
}

private fun bonusCardAmount(state: androidx.compose.runtime.MutableState<BonusCardCalcualteAmount?>,): BonusCardCalcualteAmount? {
    return state.value
}

private fun setBonusCardAmount(state: androidx.compose.runtime.MutableState<BonusCardCalcualteAmount?>,
    it: BonusCardCalcualteAmount?): kotlin.Unit {
    state.value = it
}

/**
 * Turning fuel cards on or off sets isActive on every card before disableOrEnable recomputes the
 * bonus amount from them, so the order matters. The third argument is null, so no bonus-card
 * toggle is passed. The choice is then saved.
 */
private fun onFuelCardsToggled(item: BasePaymentItem,
    model: PaymentViewModel,
    amount: Double,
    fuelAmount: Double,
    state: androidx.compose.runtime.MutableState<BonusCardCalcualteAmount?>,
    b: Boolean): kotlin.Unit {
    item.fuelCards?.forEach {
        it.isActive = b
    }
    // Recomputes with the entered amount, fuelAmount as tipAmount, the unit price, the chosen
    // currency and the fuel volume.
    setBonusCardAmount(
        state,
        model.disableOrEnable(item.bonusCardDataClass, item.fuelCards, null, enteredAmount = amount, tipAmount = fuelAmount, unitPrice = item.getUnitPrice(), chosedCurrency = item.chosedCurrency, fuelValue = item.getFuelVolume()),
    )
    model.saveFuelCards(b)
}

/**
 * Opens the bonus and gift card picker with the item's cards, or an empty list, under the tag
 * "fragmentChooseBonusCardTag".
 */
private fun openBonusCardChooser(listener: OpenFragmentListener,
    item: BasePaymentItem): kotlin.Unit {
    listener.openFragment(
        SelectBonusAndGiftCard.newInstance(
            item.bonusCardDataClass ?: emptyList(),
        ),
        "fragmentChooseBonusCardTag"
    )
}

/**
 * Recomputes the bonus amount with the toggle value and saves the card list. Only switching on
 * opens the picker, and it uses CreditLineRepaymentFragment.FRAGMENT_PAYMENT_TAG rather than the
 * tag in openBonusCardChooser.
 */
private fun onBonusCardsToggled(model: PaymentViewModel,
    item: BasePaymentItem,
    amount: Double,
    fuelAmount: Double,
    listener: OpenFragmentListener,
    state: androidx.compose.runtime.MutableState<BonusCardCalcualteAmount?>,
    it: Boolean): kotlin.Unit {
    setBonusCardAmount(
        state,
        model.disableOrEnable(item.bonusCardDataClass, item.fuelCards, it, enteredAmount = amount, tipAmount = fuelAmount, item.getUnitPrice(), item.getFuelVolume(), chosedCurrency = item.chosedCurrency),
    )
    model.saveCardList(item.bonusCardDataClass)
    if (it) {
        listener.openFragment(
            SelectBonusAndGiftCard.newInstance(
                item.bonusCardDataClass ?: emptyList(),
            ),
            CreditLineRepaymentFragment.FRAGMENT_PAYMENT_TAG
        )
    }
}

/**
 * The clicked source is ignored; only the chooser type is reported, so the chooser opens for the
 * payment source.
 */
private fun onPaymentSourceClicked(callback: (ChooserCallBeckType) -> kotlin.Unit,
    source: PaymentSource,): kotlin.Unit {
    callback.invoke(ChooserCallBeckType.PAYMENT_SOURCE)
}

/**
 * Same as onPaymentSourceClicked, for the commission source.
 */
private fun onCommissionSourceClicked(callback: (ChooserCallBeckType) -> kotlin.Unit,
    source: PaymentSource,): kotlin.Unit {
    callback.invoke(ChooserCallBeckType.COMMISSION_SOURCE)
}

/**
 * Passes the clicked entry's action on; the position argument plays no part.
 */
private fun onAdditionalInfoClicked(onAction: (Any?) -> kotlin.Unit,
    model: PaymentAdditionalInfoModel,
    i: Int): kotlin.Unit {
    onAction.invoke(model.action)
}

/**
 * Pays a Visa Direct transfer in two steps. While paymentViewModel.commissionUpdated is false, a
 * click only strips CVV, writes Amount and Currency and runs checkVisaDirect with refId and the
 * source's account. Once the flag is true, the same click checks the ticket email and notes, fills
 * Amount, RefNumber and the source, and hands the item to onItemReady.
 */
private fun onVisaDirectPayClicked(item: BasePaymentItem?,
    model: SearchPaymentViewModel,
    keyboardController: FocusManager,
    amount: Double,
    showAlert: ((String, String?, String?, String?, Function0<kotlin.Unit>?, Function0<kotlin.Unit>?) -> kotlin.Unit)?,
    context: Context,
    paymentViewModel: PaymentViewModel,
    source: PaymentSource?,
    notes: String?,
    onItemReady: (BasePaymentItem?) -> kotlin.Unit,
    refId: Int?): kotlin.Unit {
    // The loading text is set before any check, so it stays on the item even when a check stops
    // the payment.
    item?.apply {
        loadingText = R.string.please_wait_key
    }
    // Posting null resets the commission LiveData observed by PaymentFragmentView and
    // SetPaySection; their branches that react to a non-null value stay idle until it is posted
    // again.
    model.commissionUpdated.postValue(null)
    // Clears focus, which hides the keyboard before any dialog appears.
    keyboardController.clearFocus()

    // Zero or negative amounts are refused in both steps.
    if (amount <= 0) {
        showAlert?.invoke(
            context.getString(R.string.none_zero_info_message_key),
            null,
            context.getString(R.string.ok_key),
            null,
            null,
            null
        )
        return
    }
    // Second step: the commission is already known, so the payment is completed here rather than
    // checked again.
    if (paymentViewModel.commissionUpdated) {
        // RefNumber falls back to "" when the item has none.
        item?.paymentParam?.apply {
            put("Amount", amount)
            put("RefNumber", item.refNumber ?: "")
        }
        item?.selectedPaymentSource = source
        // Ticket payments need an Email parameter: a missing or empty one gives the
        // fill-all-fields dialog, and one that fails the platform email pattern after trimming
        // gives the invalid-email dialog.
        if (item?.isTicketPayment == true) {
            if (item.paymentParam.get("Email")
                    ?.toString().isNullOrEmpty()
            ) {
                showAlert?.invoke(
                    context.getString(R.string.please_fill_all_fields_correctly_key),
                    null,
                    context.getString(R.string.ok_key),
                    null,
                    null,
                    null
                )
                return
            }
            if (!(item.paymentParam.get("Email")
                    ?.toString()?.trim()?.matches(android.util.Patterns.EMAIL_ADDRESS.toRegex())
                    ?: false)
            ) {
                showAlert?.invoke(
                    context.getString(R.string.invalid_email_alert_key),
                    null,
                    context.getString(R.string.ok_key),
                    null,
                    null,
                    null
                )
                return
            }
        }
        // Notes follow the same rule as the other validators: required and empty stops the
        // payment, otherwise a non-null note is added.
        if (item?.hasNotes == true) {
            if (item.isNotesRequired) {
                if (!TextUtils.isEmpty(notes)) {
                    notes?.let { item.addNotes(it) }
                } else {
                    showAlert?.invoke(
                        context.getString(R.string.please_fill_all_fields_correctly_key),
                        null,
                        context.getString(R.string.ok_key),
                        null,
                        null,
                        null
                    )
                    return
                }
            } else {
                notes?.let { item.addNotes(it) }
            }
        }
        // Additional data is collected last, after every check has passed and every parameter is
        // in place.
        item?.collectAdditionalData()
        onItemReady.invoke(item)
    } else {
        // First step: CVV is removed from the parameters before they are sent for the check.
        item?.paymentParam?.apply {
            remove("CVV")
        }
        item?.paymentParam?.apply {
            put("Amount", amount)
            put("Currency", item.chosedCurrency)
        }

        // The check sends refId as the service id, not the item's serviceId, and the source's
        // account number as the bank account.
        paymentViewModel.checkVisaDirect(
            IdramServiceCheckRequestModel(
                otherIdramIdParam = item?.paymentParam ?: linkedMapOf(),
                serviceId = refId,
                bankAccount = source?.accountNumber
            )
        )
    }
}

/**
 * Checks a regular payment in a fixed order: gas shortcut, non-zero amount, notes, amount range,
 * item minimum, parameters, ticket email. It then sets tip, source and additional data and calls
 * onItemReady. Every failed check shows one dialog and returns, and earlier steps may already have
 * written to the item by then.
 */
private fun onPayClicked(item: BasePaymentItem?,
    keyboardController: FocusManager,
    amount: Double,
    serviceAmount: String?,
    source: PaymentSource?,
    onItemReady: (BasePaymentItem?) -> kotlin.Unit,
    showAlert: ((String, String?, String?, String?, Function0<kotlin.Unit>?, Function0<kotlin.Unit>?) -> kotlin.Unit)?,
    context: Context,
    notes: String?,
    tipAmount: Double,
    commissionSource: PaymentSource?): kotlin.Unit {
    item?.apply {
        loadingText = R.string.please_wait_key
    }
    keyboardController.clearFocus()

    // Gas payments skip the notes and min/max checks. They stop only when the amount is not
    // positive and the service amount text is empty, showing the item's minimum in the dialog.
    if ((item?.isGasPayment == true)) {
        if (!(amount > 0) && serviceAmount.toString().isNotEmpty() != true) {
            showAlert?.invoke(
                context.getString(
                    R.string.minimum_amount_key, formatMoney(item.minAmount), item.chosedCurrency
                ), null, context.getString(R.string.ok_key), null, null, null
            )
            return
        }
        // Gas payments send the amount as a Double and the service amount through formatToDecimal,
        // and add CommissionAccount only when a commission source with an account number exists.
        item.paymentParam.apply {
            put("Amount", amount)
            put("ServiceAmount", formatToDecimal(serviceAmount.toString()))
            if (commissionSource != null) {
                commissionSource.accountNumber?.let { put("CommissionAccount", it) }
            }
        }
        item.selectedPaymentSource = source
        item.collectAdditionalData()
        onItemReady.invoke(item)
        return
    }

    // Items without min/max validation need an amount above zero.
    if (item?.needMinMaxValidation == false && amount <= 0) {
        showAlert?.invoke(
            context.getString(R.string.none_zero_info_message_key),
            null,
            context.getString(R.string.ok_key),
            null,
            null,
            null
        )
        return
    }

    // Required notes must be non-empty; notes that are not required are added whenever non-null.
    if (item?.hasNotes == true) {
        if (item.isNotesRequired) {
            if (TextUtils.isEmpty(notes)) {
                showAlert?.invoke(
                    context.getString(R.string.please_fill_all_fields_correctly_key),
                    null,
                    context.getString(R.string.ok_key),
                    null,
                    null,
                    null
                )
                return
            } else {
                notes?.let { item.addNotes(it) }
            }
        } else {
            notes?.let { item.addNotes(it) }
        }
    }
    // The range check runs only when validation is on and an amountRange exists; a missing bound
    // counts as 0.0. Example: range 100..50000 with 60000 shows the maximum dialog with 50000
    // formatted by getFormattedMoney.
    if (item?.needMinMaxValidation == true && item.amountRange != null) {
        if (amount < (item.amountRange?.minAmount ?: 0.0)) {
            showAlert?.invoke(
                context.getString(
                    R.string.minimum_amount_key,
                    formatMoney(item.amountRange?.minAmount),
                    item.chosedCurrency
                ),
                null,
                context.getString(R.string.ok_key),
                null,
                null,
                null
            )
            return
        }
        if (amount > (item.amountRange?.maxAmount ?: 0.0)) {
            showAlert?.invoke(
                context.getString(
                    R.string.maximum_amount_key,
                    getFormattedMoney(item.amountRange?.maxAmount),
                    item.chosedCurrency
                ),
                null,
                context.getString(R.string.ok_key),
                null,
                null,
                null
            )
            return
        }
    }

    // Ticket payments below the item minimum get the fill-all-fields text rather than the
    // minimum-amount text; both formats take the formatted minimum and the currency.
    val minMaxAlert =
        if (item?.isTicketPayment == true) R.string.fill_all_fields_key else R.string.minimum_amount_key
    // The item's own minAmount is checked after the range, so an amount can pass the range and
    // still be stopped here.
    if (item?.needMinMaxValidation == true && amount < (item.minAmount ?: 0.0)) {
        showAlert?.invoke(
            context.getString(minMaxAlert, formatMoney(item.minAmount), item.chosedCurrency),
            null,
            context.getString(R.string.ok_key),
            null,
            null,
            null
        )
        return
    } else if (item?.needMinMaxValidation == false && amount <= 0) {
        showAlert?.invoke(
            context.getString(R.string.none_zero_info_message_key),
            null,
            context.getString(R.string.ok_key),
            null,
            null,
            null
        )
        return
    }
    // Amount and the optional CommissionAccount go in for all items; the fast-money receive
    // service also gets lower-case "currency" and a "transferSystem" name resolved from the
    // service's nameKey.
    item?.paymentParam?.apply {
        put("Amount", amount)
        if (commissionSource != null) {
            commissionSource.accountNumber?.let { put("CommissionAccount", it) }
        }
        if (item.localServiceId == RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID) {
            put("currency", item.chosedCurrency)
            put("transferSystem", context.getIdramString(item.serviceDataModel?.nameKey))
        }
    }
    // The email check runs after the parameters are written, so a stop here leaves Amount already
    // in paymentParam.
    if (item?.isTicketPayment == true) {
        if (item.paymentParam.get("Email")
                ?.toString().isNullOrEmpty()
        ) {
            showAlert?.invoke(
                context.getString(R.string.please_fill_all_fields_correctly_key),
                null,
                context.getString(R.string.ok_key),
                null,
                null,
                null
            )
            return
        } else if (!(item.paymentParam.get("Email")
                ?.toString()?.trim()?.matches(android.util.Patterns.EMAIL_ADDRESS.toRegex())
                ?: false)
        ) {
            showAlert?.invoke(
                context.getString(R.string.invalid_email_alert_key),
                null,
                context.getString(R.string.ok_key),
                null,
                null,
                null
            )
            return
        }
    }
    // Tip and source are attached only after every check has passed.
    item?.tipAmount = tipAmount
    item?.selectedPaymentSource = source
    item?.collectAdditionalData()
    onItemReady.invoke(item)
}

/**
 * Payment area below the service fields. Its effects keep the item's sources, currency, button
 * text, rate info and server checks in line with the selected sources and the entered amount.
 * Between-account items get the two account pickers and SetAmount. All other items get a tab row
 * that switches between SetIdramPayment and SetRocketPayment.
 */
@SuppressLint("NewApi", "UnrememberedMutableInteractionSource")
@Composable
internal fun SetPaySection(
    serviceId: Int?,
    modifier: Modifier = Modifier,
    openChooserFragment: (ChooserCallBeckType) -> Unit,
    enteredMoney: String,
    tipAmount: String,
    commissionPair: Pair<Double, String>,
    item: BasePaymentItem?,
    openFragmentListener: OpenFragmentListener,
    showDialog: (String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit,
    paymentViewModel: PaymentViewModel,
    makePayment: (BasePaymentItem) -> Unit,
    makeRocketLinePayment: (BasePaymentItem) -> Unit,
    paymentSourceViewModel: PaymentSourceViewModel,
    onValueChange: (String) -> Unit,
    tipValueChange: (String) -> Unit,
    searchPaymentViewModel: SearchPaymentViewModel,
    openWebViewActivity: (String) -> Unit,
    feeAmount: String? = null,
    bonusAmount: String? = null,
    onOutgoingSourceChange: ((PaymentSource) -> Unit)? = {},
    onIncomeSourceChange: ((PaymentSource?) -> Unit)? = {}
) {
    // Corporate builds hide the "pay with" label and the Idram tab.
    val isCorporate = CommonLibrary.applicationTye == ApplicationTye.CORPORATE
    // A null commission state means no commission update is pending, which lets the
    // between-account branch below rebuild the currency choice.
    val commissionUpdated = searchPaymentViewModel.commissionUpdated.observeAsState()
    val selectedSourceState = paymentViewModel.selectedPaymentSourceLiveData.observeAsState()
    val commissionSourceState = paymentViewModel.selectedCommissionSourceLiveData.observeAsState()
    val incomeSourceState = paymentViewModel.selectedIncomeSourceLiveData.observeAsState()
    // Observes the same "CurrencyKey" entry that the source effect posts to, so those posts also
    // re-run the effect below.
    val currencyState =
        searchPaymentViewModel.getMappedLiveData("CurrencyKey").observeAsState()

    val selectedItem = currencyState.value

    // For between-account items, a new currency choice updates chosedCurrency ("AMD" when none)
    // and requests rate info for the amount, incoming currency, outgoing currency and chosen
    // currency.
    LaunchedEffect(selectedItem) {
        if (item?.isBetweenAccount() == true) {
            item.chosedCurrency = currencyState.value?.title ?: "AMD"
            paymentViewModel.getRateInfo(
                enteredMoney.toDoubleOrNull() ?: 0.0, incomeSourceState.value?.currency ?: "",
                selectedSourceState.value?.currency ?: "",
                currencyState.value?.title ?: "AMD"
            )
        }
    }

    // Runs when either source changes. Work is done only when a selected source exists and differs
    // from what the item holds; otherwise the item just takes the current selection.
    LaunchedEffect(selectedSourceState.value, incomeSourceState.value) {
        selectedSourceState.value?.let { newSelectedSource ->
            val newIncomeSource = incomeSourceState.value
            if (item?.selectedPaymentSource != newSelectedSource ||
                item?.incomePaymentSource != newIncomeSource
            ) {
                item?.selectedPaymentSource = newSelectedSource
                item?.incomePaymentSource = newIncomeSource
                val selectedCurrency = newSelectedSource.currency.toString()
                item?.apply {
                    // When requested, the total is computed only when both sides are AMD; e.g. AMD
                    // to USD sets isCalculateTotal to false.
                    if (this.needToCalcualteTotalAmount) {
                        item.isCalculateTotal = (
                            selectedCurrency == "AMD" &&
                                    newIncomeSource?.currency == "AMD"
                        )
                    }
                }

                // For Visa Direct a source change marks the commission as stale and posts true.
                // The next pay click in onVisaDirectPayClicked then runs checkVisaDirect before
                // paying.
                if (item?.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID) {
                    paymentViewModel.commissionUpdated = false
                    searchPaymentViewModel.commissionUpdated.postValue(true)
                } else {
                    // Loans with an AMD debt switch the shown debt to AMD or the loan currency,
                    // following the new source, and push it into the amount field.
                    if (item?.deptAmountInAMD != null) {
                        item.deptAmount = if (selectedCurrency == "AMD") {
                            item.deptAmountInAMD
                        } else {
                            item.deptAmountLoanCurrency
                        }
                        onValueChange(item.deptAmount.toString())
                    }


                    // The check uses a copy of paymentParam, so BindingId and BankAccount added
                    // for the new source do not remain in the item's own parameters.
                    if (item?.checkAfterPaymentSourceChange == true) {
                        val map = HashMap(item.paymentParam)
                        // Attached cards add BindingId; IDBank accounts and IDBank cards both add
                        // their account number as BankAccount.
                        if (newSelectedSource.paymentSourceEnum == PaymentSourceEnum.ATTACHED_CARD) {
                            map["BindingId"] = newSelectedSource.bindingId
                        }
                        if (newSelectedSource.paymentSourceEnum == PaymentSourceEnum.ID_BANK_ACCOUNT) {
                            map["BankAccount"] = newSelectedSource.accountNumber
                        } else if (newSelectedSource.paymentSourceEnum == PaymentSourceEnum.ID_BANK_CARD) {
                            map["BankAccount"] = newSelectedSource.accountNumber
                        }
                        paymentViewModel.checkPayment(
                            checkPayment = paymentViewModel.getCheckPaymentRequestModel(
                                paymentSource = newSelectedSource,
                                serviceId = item.serviceId,
                                params = map.toMutableMap()
                            )
                        )
                    }
                    // Items that reload after a source change set the new source, optionally the
                    // Amount, and additional data before the parking-style check, which includes
                    // the binding id.
                    if (item?.needToUpdateDataAfterPaymentSource == true) {
                        item.selectedPaymentSource = newSelectedSource
                        if (item.needAmountInCheck) {
                            item.paymentParam["Amount"] = enteredMoney
                        }
                        item.collectAdditionalData()
                        paymentViewModel.checkParkingPayment(
                            IdramServiceCheckRequestModel(
                                otherIdramIdParam = item.paymentParam,
                                serviceId = item.serviceId,
                                bindingId = newSelectedSource.bindingId,
                                // No bank account for Idram wallet and attached card sources
                                bankAccount = newSelectedSource.accountNumber.takeIf {
                                    newSelectedSource.accountType != PaymentSourceEnum.IDRAM_WALLET.id &&
                                            newSelectedSource.accountType != PaymentSourceEnum.ATTACHED_CARD.id
                                }
                            )
                        )
                    }

                    // Between-account transfers rebuild the currency choice only while no
                    // commission update is pending; otherwise they take the currency from the
                    // chooser.
                    if (item?.isBetweenAccount() == true) {
                        // Branch that rebuilds the currency choice from the two sources.
                        if (commissionUpdated.value == null) {
                            val currencyChooser: MutableList<String> = mutableListOf()
                            val map = searchPaymentViewModel.selectedChooserItem
                            currencyChooser.clear()
                            // Attached-card sources are treated as AMD by writing the currency
                            // onto the source object itself.
                            if (selectedSourceState.value?.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
                                selectedSourceState.value?.currency = "AMD"
                            }
                            // Example: an outgoing USD account and an incoming AMD account give
                            // the chooser list [USD, AMD], chosedCurrency USD, and the convert
                            // label unless the outgoing source is a wallet or attached card. Equal
                            // currencies leave the list empty and use the transfer label.
                            if (selectedSourceState.value?.currency != incomeSourceState.value?.currency) {
                                if (!TextUtils.isEmpty(selectedSourceState.value?.currency)) {
                                    selectedSourceState.value?.currency?.let { currencyChooser.add(it) }
                                }
                                if (!TextUtils.isEmpty(incomeSourceState.value?.currency)) {
                                    incomeSourceState.value?.currency?.let { currencyChooser.add(it) }
                                }
                                item.chosedCurrency = selectedSourceState.value?.currency ?: "AMD"
                                (searchPaymentViewModel.selectedChooserItem.get("CurrencyKey") as MutableLiveData<ChooserDataClass>?)?.postValue(
                                    ChooserDataClass(
                                        title = item.chosedCurrency,
                                        id = item.chosedCurrency
                                    )
                                )
                                // Only items with changeButtonText get their button label
                                // switched.
                                if (item.changeButtonText) {
                                    if (PaymentSourceEnum.getFromId(selectedSourceState.value?.accountType) == PaymentSourceEnum.IDRAM_WALLET || PaymentSourceEnum.getFromId(
                                            selectedSourceState.value?.accountType
                                        ) == PaymentSourceEnum.ATTACHED_CARD
                                    ) {
                                        item.buttonText = R.string.transfer_now_key
                                    } else {
                                        item.buttonText = R.string.convert_now_key
                                    }
                                }
                            } else {
                                if (item.changeButtonText) {
                                    item.buttonText = R.string.transfer_now_key
                                }
                                item.chosedCurrency = selectedSourceState.value?.currency ?: "AMD"
                                (map.get("CurrencyKey") as MutableLiveData<ChooserDataClass>?)?.postValue(
                                    ChooserDataClass(
                                        title = item.chosedCurrency,
                                        id = item.chosedCurrency
                                    )
                                )
                            }
                            // The list built above becomes the item's currency choices and is
                            // empty when both currencies match.
                            item.currencyChooser = currencyChooser
                        } else {
                            // While a commission update is pending, the chooser's currency wins,
                            // with "AMD" as the fallback.
                            item.chosedCurrency = currencyState.value?.title ?: "AMD"
                        }

                        // The between-account check reads the item's own parameters and shows no
                        // loader.
                        paymentViewModel.checkPayment(
                            checkPayment = paymentViewModel.getCheckPaymentRequestModel(
                                paymentSource = selectedSourceState.value,
                                serviceId = item.serviceId,
                                params = item.paymentParam.toMutableMap()
                            ), showLoader = false
                        )
                    } else {
                        // These services keep their currency when the source changes: Georgian
                        // number, fast-money receive, Visa Direct, the new IDPay service, and any
                        // payment from an attached card. All others take the outgoing source's
                        // currency, else "AMD".
                        if (item?.isGeorgianNumberService == true ||
                            item?.localServiceId == RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID ||
                            item?.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID ||
                            item?.serviceId == IDPAY_SERVICE_NEW_ID ||
                            PaymentSourceEnum.getFromId(selectedSourceState.value?.accountType) == PaymentSourceEnum.ATTACHED_CARD
                        ) {
                        } else {
                            item?.chosedCurrency = selectedSourceState.value?.currency ?: "AMD"
                        }
                        // For service id 10008 the currency choices are the loan currency and the
                        // source currency when they differ, else an empty list.
                        if (serviceId == 10008) {
                            item?.apply {
                                val list: MutableList<String> = mutableListOf()
                                if (loanCurrency != selectedSourceState.value?.currency) {
                                    list.apply {
                                        add(loanCurrency ?: "")
                                        add(selectedSourceState.value?.currency ?: "")
                                    }
                                }
                                item.currencyChooser = list
                            }
                        }
                        (searchPaymentViewModel.selectedChooserItem.get("CurrencyKey")
                                as MutableLiveData<ChooserDataClass>?)?.postValue(
                            ChooserDataClass(
                                title = item?.chosedCurrency ?: "AMD",
                                id = item?.chosedCurrency ?: "AMD"
                            )
                        )
                    }
                    // The fast-money receive service asks for rate info with the source as the
                    // incoming currency and the chosen currency as the outgoing one; other items
                    // use the loan or incoming currency against the outgoing source.
                    if (item?.localServiceId == RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID) {
                        paymentViewModel.getRateInfo(
                            minimumValue = enteredMoney.toDoubleOrNull() ?: 0.0,
                            incomeCurrency = selectedSourceState.value?.currency ?: "",
                            outgoingCurrency = item.chosedCurrency,
                            chosedCurrency = item.chosedCurrency
                        )
                    } else {
                        paymentViewModel.getRateInfo(
                            minimumValue = enteredMoney.toDoubleOrNull() ?: 0.0,
                            incomeCurrency = item?.loanCurrency ?: incomeSourceState.value?.currency
                            ?: "",
                            outgoingCurrency = selectedSourceState.value?.currency ?: "",
                            chosedCurrency = item?.chosedCurrency
                                ?: "AMD"
                        )
                    }
                }
            } else {
                // With no change, the item just takes the current selection.
                item?.selectedPaymentSource = selectedSourceState.value
            }
        } ?: run {
            // Without a selected source, the item's source becomes null as well.
            item?.selectedPaymentSource = selectedSourceState.value
        }
    }
    // Runs on every change of the amount text or the currency, so each keystroke recalculates the
    // rate with the same currency rules as the rate info above.
    LaunchedEffect(enteredMoney, item?.chosedCurrency) {
        if (item?.localServiceId == RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID) {
            paymentViewModel.calculateRate(
                amount = enteredMoney.toDoubleOrNull() ?: 0.0,
                incomeCurrency = selectedSourceState.value?.currency ?: "",
                outgoingCurrency = item.chosedCurrency,
                chosedCurrency = item.chosedCurrency
            )
        } else {
            paymentViewModel.calculateRate(
                amount = enteredMoney.toDoubleOrNull() ?: 0.0,
                incomeCurrency = item?.loanCurrency ?: incomeSourceState.value?.currency ?: "",
                outgoingCurrency = selectedSourceState.value?.currency ?: "",
                chosedCurrency = item?.chosedCurrency ?: "AMD"
            )
        }
        // Items that re-check on amount change send a check with the typed Amount only once a
        // source is chosen, with no loader.
        if (item?.checkAfterAmountChange == true) {
            if (item.selectedPaymentSource != null) {
                item.paymentParam["Amount"] = enteredMoney
                item.collectAdditionalData()
                paymentViewModel.checkPayment(
                    checkPayment = paymentViewModel.getCheckPaymentRequestModel(
                        paymentSource = item.selectedPaymentSource,
                        serviceId = item.serviceId,
                        params = item.paymentParam.toMutableMap()
                    ), showLoader = false
                )
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Context for building the tab titles.
        val context = LocalContext.current
        // The tab index resets to 0 whenever this column leaves and re-enters the composition.
        val tabState = remember { mutableIntStateOf(0) }
        // Between-account layout: outgoing picker, optional switch button, incoming picker, then
        // the amount form.
        if (item?.isBetweenAccount() == true) {
            Column(
                modifier = Modifier.columnWithBorder(16.dp, 16.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.outgoing_account_key),
                    style = CustomTextStyles.text14Neutral3.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Tapping opens the chooser for the paying source.
                OutgoingAccountView(
                    onClick = { openChooserFragment(ChooserCallBeckType.PAYMENT_SOURCE) },
                    source = selectedSourceState.value,
                    onSelect = onOutgoingSourceChange,
                    onDeselect = onIncomeSourceChange
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The switch button appears only when the item allows it for the incoming source's
                // category; that value is read straight from the LiveData, not through an observed
                // state.
                if (item.canSwitchPaymentSource(accountType = paymentViewModel.selectedIncomeSourceLiveData.value?.accountCategory)) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_switch_accounts),
                        contentDescription = "",
                        modifier = Modifier
                            .align(alignment = Alignment.End)
                            .background(
                                color = colorResource(id = R.color.neutral_8),
                                shape = CircleShape
                            )
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = null
                            ) {
                                paymentViewModel.switchAccounts()
                            },
                        tint = colorResource(id = R.color.static_1)
                    )
                }

                Text(
                    text = stringResource(R.string.incoming_account_key),
                    style = CustomTextStyles.text14Neutral3.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The incoming picker opens the incoming-source chooser and responds only when the
                // item allows that change; it shares the outgoing picker's select and deselect
                // callbacks.
                OutgoingAccountView(
                    onClick = { openChooserFragment(ChooserCallBeckType.INCOME_PAYMENT_SOURCE) },
                    interactive = item.canChangeIncomePaymentSource,
                    source = incomeSourceState.value,
                    onSelect = onOutgoingSourceChange,
                    onDeselect = onIncomeSourceChange
                )
            }
            // Gap before the amount form.
            Spacer(modifier = Modifier.height(20.dp))
            // The pay button hands off to processPrice with the entered text as both total and
            // amount, the two sources, the commission source and the bonus ("0.0" when missing).
            SetAmount(
                amount = enteredMoney,
                tip = tipAmount,
                amountValueChange = { onValueChange(it) },
                tipValueChange = { tipValueChange(it) },
                amountLimit = item.maxAmount,
                item = item,
                listener = openFragmentListener,
                searchPaymentViewModel = searchPaymentViewModel,
                makePaymentInvoke = {
                    item?.apply {
                        this.processPrice(
                            total = enteredMoney,
                            enteredAmount = enteredMoney,
                            paymentSource = selectedSourceState.value,
                            incomePaymentSource = incomeSourceState.value,
                            bonus = bonusAmount ?: "0.0",
                            makePayment = makePayment,
                            currencySourceLiveData = commissionSourceState.value,
                            showDialog = showDialog
                        )
                    }
                },
                commissionPair = commissionPair,
                paymentViewModel = paymentViewModel,
                showDialog = showDialog,
                openWebViewActivity = openWebViewActivity
            )
            // Gap after the amount form.
            Spacer(modifier = Modifier.height(20.dp))
        } else {
            // Corporate builds skip the label; other builds show it only when the item has a
            // payWithKey.
            if (!isCorporate) {
                item?.payWithKey?.let { key ->
                    Text(text = LocalContext.current.getIdramString(key), style = CustomTextStyles.text14Neutral3Weight500.textStyleWithColor())
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            // Georgian number services pass the computed total through formatToDecimal; all others
            // pass the entered amount, with unparsable text giving 0.0. SetIdramPayment receives
            // the result as rate.
            val totalAmount = if (item?.isGeorgianNumberService == true) {
                formatToDecimal(
                    paymentViewModel.calculateTotalAmount(
                        isRegularTotalAmount = item.isRegularTotalAmount(),
                        commissionAmount = commissionPair.first,
                        tipAmount = tipAmount.toDoubleOrNull() ?: 0.0,
                        enteredConsumption = feeAmount?.toDoubleOrNull() ?: 0.0,
                        chosedCurrency = "",
                        rate = item.rate,
                        calculateWithoutAnything = item.calculateWithoutAnything,
                        enteredAmount = enteredMoney.toDoubleOrNull() ?: 0.0
                    )
                )
            } else {
                // Unparsable amount text becomes 0.0.
                enteredMoney.toDoubleOrNull() ?: 0.0
            }

            // The tab row has no indicator or divider; the text styles alone show which tab is
            // selected.
            TabRow(
                selectedTabIndex = tabState.intValue,
                containerColor = Color.Transparent,
                indicator = {},
                divider = {},
                contentColor = colorResource(id = R.color.main_background),
                tabs = {
                    if (!isCorporate) {
                        // The Idram tab shows only outside corporate builds and is at most a third
                        // of the screen wide.
                        Tab(
                            selected = tabState.intValue == 0,
                            onClick = {
                                tabState.intValue = 0
                            },
                            modifier = Modifier
                                .widthIn(max = screenWidthDp(3)),
                            content = {
                                Text(
                                    text = context.getString(R.string.tab_title_idram_key),
                                    modifier = Modifier.padding(all = 10.dp),
                                    style = if (tabState.intValue == 0) {
                                        CustomTextStyles.text16StaticBlack
                                            .textStyleWithColor()
                                    } else {
                                        CustomTextStyles.text16StaticGrey
                                            .textStyleWithColor()
                                    }
                                )
                            }
                        )
                    }
                    if (item?.rocketLineData != null) {
                        // The rocket line tab exists only when the item has rocket line data.
                        Tab(
                            selected = tabState.intValue == 1,
                            onClick = {
                                tabState.intValue = 1
                            },
                            modifier = Modifier
                                .widthIn(max = screenWidthDp(3)),
                            content = {
                                Text(
                                    text = context.getString(R.string.tab_title_link_rocket_key),
                                    modifier = Modifier.padding(all = 10.dp),
                                    style = if (tabState.intValue == 1) {
                                        CustomTextStyles.text16StaticBlack
                                    } else {
                                        CustomTextStyles.text16StaticGrey
                                    }.textStyleWithColor()
                                )
                            }
                        )
                    }
                }
            )

            // Tab 0 shows the Idram payment, tab 1 the Rocket Line payment
            when (tabState.intValue) {
                0 -> {
                    // Pay goes through validateAndSubmitPayment with the current notes. Its three
                    // states are, in order, the commission source (for CommissionAccount), the
                    // incoming source (for ReceiverAccount) and the selected source (for
                    // selectedPaymentSource).
                    SetIdramPayment(
                        modifier = Modifier,
                        openChooserFragment = openChooserFragment,
                        commissionPair = commissionPair,
                        rate = totalAmount,
                        fee = tipAmount.toDoubleOrNull() ?: 0.0,
                        requestCode = serviceId,
                        fromSource = selectedSourceState.value,
                        toSource = commissionSourceState.value,
                        item = item,
                        openFragmentListener = openFragmentListener,
                        onConfirm = showDialog,
                        makePayment = { validateAndSubmitPayment(it, enteredMoney, showDialog, context, searchPaymentViewModel.notesLiveData.value, makePayment, commissionSourceState, incomeSourceState, selectedSourceState) },
                        paymentViewModel = paymentViewModel,
                        openWebViewActivity = openWebViewActivity,
                        sum = feeAmount,
                        searchPaymentViewModel = searchPaymentViewModel,
                        onSourceSelected = onOutgoingSourceChange,
                        onSourceDeselected = onIncomeSourceChange,
                        tip = bonusAmount
                    )
                }

                // The rocket line amount is the first commission value plus the fee, multiplied by
                // the rate for Georgian number services. Example: 10000 and "500" give 10500.0, or
                // 3150.0 at rate 0.3. feeAmount reaches PayAfterChooser as serviceAmount and
                // bonusAmount as its note.
                1 -> {
                    SetRocketPayment(
                        modifier = modifier,
                        serviceFee = tipAmount.toDoubleOrNull() ?: 0.0,
                        rocketLineData = item?.rocketLineData,
                        payMoney =
                        if (item?.isGeorgianNumberService == true) {
                            (commissionPair.first + (feeAmount?.toDoubleOrNull() ?: 0.0)).times(
                                item.rate ?: 0.0
                            )
                        } else {
                            // Non-Georgian services use the sum as it is.
                            commissionPair.first + (feeAmount?.toDoubleOrNull() ?: 0.0)
                        },
                        enteredMoney = if (item?.isGeorgianNumberService == true) {
                            ((enteredMoney.toDoubleOrNull() ?: 0.0) +
                                    (feeAmount?.toDoubleOrNull() ?: 0.0)).times(
                                item.rate ?: 0.0
                            ).toString()
                        } else {
                            ((enteredMoney.toDoubleOrNull() ?: 0.0) +
                                    (feeAmount?.toDoubleOrNull() ?: 0.0)).toString()
                        },
                        paymentViewModel = paymentViewModel,
                        paymentItem = item,
                        makeRocketLinePayment = makeRocketLinePayment,
                        cardAlias = feeAmount, rocketLineDateAlias = bonusAmount,
                        usePayAfter = showDialog
                    )
                }
            }
        }
    }
}

// Payment source callbacks that the pay section leaves without effect.
private fun ignoreSourceSelection(source: PaymentSource) = Unit

/**
 * Same as ignoreSourceSelection.
 */
private fun ignoreSourceChange(source: PaymentSource) = Unit

// Tabs of the pay section: the Idram/IDBank accounts tab and, when enabled, the rocket line tab.
@Composable
private fun ColumnScope.PaySectionTabs(
    isCompact: Boolean,
    context: Context,
    item: BasePaymentItem?,
    model: PaymentViewModel,
    amountPair: Pair<Double, *>,
    additionalAmount: String?,
    selectedTab: MutableIntState,
) {
    // Accounts tab, 8dp tall when compact and 68dp otherwise. While the rocket tab is selected it
    // shows only an orange line along its bottom. While it is selected itself, two clips with
    // backgrounds between them draw a 1dp neutral frame on three sides (outer corners 13dp, inner
    // 12dp) with no bottom edge.
    Tab(
        selected = selectedTab.intValue == 0,
        onClick = { selectedTab.intValue = 0 },
        modifier = Modifier
            .weight(1f)
            .height(if (isCompact) 8.dp else 68.dp)
            .then(
                if (selectedTab.intValue == 1) {
                    Modifier
                        // Bottom line under the unselected accounts tab
                        .drawBehind {
                            // Converting dp to pixels needs the density of the DrawScope, so it is
                            // done inside drawBehind.
                            val strokeWidth = 2.dp.toPx()
                            drawLine(
                                color = Color(context.resources.getColor(R.color.orange_2, null)),
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = strokeWidth
                            )
                        }
                        .padding(
                            start = 14.5.dp,
                            top = 10.dp,
                            end = 15.3.dp,
                            bottom = 9.1.dp
                        )
                } else {
                    // The 1dp padding between the neutral background and the main background is
                    // the visible frame.
                    Modifier
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = 13.dp,
                                topEnd = 13.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .background(
                            colorResource(id = R.color.neutral_8)
                        )
                        .padding(
                            start = 1.dp,
                            top = 1.dp,
                            end = 1.dp,
                            bottom = 0.dp
                        )
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .background(
                            colorResource(id = R.color.main_background)
                        )
                        .padding(
                            horizontal = 13.3.dp,
                            vertical = 9.1.dp
                        )
                }
            ),
        interactionSource = MutableInteractionSource(),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        height = 48.dp
                    )
                    .padding(
                        horizontal = 10.dp,
                        vertical = 8.5.dp
                    )
            ) {
                // The icon is sized by height only and tinted black.
                Icon(
                    painter = painterResource(id = R.drawable.ic_idram_lettering),
                    contentDescription = "",
                    modifier = Modifier
                        .height(
                            height = 13.8.dp
                        ),
                    tint = Color.Black
                )
                // Tab caption under the icon.
                Text(
                    text = context.getString(R.string.idram_idbank_accounts_key),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = textStyleWithColor(
                        textStyle = CustomTextStyles.text11Neutral7
                    ),
                    textAlign = TextAlign.Start
                )
            }
        }
    )

    // The rocket tab is added only for a non-null item that enables rocket line.
    if (item != null && item.isEnableRocketLine()) {
        val localContext = LocalContext.current
        // Georgian number services convert the amount with the item's rate
        val rocketLineAmount = if (item.isGeorgianNumberService) {
            (amountPair.first + (additionalAmount?.toDoubleOrNull() ?: 0.0)) * (item.rate ?: 0.0)
        } else {
            // Example: 10000 plus "500" gives 10500.0; an unparsable additional amount adds
            // nothing.
            amountPair.first + (additionalAmount?.toDoubleOrNull() ?: 0.0)
        }
        // The best option is recalculated on every recomposition and stored on the item;
        // RocketLineTabContent below reads it right away.
        item.rocketLineBestOption = model.calculateBestRocketLine(
                localContext,
                rocketLineAmount,
                item.rocketLineData?.rocketLineDates,
                item.rocketLineData?.rocketLineLimit?.minAmountLimit
            )

        // Selecting this tab also clears the chosen month through resetRocketLinePosition.
        Tab(
            selected = selectedTab.intValue == 1,
            onClick = { resetRocketLinePosition(item, selectedTab) },
            modifier = Modifier
                .weight(1f)
                .height(68.dp)
                .then(
                    if (selectedTab.intValue == 0) {
                        // While the accounts tab is selected, this tab draws a neutral line along
                        // its bottom edge.
                        Modifier
                            .drawBehind { drawRocketLineDivider(context, this) }
                            .padding(
                                start = 1.dp,
                                top = 1.dp,
                                end = 1.dp,
                                bottom = 0.dp
                            )
                            .padding(
                                horizontal = 11.5.dp
                            )
                    } else {
                        // While selected, it gets a 1dp frame in the loading-start colour and a 5%
                        // accent tint over the main background.
                        Modifier
                            .clip(
                                shape = RoundedCornerShape(
                                    topStart = 13.dp,
                                    topEnd = 13.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            )
                            .background(
                                colorResource(id = R.color.static_loading_start)
                            )
                            .padding(
                                start = 1.dp,
                                top = 1.dp,
                                end = 1.dp
                            )
                            .clip(
                                shape = RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp
                                )
                            )
                            .background(
                                colorResource(id = R.color.main_background)
                            )
                            .background(
                                color = colorResource(id = R.color.primary_accent_1)
                                    .copy(
                                        alpha = 0.05f
                                    )
                            )
                            .padding(
                                horizontal = 11.5.dp
                            )
                    }
                ),
            interactionSource = MutableInteractionSource(),
            content = {
                RocketLineTabContent(context, item)
            }
        )
    }
}

// Draws a 2dp line along the bottom edge of the drawing area.
private fun drawRocketLineDivider(
    context: Context,
    drawScope: DrawScope
) {
    // The 2dp stroke is converted with the DrawScope's density, since dp-to-pixel conversion needs
    // it.
    val strokeWidth = drawScope.run { 2.dp.toPx() }
    // Passing null as the theme reads the colour without theme attributes.
    val color = Color(context.resources.getColor(R.color.neutral_8,null))

    // The line runs along the bottom edge, from the left edge to the right edge.
    drawScope.drawLine(

        color = color,
        start = Offset(0f, drawScope.size.height),
        end = Offset(drawScope.size.width, drawScope.size.height),
        strokeWidth = strokeWidth
    )
}

/**
 * Stores the selected tab index.
 */
private fun setSelectedTabIndex(state: MutableIntState, index: Int) {
    state.intValue = index
}

// The screen width split into `parts` equal shares, e.g. 360dp in 3 parts gives 120dp.
@Composable
private fun screenWidthDp(parts: Int): Dp = LocalConfiguration.current.screenWidthDp.dp / parts

// Switches to the rocket line tab and clears the chosen month.
private fun resetRocketLinePosition(item: BasePaymentItem, state: MutableIntState) {
    // Switches to the rocket line tab, index 1.
    setSelectedTabIndex(state, 1)
    item.selectedRockedLineMonthPosition = -1
}

/**
 * Rocket tab body: a 48dp card with the rocket background image cropped to fill and a gradient on
 * top. The first row holds the title and an optional badge from the best option's second info
 * part. The second row holds the first info part, cut with an ellipsis when too long. Info parts
 * that are missing are not drawn.
 */
@Composable
private fun ColumnScope.RocketLineTabContent(
    context: Context,
    item: BasePaymentItem
) {

    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .borderRadius(6)
            .paint(
                painter = painterResource(R.drawable.ic_background_rocket_line),
                contentScale = ContentScale.Crop
            )
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color.Transparent,
                        colorResource(R.color.rocket_line_gradient_end),
                    ),
                    start = Offset(-100f, 100f),
                    end = Offset(-10f, -300f)
                )
            )
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title row; the badge sits beside the title.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = context.getString(R.string.rocket_line_title_key),
                modifier = Modifier
                    .padding(end = 6.dp),
                style = textStyleWithColor(CustomTextStyles.text12White)
            )
            // The badge shows only when the best option carries a second info part.
            item.rocketLineBestOption.info?.second?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .background(
                            colorResource(R.color.primary_accent_1),
                        ),
                    textAlign = TextAlign.Center,
                    style = textStyleWithColor(CustomTextStyles.text12White)
                )
            }
        }
        // Main line with the best option's first info part.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            item.rocketLineBestOption.info?.first?.let {
                Text(
                    text = it,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyleWithColor(CustomTextStyles.text16WhiteWeight700)
                )
            }
        }
    }
}

/**
 * The source is ignored; only the chooser type for the paying source is reported.
 */
private fun selectPaymentSource(selectAction: (ChooserCallBeckType) -> Unit, payment: PaymentSource) {
    selectAction(ChooserCallBeckType.PAYMENT_SOURCE)
}

/**
 * Both values are read before either post, so the two sources are truly exchanged even though
 * postValue applies them later on the main thread.
 */
private fun swapIncomeAndPaymentSources(model: PaymentViewModel) {
    model.let {
        val incomeSource = it.selectedIncomeSourceLiveData.value
        it.selectedIncomeSourceLiveData.postValue(it.selectedPaymentSourceLiveData.value)
        it.selectedPaymentSourceLiveData.postValue(incomeSource)
    }
}

/**
 * The source is ignored; only the chooser type for the incoming source is reported.
 */
private fun selectIncomeSource(selectAction: (ChooserCallBeckType) -> Unit, payment: PaymentSource) {
    selectAction(ChooserCallBeckType.INCOME_PAYMENT_SOURCE)
}

/**
 * Forwards the text unchanged.
 */
private fun emitFirstText(onTextChange: (String) -> Unit, newText: String) {
    onTextChange(newText)
}

/**
 * Forwards the text unchanged.
 */
private fun emitSecondText(onTextChange: (String) -> Unit, newText: String) {
    onTextChange(newText)
}

/**
 * Checks and submits an Idram-tab payment in a fixed order: non-zero amount, notes, amount range,
 * item minimum, then parameters. Each failure shows one dialog and returns. Example: validation
 * on, range 500..100000, minAmount 1000 and amount 700 pass the range but fail the minimum, which
 * shows the 1000 minimum.
 */
private fun validateAndSubmitPayment(
    item: BasePaymentItem,
    enteredAmount: String,
    showDialog: Function6<String, String?, String, String?, (() -> Unit)?, (() -> Unit)?, Unit>,
    context: Context,
    notesText: String?,
    payAction: (BasePaymentItem) -> Unit,
    selectedPaymentSourceState: State<PaymentSource?>,
    selectedRecipientSourceState: State<PaymentSource?>,
    selectedBankState: State<PaymentSource?>
) {
    // The loading text is set before any check, so it stays even when the payment is stopped.
    item.loadingText = R.string.please_wait_key

    // Unparsable amount text counts as 0.0, which fails the non-zero or minimum check.
    val amount = enteredAmount.toDoubleOrNull() ?: 0.0
    // Items without min/max validation only need an amount above zero.
    if (item.needMinMaxValidation.not()) {
        if (amount <= 0) {
            showDialog(
                context.getString(R.string.none_zero_info_message_key),
                null,
                context.getString(R.string.ok_key),
                null, null, null
            )
            return
        }
    }

    // Required notes must be non-empty; notes that are not required are added whenever non-null.
    if (item.hasNotes){
        if (item.isNotesRequired){
            if (TextUtils.isEmpty(notesText)){
                showDialog(
                    context.getString(R.string.please_fill_all_fields_correctly_key),
                    null,
                    context.getString(R.string.ok_key),
                    null, null, null
                )
                return
            }else{
                notesText?.let { item.addNotes(it) }
            }
        }else{
            notesText?.let { item.addNotes(it) }
        }
    }

    // With validation on, a missing range bound counts as 0.0, and the item's own minAmount is
    // checked after the range.
    if (item.needMinMaxValidation) {
        val amountRange = item.amountRange
        if (amountRange != null) {
            if (amount < (amountRange.minAmount ?: 0.0)) {
                val message = context.getString(
                    R.string.minimum_amount_key,
                    formatMoney(amountRange.minAmount),
                    item.chosedCurrency
                )
                showDialog(
                    message,
                    null,
                    context.getString(R.string.ok_key),
                    null, null, null
                )
                return
            }
            if (amount > (amountRange.maxAmount ?: 0.0)) {
                val message = context.getString(
                    R.string.maximum_amount_key,
                    formatMoney(amountRange.maxAmount),
                    item.chosedCurrency
                )
                showDialog(
                    message,
                    null,
                    context.getString(R.string.ok_key),
                    null, null, null
                )
                return
            }
        }
        if (amount < item.minAmount) {
            val message = context.getString(
                R.string.minimum_amount_key,
                formatMoney(item.minAmount),
                item.chosedCurrency
            )
            showDialog(
                message,
                null,
                context.getString(R.string.ok_key),
                null, null, null
            )
            return
        }
    }

    // The amount is written as a Double.
    item.paymentParam["Amount"] = amount
    // CommissionAccount comes from the first source state, which SetPaySection fills with the
    // commission source; it is skipped when that source has no account number.
    selectedPaymentSourceState.value?.let {
        it.accountNumber?.let { it1 ->
            item.paymentParam["CommissionAccount"] =
                it1
        }
    }

    // Between-account transfers also send the receiver's account ("" when none) and the chosen
    // currency code.
    if (item.isBetweenAccount()) {
        item.paymentParam["ReceiverAccount"] = selectedRecipientSourceState.value?.accountNumber ?: ""
        item.paymentParam["CurrencyCode"] = item.chosedCurrency
    }

    // The third state, the selected source from SetPaySection, becomes the item's payment source.
    item.selectedPaymentSource = selectedBankState.value
    item.collectAdditionalData()
    payAction.invoke(item)
}

/**
 * Rocket line panel: a two-button selector switches between pay-after and pay-monthly. Each mode
 * gets only the dates whose paymentType matches it (1 for pay-after, 2 for monthly).
 */
@Composable
fun SetRocketPayment(
    modifier: Modifier = Modifier,
    serviceFee: Double?,
    rocketLineData: RocketLineData?,
    payMoney: Double,
    enteredMoney: String,
    paymentViewModel: PaymentViewModel,
    paymentItem: BasePaymentItem?,
    makeRocketLinePayment: (BasePaymentItem) -> Unit,
    cardAlias: String? = null,
    rocketLineDateAlias: String? = null,
    usePayAfter: ((String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit)?
) {
    // The mode survives configuration changes and starts as monthly only when the best option's
    // paymentType is 2.
    var buttonType by rememberSaveable {
        mutableStateOf(
            if (paymentItem?.rocketLineBestOption?.paymentType == 2)
                SelectorButtonType.SECOND_POSITION
            else
                SelectorButtonType.FIRST_POSITION
        )
    }
    // Layered clips and backgrounds draw a 1dp frame open at the top, with bottom corners of 13dp,
    // 12dp and 11dp, so the panel joins the selected rocket tab above it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 13.dp,
                    bottomEnd = 13.dp
                )
            )
            .background(colorResource(R.color.static_loading_start))
            .padding(start = 1.dp, end = 1.dp, bottom = 1.dp, top = 0.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 12.dp,
                    bottomEnd = 12.dp
                )
            )
            .background(colorResource(R.color.main_background))
            .background(colorResource(R.color.primary_accent_1).copy(alpha = 0.05f))
            .clip(RoundedCornerShape(0.dp, 0.dp, 11.dp, 11.dp))
            .padding(start = 13.dp, end = 13.dp, top = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Panel heading.
        Text(
            text = stringResource(R.string.get_rocket_line_and_pay_key),
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Pressing a selector button replaces the saved mode.
        SelectorButtons(
            type = buttonType,
            onClick = { buttonType = it },
            firstBtnText = stringResource(R.string.pay_after_key),
            secondBtnText = stringResource(R.string.pay_monthly_key),
            selectedBgRes = R.color.static_loading_start
        )
        Spacer(modifier = Modifier.height(15.dp))
        when (buttonType) {
            // Pay-after gets payMoney as the amount it checks against the term ranges, cardAlias
            // as the service amount and rocketLineDateAlias as the note.
            SelectorButtonType.FIRST_POSITION -> {
                val rocketLineDates =
                    rocketLineData?.rocketLineDates?.filter { it.paymentType == 1 } ?: emptyList()
                PayAfterChooser(
                    rocketLineTermsData = rocketLineDates,
                    enteredAmount = payMoney,
                    enteredMoney = enteredMoney,
                    tipAmount = serviceFee,
                    item = paymentItem,
                    makeRocketLinePayment = makeRocketLinePayment,
                    serviceAmount = cardAlias,
                    note = rocketLineDateAlias,
                    notifyDialog = usePayAfter
                )
            }
            // Monthly mode can switch the selector itself through onSelectedButtonChanged and
            // receives the same amounts and dialog callback.
            SelectorButtonType.SECOND_POSITION -> {
                val rocketLineDates =
                    rocketLineData?.rocketLineDates?.filter { it.paymentType == 2 } ?: emptyList()
                PayMonthlyChooser(
                    rocketLineTermsData = rocketLineDates,
                    onSelectedButtonChanged = { buttonType = it },
                    enteredMoneyAmount = payMoney,
                    limit = serviceFee,
                    enteredMoney = enteredMoney,
                    paymentViewModel = paymentViewModel,
                    item = paymentItem,
                    makeRocketLinePayment = makeRocketLinePayment,
                    paymentText = cardAlias,
                    title = rocketLineDateAlias,
                    onResult = usePayAfter
                )
            }
        }
    }
}
