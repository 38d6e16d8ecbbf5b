/*
 * Compose UI and helper actions for the amount part of a payment screen. PayMonthlyChooser finds
 * the annuity term whose range holds the entered amount, drives a month slider and has
 * PaymentViewModel recompute the monthly and total amounts, which it observes through LiveData;
 * its button passes the item to paymentPayMonthlyChooser, which fills the payment parameters and
 * may ask for confirmation first. SetIdramPayment shows the fuel and bonus card toggles, the
 * outgoing and commission accounts, a breakdown of the money sources and a final button whose
 * action depends on the request code. The BasePaymentItem is shared mutable state: composables and
 * callbacks write its month position, selected date, card flags and payment parameters, and later
 * steps read them back.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.CustomSlider
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RocketLineDate
import am.idram.library.payment_screen.data.RocketLineTermsData
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.CustomDivider
import am.idram.library.util.VISA_DIRECT_TRANSFER_SERVICE_ID
import am.idram.library.util.formatMoney
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedValue
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import am.idram.library.base.OpenFragmentListener
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.getIdramString
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.fragment.OpenChooserFragment
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.MutableLiveData
import am.idram.library.R as idramR
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.payment_screen.compose.composeUtil.DrawLine
import am.idram.library.payment_screen.compose.composeUtil.GiftBonusCardItem
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.payment_screen.data.BonusCardCalcualteAmount
import am.idram.library.payment_screen.data.BonusCardEnum
import am.idram.library.payment_screen.data.FuelCardDataClass
import am.idram.library.payment_screen.fragment.SelectBonusAndGiftCard
import am.idram.library.util.formattedValue
import android.text.TextUtils
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

// Lays out the monthly annuity chooser: the info line, the term slider,
// the monthly and total amounts, the interest rate and the pay button.
@Composable
internal fun PayMonthlyChooser(
    modifier: Modifier = Modifier,
    onSelectedButtonChanged: (SelectorButtonType) -> Unit,
    rocketLineTermsData: List<RocketLineTermsData>,
    enteredMoneyAmount: Double,
    paymentText: String?,
    limit: Double?,
    enteredMoney: String,
    paymentViewModel: PaymentViewModel,
    item: BasePaymentItem?,
    makeRocketLinePayment: (BasePaymentItem) -> Unit,
    title: String? = null,
    onResult: ((String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit)?
) {
    // Both values come from LiveData that calculateAnuientyRocketLine fills. They are null until
    // the view model first posts, and their state changes trigger the recomposition that updates
    // the two amount lines.
    val rocketLineTotalAmount by paymentViewModel.rocketLineTotalAmount.observeAsState()
    val rocketLineMonthlyAmount by paymentViewModel.rocketLineMonthlyAmount.observeAsState()

    // An empty terms list shows nothing.
    if (rocketLineTermsData.isEmpty()) return
    // The first term only seeds the fold below.
    val lowestValue = rocketLineTermsData[0].minAmount
    // Finds the smallest minAmount among all terms for the info line. Example: minAmounts 50000,
    // 20000 and 100000 give 20000.
    val lowestValueTermsData = rocketLineTermsData.fold(lowestValue) { acc, data ->
        if (data.minAmount < acc) data.minAmount else acc
    }
    // Written from inside the fold below, so it is a plain local rather than Compose state. It is
    // rebuilt on every composition.
    var selectedTermsData: RocketLineTermsData? = null
    // The last term whose range holds the entered amount wins; the flag tells if the amount fits the available limit
    val isAmountMoreThanMin = rocketLineTermsData.fold(false) { acc, data ->
        if (enteredMoneyAmount >= data.minAmount &&
            BigDecimal(enteredMoneyAmount.toString()) <= BigDecimal(
                data.maxAmount.toString()
            )
        ) {

            // A missing limit counts as 0.0, so any positive amount then fails the limit check and
            // the pay button stays disabled. Example: terms 10000..50000 and 40000..200000, amount
            // 45000 and available limit 30000. Both terms match, the second is selected, and the
            // flag is false because 45000 > 30000.
            val limit = item?.rocketLineData?.rocketLineLimit?.availableLimit ?: 0.0
            selectedTermsData = data
            enteredMoneyAmount <= limit
        } else acc
    }

    // If no term range holds the amount, the fold leaves the flag false and the first term drives
    // the slider and dates.
    if (selectedTermsData == null) {
        selectedTermsData = rocketLineTermsData[0]
    }

    // Computed on every composition from the current term. The effect below and the default
    // selection both use it.
    val rocketLineDate = paymentViewModel.getRocketLineDate(selectedTermsData)
    // Keyed on the amount, so the annuity is recalculated once for each distinct entered amount.
    // Slider moves recalculate directly in onValueChange instead.
    LaunchedEffect(key1 = enteredMoneyAmount) {
        paymentViewModel.calculateAnuientyRocketLine(rocketLineDate, enteredMoneyAmount)
    }

    // The initializer runs again when the amount changes and survives recreation; otherwise later
    // rocketLineDate values reach this state only through the slider callback.
    val selectedRocketLineDate = rememberSaveable(enteredMoneyAmount) {
        mutableStateOf<RocketLineDate?>(
            rocketLineDate
        )
    }

    // A position of -1 means the user has not moved the slider for this amount;
    // onPaymentValueChanged resets it to -1 on every edit. In that case the item takes the term's
    // default date, which the pay action then requires to be non-null.
    item?.let {
        if (it.selectedRockedLineMonthPosition == -1) {
            item.selectedRocketLineDate = rocketLineDate
        }
    }

    // A null rate counts as zero. The zero-rate case switches the rate badge to the accent
    // background and static text style.
    val hasInterestRate = (selectedRocketLineDate.value?.interestRate
        ?: 0.0) > 0.0

    // With no month chosen yet, the slider starts at the last index of the term's dates; otherwise
    // it starts at the stored position. Example: four dates and position -1 give 3f, while a
    // stored position of 1 gives 1f. A null item gives 0f.
    val phoneNumberPosition = item?.let {
        if (item.selectedRockedLineMonthPosition == -1) (selectedTermsData?.datesList?.lastIndex ?: 0).toFloat() else item.selectedRockedLineMonthPosition.toFloat()
    } ?: 0.0f

    // The remembered value is overwritten on every composition just below, so the slider is always
    // placed from the item's stored position.
    val currentSliderPosition = rememberSaveable {
        mutableFloatStateOf(phoneNumberPosition)
    }
    currentSliderPosition.floatValue = phoneNumberPosition

    Log.d("SliderInfo", "DateListSize ${currentSliderPosition.floatValue}")

    val context = LocalContext.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The info line uses the lowest minimum amount across all terms, not the selected term's
        // minimum.
        Icon(
            painter = painterResource(id = R.drawable.ic_info_tiny),
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            tint = colorResource(id = R.color.warning)
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = context.getString(
                R.string.rocket_line_annuity_payment_option_info_key,
                lowestValueTermsData.formatMoney().getFormattedValue(),
                context.getString(R.string.amd_key)
            ),
            modifier = Modifier.offset(y = (-3).dp),
            style = textStyleWithColor(
                textStyle = CustomTextStyles.text12Neutral5
            )
        )
    }
    Spacer(modifier = Modifier.height(30.dp))
    // The arguments in order: the enabled flag, the month of the first and last date as the range
    // ends, the number of dates, the selected term and the starting position.
    CustomSlider(
        modifier,
        isAmountMoreThanMin,
        selectedTermsData?.datesList?.first()?.month?.toFloat() ?: 0f,
        selectedTermsData?.datesList?.last()?.month?.toFloat() ?: 0f,
        selectedTermsData?.datesList?.size ?: 0,
        selectedTermsData,
        currentSliderPosition.floatValue,
        onValueChange = {
            selectedRocketLineDate.value =
                selectedTermsData?.datesList?.getOrNull(it.toInt())
            selectedRocketLineDate.value?.let { rocketItem ->
                item?.selectedRocketLineDate = rocketItem
                // The callback updates the local date state, the item's date and its month
                // position together. The next composition then reads the same position through
                // phoneNumberPosition, and the recalculated amounts arrive through the observed
                // LiveData.
                paymentViewModel.calculateAnuientyRocketLine(rocketItem, enteredMoneyAmount)
            }
            item?.selectedRockedLineMonthPosition = it.toInt()
            currentSliderPosition.floatValue = it.toFloat()
        },
    )
    Spacer(modifier = Modifier.height(15.dp))
    // Both amount lines are dimmed when the amount does not fit a term or the limit, matching the
    // disabled pay button.
    Text(
        text = "$rocketLineMonthlyAmount" + " " + stringResource(id = R.string.amd_key) + "  / " + stringResource(
            id = R.string.monthly_key
        ),
        modifier = modifier.alpha(if (isAmountMoreThanMin) 1f else 0.8f),
        style = textStyleWithColor(
            textStyle = CustomTextStyles.text16Neutral3Weight700,
        )
    )
    Text(
        text = "$rocketLineTotalAmount" + " " + stringResource(id = R.string.amd_key) + "  / " + stringResource(
            id = R.string.total_key
        ),
        modifier = modifier.alpha(if (isAmountMoreThanMin) 1f else 0.8f),
        style = textStyleWithColor(
            textStyle = CustomTextStyles.text13Neutral5,
        )
    )
    Spacer(modifier = Modifier.height(4.dp))
    // Shows the rate of the date currently picked on the slider, not the item's stored date.
    Text(
        text = "${selectedRocketLineDate.value?.interestRate} % ${stringResource(id = R.string.rocket_line_annual_key)}",
        modifier = Modifier
            .alpha(if (isAmountMoreThanMin) 1f else 0.6f)
            .background(
                color = colorResource(id = if (hasInterestRate) R.color.neutral_11 else R.color.primary_accent_1),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 6.dp, vertical = 2.dp),
        style = textStyleWithColor(
            textStyle = if (hasInterestRate) CustomTextStyles.text13Neutral5Weight500 else CustomTextStyles.text13Static1Weight500
        ),
    )
    Spacer(modifier = Modifier.height(12.dp))

    CustomDivider(modifier = modifier)
    Spacer(modifier = Modifier.height(30.dp))
    // The pay action reads the term, amount and monthly amount captured at this composition.
    OrangeButton(
        text = stringResource(id = R.string.proceed_to_payment_key),
        onClick = {
            paymentPayMonthlyChooser(
                item,
                title,
                onResult,
                context,
                selectedTermsData,
                limit,
                enteredMoneyAmount,
                paymentText,
                enteredMoney,
                rocketLineMonthlyAmount,
                makeRocketLinePayment
            )
        },
        enabled = isAmountMoreThanMin,
    )
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Wraps ToolbarView in a full-width column. It supplies the back action, the favorite toggle and
 * the active-state flag read from isActive.
 */
@Composable
private fun PaymentToolbarSection(
    paymentItem: BasePaymentItem?,
    modifier: Modifier,
    openFragmentListener: OpenFragmentListener,
    isActive: State<Boolean>,
    groupsViewModel: GroupsViewModel?,
    showGroupsDialog: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.main_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title comes from getIdramString applied to the item's main service title, so a null
        // item still yields whatever that helper returns for null.
        val toolbarTitle = getIdramString(LocalContext.current, paymentItem?.mainServiceTitle())
        val isFavoriteEnabled = paymentItem?.favoriteButtonEnabled == true
        val savedParameters = isActive.value == true

        // Remembered per listener so the lambda stays the same instance across recompositions
        // while the listener is unchanged.
        val onBackClicked = remember(openFragmentListener) {
            { openFragmentListener.closeFragment() }
        }

        // Without a memo id the item is saved (or the groups dialog is shown if it is
        // already in a group); with a memo id it is removed from its group or from my loans.
        val onFavoriteClicked: () -> Unit = {
            if (paymentItem?.memoId == null) {
                // Items already in a group open the groups dialog through the shared state instead
                // of being saved directly.
                if (paymentItem?.isAddedToGroup() == true) {
                    showGroupsDialog.value = true
                } else {
                    groupsViewModel?.saveLoanToMyLoans(paymentItem?.saveLoanModel())
                }
            } else {
                // paymentItem is known non-null here because a null item has a null memoId and
                // takes the branch above.
                if (paymentItem.isAddedToGroup() == true) {
                    groupsViewModel?.deleteItemFromGroup(paymentItem.removeItem())
                } else {
                    groupsViewModel?.removeLoanFromMyLoans(paymentItem.removeLoanModel())
                }
            }
        }

        // The favorite icon is active only when favoriteButtonEnabled is exactly true; a null item
        // disables it.
        ToolbarView(
            modifier,
            toolbarTitle,
            onBackClicked,
            isFavoriteEnabled,
            onFavoriteClicked,
            savedParameters
        )
    }
}

/**
 * Pay action of the monthly (annuity) option. A zero-interest term while a tip is set asks for
 * confirmation first, as the pay-after chooser does. The selected annuity date goes out as rocket
 * line type 2, payment type "2", with the monthly amount as its calculated info.
 */
private fun paymentPayMonthlyChooser(
    item: BasePaymentItem?,
    title: String?,
    onResult: ((String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit)?,
    context: Context,
    selectedTermsData: RocketLineTermsData?,
    limit: Double?,
    enteredMoneyAmount: Double,
    paymentText: String?,
    enteredMoney: String,
    rocketLineMonthlyAmount: String?,
    makeRocketLinePayment: (BasePaymentItem) -> Unit
) {
    // Without a chosen date there is nothing to pay, so only a single-button message with the ok
    // label is shown.
    if (item == null || item.selectedRocketLineDate == null) {
        onResult?.invoke(context.getString(R.string.please_select_rocket_line_option_key), title, context.getString(R.string.ok_key), null, null, null)
        return
    }
    // Deferred as a lambda so the same steps run either at once or from the confirmation dialog's
    // positive action.
    val pay = {
        item.paymentParam["Amount"] = if (item.isGeorgianNumberService) (item.rate ?: 0.0) * enteredMoneyAmount else enteredMoney
        item.paymentParam["Currency"] = item.chosedCurrency
        if (item.isGasPayment == true && (enteredMoneyAmount > 0 || !paymentText.isNullOrEmpty())) {
            // For gas payments the entered total is split: the service amount typed in paymentText
            // is taken off the Amount and sent on its own. Example: an amount of 10000 and
            // paymentText "1500" give Amount 8500.0 and ServiceAmount from
            // formatToDecimal("1500"). Unparsable text counts as 0.
            item.paymentParam["Amount"] = enteredMoneyAmount - (paymentText?.toDoubleOrNull() ?: 0.0)
            item.paymentParam["ServiceAmount"] = formatToDecimal(paymentText)
        }
        item.tipAmount = limit ?: 0.0
        item.selectedRocketLineDate?.rocketLineType = 2
        item.selectedRocketLineDate?.paymentType = "2"
        item.selectedRocketLineDate?.calculatedAmountInfo = "$rocketLineMonthlyAmount ${context.getString(R.string.amd_key)}"
        item.totalAMount = enteredMoneyAmount.formatMoney()
        item.collectAdditionalData()
        makeRocketLinePayment(item)
    }
    // The confirmation is asked when any date of the selected term, not only the chosen one, has a
    // zero rate and the limit argument is non-zero. Cancel passes no action, so nothing is paid.
    if (selectedTermsData?.datesList?.any { it.interestRate == 0.0 } == true && (limit ?: 0.0) != 0.0) {
        onResult?.invoke(context.getString(R.string.rocket_line_zero_info_tip_key), title, context.getString(R.string.confirm_key), context.getString(R.string.cancel_key), pay, null)
        return
    }
    // Runs directly when no confirmation is needed.
    pay()
}

private fun paymentSourceAction(paymentSource: PaymentSource) = Unit

private fun emptyAction() = Unit

// Helper actions behind the amount section of the payment screen, such as
// percent selection, currency chooser opening and commission details.

private fun getStepIndex(state: MutableIntState): Int = state.intValue

/**
 * Writing the index recomposes whatever reads this state, which marks the active percent option.
 */
private fun setStepIndex(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun getAmountPair(state: State<Pair<String, String>>): Pair<String, String> = state.value

/**
 * Handles an edit of the main amount field.
 */
private fun onPaymentValueChanged(
    item: BasePaymentItem,
    setPaymentValue: (String) -> Unit,
    model: PaymentViewModel,
    value: String
) {
    // Resetting the month position makes the next PayMonthlyChooser composition fall back to the
    // term's last date and default date for the new amount.
    item.selectedRockedLineMonthPosition = -1
    setPaymentValue(value)
    // Only for the service id constant compared here, and only once a commission has been fetched.
    // Clearing the info, the flag and the item's commission sends the request-code 169 button in
    // SetIdramPayment back to its fetch-commission state, so a changed amount never pays with the
    // old commission.
    if (model.commissionUpdated && item.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID) {
        model.commssionInfoLiveData.postValue(null)
        model.commissionUpdated = false
        item.commission = null
    }
}

/**
 * Opens the currency chooser, or does nothing when the item offers no currencies.
 */
internal fun onCurrencyChooserClick(
    item: BasePaymentItem,
    model: SearchPaymentViewModel,
    openFragmentListener: OpenFragmentListener?,
    context: Context
) {
    // The list is built twice, here for the check and again for the fragment.
    if (item.getChooserListFromCurrency().isNotEmpty()) {
        (model.selectedChooserItem["CurrencyKey"] as MutableLiveData<ChooserDataClass?>?)?.postValue(
            ChooserDataClass(
                item.chosedCurrency,
                item.chosedCurrency
            )
        )
        // The current currency is first posted as the preselected value under the same
        // "CurrencyKey" the chooser is opened with. postValue delivers it asynchronously on the
        // main thread.
        openFragmentListener?.openFragment(
            OpenChooserFragment.newInstance(
                item.getChooserListFromCurrency(),
                title = context.getString(R.string.select_currency_key),
                key = "CurrencyKey"
            ),
            "fragmentOpenChooserTag"
        )
    }
}

// Index 4 marks a manually entered value rather than one of the percent options.
private fun onManualValueChanged(setValue: (String) -> Unit, state: MutableIntState, value: String) {
    // The value is stored before the index, so option 4 is active for any typed text, including
    // one that happens to equal a percent result.
    setValue(value)
    setStepIndex(state, 4)
}

/**
 * Indexes 0 to 3 stand for 0, 5, 10 and 15 percent of the amount. A null or unparsable amount
 * counts as 0.0, so the result is the formatted zero.
 */
private fun onZeroPercentSelected(setValue: (String) -> Unit, amount: String?, state: MutableIntState) {
    setStepIndex(state, 0)
    setValue(formatMoney((amount?.toDoubleOrNull() ?: 0.0) * 0.0))
}

/**
 * Example: amount "2000" gives formatMoney(100.0) for the 5 percent option.
 */
private fun onFivePercentSelected(setValue: (String) -> Unit, amount: String?, state: MutableIntState) {
    setStepIndex(state, 1)
    setValue(formatMoney((amount?.toDoubleOrNull() ?: 0.0) * 0.05))
}

/**
 * Example: amount "2000" gives formatMoney(200.0).
 */
private fun onTenPercentSelected(setValue: (String) -> Unit, amount: String?, state: MutableIntState) {
    setStepIndex(state, 2)
    setValue(formatMoney((amount?.toDoubleOrNull() ?: 0.0) * 0.1))
}

/**
 * Example: amount "2000" gives formatMoney(300.0).
 */
private fun onFifteenPercentSelected(setValue: (String) -> Unit, amount: String?, state: MutableIntState) {
    setStepIndex(state, 3)
    setValue(formatMoney((amount?.toDoubleOrNull() ?: 0.0) * 0.15))
}

/**
 * Index 4 is the manual index, so no percent option stays marked.
 */
private fun resetStepIndex(state: MutableIntState) {
    setStepIndex(state, 4)
}

/**
 * Forwards the value only when a setter is given; a null setter drops it.
 */
private fun onOptionalValueChanged(setValue: ((String) -> Unit)?, value: String) {
    setValue?.invoke(value)
}

/**
 * Explains the item's commission, either as a web page or as a dialog.
 */
private fun showCommissionDetails(
    item: BasePaymentItem,
    onShowWebPage: (String?) -> Unit,
    onShowMessageDialogWithCallback: (String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit,
    context: Context
) {
    // The web-page flag wins, and the dialog is then skipped entirely.
    if (item.showDetailsActionOpenWebPage) {
        onShowWebPage(item.webPageUrl)
    } else {
        // With a step rating the dialog has two buttons, and the positive one opens a templated
        // commissions document through onShowWebPage. Without a step rating only the got-it button
        // is shown. A null commission text becomes an empty message.
        if (item.stepRating != null) {
            onShowMessageDialogWithCallback(
                item.getCommissionInfo(context) ?: "",
                context.getString(R.string.let_read_key), context.getString(
                    R.string.show_details_key
                ),
                context.getString(R.string.ok_got_it_key),
                {
                    // The braces are left unresolved here; the string goes to onShowWebPage
                    // exactly as written.
                    onShowWebPage("{{base_with_api_url}}/Templates/Example_service_commissions_{{lang}}.pdf")
                },
                {
                    // No action needed
                }
            )
        } else {
            onShowMessageDialogWithCallback(
                item.getCommissionInfo(context) ?: "",
                context.getString(R.string.let_read_key), context.getString(
                    R.string.ok_got_it_key
                ),
                null, null, null
            )
        }
    }
}

/**
 * Same dialogs as showCommissionDetails without the web-page branch. The single-button case uses
 * the plain ok label instead of got-it.
 */
private fun showCommissionDetailsAlt(
    item: BasePaymentItem,
    onShowMessageDialogWithCallback: (String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit,
    context: Context,
    onShowWebPage: (String?) -> Unit
) {
    // The argument order, taken from the calls here, is message, title, positive label, negative
    // label, positive action and negative action.
    if (item.stepRating != null) {
        onShowMessageDialogWithCallback(
            item.getCommissionInfo(context) ?: "",
            context.getString(R.string.let_read_key), context.getString(
                R.string.show_details_key
            ),
            context.getString(R.string.ok_got_it_key),
            {
                onShowWebPage("{{base_with_api_url}}/Templates/Example_service_commissions_{{lang}}.pdf")
            },
            {
                // No action needed
            }
        )
    } else {
        onShowMessageDialogWithCallback(
            item.getCommissionInfo(context) ?: "",
            context.getString(R.string.let_read_key), context.getString(R.string.ok),
            null, null, null
        )
    }
}

private fun runCallback(callback: () -> Unit) {
    callback()
}

/**
 * Renders the lower card of the payment form: card toggles, account pickers, the amount breakdown,
 * an optional info link and the action button. Its state is held with plain remember, so it is
 * lost on configuration change, and several values are recomputed on every composition from the
 * item.
 */
@Composable
fun SetIdramPayment(
    modifier: Modifier = Modifier,
    openChooserFragment: (type: ChooserCallBeckType) -> Unit,
    rate: Double,
    fee: Double,
    commissionPair: Pair<Double, String>,
    requestCode: Int?,
    fromSource: PaymentSource?,
    toSource: PaymentSource?,
    item: BasePaymentItem?,
    openFragmentListener: OpenFragmentListener,
    onConfirm: ((String, String, String, String, () -> Unit, () -> Unit) -> Unit)?,
    makePayment: ((BasePaymentItem) -> Unit),
    paymentViewModel: PaymentViewModel,
    openWebViewActivity: (link: String) -> Unit,
    sum: String? = null,
    searchPaymentViewModel: SearchPaymentViewModel,
    onSourceSelected: ((PaymentSource) -> Unit)? = {},
    onSourceDeselected: ((PaymentSource) -> Unit)? = {},
    tip: String? = null
) {

    // The fuel card data shown in the fuel card row.
    var giftAndBonusCardDataClass by remember {
        mutableStateOf(
            value = FuelCardDataClass()
        )
    }

    // Drives the check mark of the bonus card row.
    var bonusCardSelected by remember {
        mutableStateOf(
            value = false
        )
    }

    // Drives the check mark of the fuel card row.
    var fuelCardSelected by remember {
        mutableStateOf(
            value = false
        )
    }

    // Runs on every composition, so the fuel card data and its check mark always follow the first
    // fuel card and a bonus sum computed without bonus cards. A value set elsewhere lasts only
    // until the next recomposition.
    if (!item?.fuelCards.isNullOrEmpty()) {
        giftAndBonusCardDataClass = paymentViewModel.getFuelCardItem(
            item?.fuelCards?.get(0),
            paymentViewModel.calculateBonusSum(
                item?.fuelCards, null, rate, fee, item?.getUnitPrice() ?: 0.0, item?.getFuelVolume() ?: 0.0, item?.chosedCurrency
            ).amount
        )
        // The row is checked only when isActive is exactly true; null counts as unchecked.
        fuelCardSelected = giftAndBonusCardDataClass.isActive == true
    }

    // Only sets the flag to true when any bonus card is active; nothing here sets it back to
    // false.
    if (item?.bonusCardDataClass?.any { it.isActive == true } == true) {
        bonusCardSelected = true
    }

    // Holds the breakdown strings and the total used further down. The check listeners and the
    // bonus card block recompute it.
    var bonusCardDataClass by remember {
        mutableStateOf(
            BonusCardCalcualteAmount()
        )
    }

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // The outer clip and background, followed by a 1 dp padding and a second clip, draw a thin
    // border along the sides and rounded bottom corners. The 13 dp and 12 dp radii keep the border
    // even at the corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    bottomEnd = 13.dp,
                    bottomStart = 13.dp
                )
            )
            .background(
                color = colorResource(id = idramR.color.neutral_8)
            )
            .padding(
                start = 1.dp,
                end = 1.dp,
                bottom = 1.dp
            )
            .clip(
                RoundedCornerShape(
                    bottomEnd = 12.dp,
                    bottomStart = 12.dp
                )
            )
            .background(
                color = colorResource(
                    id = idramR.color.main_background
                )
            )
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fuel row is hidden when the sum is missing, unparsable or not above zero. Example: a
        // sum of "0" hides it.
        if (item?.hasFuelCard() == true && (giftAndBonusCardDataClass.sum?.toDoubleOrNull() ?: 0.0) > 0.0) {
            Text(
                text = stringResource(id = idramR.string.fuel_cards_title_key),
                style = textStyleWithColor(
                    textStyle = CustomTextStyles.text14Neutral3Weight500
                )
            )

            Spacer(
                modifier = Modifier.height(
                    height = 10.dp
                )
            )
            // The amount label joins the sum with the currency. A null sum shows only the currency
            // after a space.
            val amount = giftAndBonusCardDataClass.run {
                "${giftAndBonusCardDataClass.sum.orEmpty()} ${giftAndBonusCardDataClass.currency}"
            }
            val checked = fuelCardSelected
            val type = BonusCardEnum.FUEL_CARD.type
            // The type string goes through getIdramString; null becomes an empty string.
            val title = giftAndBonusCardDataClass.type.run {
                getIdramString(
                    context,
                    giftAndBonusCardDataClass.type ?: ""
                )
            }
            val bg = giftAndBonusCardDataClass.background
            val iconRes = giftAndBonusCardDataClass.icon
            val bgOnCard = Pair(giftAndBonusCardDataClass.name, giftAndBonusCardDataClass.background)
            // Unchecking clears the fuel cards' flags, which the payment reads, and passes null
            // fuel cards so the bonus sum leaves them out. The bonus card list is always included.
            GiftBonusCardItem(
                sum = amount,
                isChecked = checked,
                type = type,
                title = title,
                image = iconRes,
                onCheckedChange = { isChecked ->
                    item.fuelCards?.forEach { it.isActive = isChecked }
                    bonusCardDataClass = paymentViewModel.calculateBonusSum(
                        item.bonusCardDataClass,
                        if (isChecked) item.fuelCards else null,
                        rate,
                        fee, item.getUnitPrice(), item.getFuelVolume(), item.chosedCurrency
                    )
                },
                imageBackground = bg,
                badge = bgOnCard
            )
            Spacer(
                modifier = Modifier.height(
                    height = 15.dp
                )
            )
        }

        // The bonus block shows only when the item reports a bonus card.
        if (item?.hasBonusCard() == true) {
            // Runs during composition whenever the item has a bonus card. It also passes
            // unitPrice, fuelVolume and chosedCurrency, so the value stored by either check
            // listener is replaced by this full calculation at the next recomposition; it reads
            // the cards' flags that the listeners set.
            bonusCardDataClass = paymentViewModel.calculateBonusSum(
                item.bonusCardDataClass,
                item.fuelCards,
                rate,
                fee,
                item.getUnitPrice(),
                item.getFuelVolume(),
                item.chosedCurrency
            )


            Text(
                text = stringResource(id = idramR.string.gift_and_bonus_cards_key),
                style = textStyleWithColor(
                    textStyle = CustomTextStyles.text14Neutral3Weight500
                )
            )

            Spacer(
                modifier = Modifier.height(
                    height = 10.dp
                )
            )
            // A null amount shows as an empty label.
            val amount = bonusCardDataClass.amount.orEmpty()
            val checked = bonusCardSelected
            val type = BonusCardEnum.BONUS_CARD.type
            val title = stringResource(id = idramR.string.gift_and_bonus_cards_key)
            val subtitle = stringResource(id = idramR.string.tap_to_configure_key)
            val color = idramR.color.id_plus
            val iconRes = idramR.drawable.id_plus_logo
            // The mirror of the fuel card toggle: unchecking clears the bonus cards' flags and
            // drops them (null) but keeps the fuel cards. The tap-to-configure action opens the
            // bonus cards screen with clear = true and edit = false, seeded with the item's source
            // and bonus card list.
            GiftBonusCardItem(
                sum = amount,
                isChecked = checked,
                type = type,
                title = title,
                expireDate = subtitle,
                image = iconRes,
                showArrow = true,
                onClick = {
                    openFragmentListener.openFragment(
                        SelectBonusAndGiftCard.newInstance(
                            item?.bonusCardDataClass ?: emptyList()
                        ),
                        SelectBonusAndGiftCard.FRAGMENT_CHOOSE_BONUS_CARD_TAG
                    )
                },
                onCheckedChange = { isChecked ->
                    item.bonusCardDataClass?.forEach { it.isActive = isChecked }
                    bonusCardDataClass = paymentViewModel.calculateBonusSum(
                        if (isChecked) item.bonusCardDataClass else null,
                        item.fuelCards,
                        rate,
                        fee, item.getUnitPrice(), item.getFuelVolume(), item.chosedCurrency
                    )
                },
                imageBackground = color
            )

            Spacer(
                modifier = Modifier.height(
                    height = 15.dp
                )
            )
        }

        // The item's own title resource replaces the default outgoing-account label when it is
        // set.
        Text(
            text = stringResource(
                id = if (item?.accountTitleRes != null) item.accountTitleRes
                else idramR.string.out_account_key
            ),
            style = textStyleWithColor(
                textStyle = CustomTextStyles.text14Neutral3
            )
        )
        Spacer(
            modifier = Modifier.height(
                height = 10.dp
            )
        )
        // Whatever type the view reports, this picker always asks for OUTGOING_ACCOUNT. It shares
        // onSourceSelected and onSourceDeselected with the commission picker below.
        OutgoingAccountView(
            onClick = { _ ->
                openChooserFragment(ChooserCallBeckType.PAYMENT_SOURCE)
            },
            source = fromSource,
            onSelect = onSourceSelected,
            onDeselect = onSourceDeselected
        )

        // The breakdown lines below appear only with a bonus card, and only for fields the bonus
        // sum filled. TextUtils.isEmpty treats null and "" alike, so both hide a row.
        if (item?.hasBonusCard() == true) {
            Spacer(
                modifier = Modifier.height(
                    height = 20.dp
                )
            )
            // The fuel row uses the item's fuel currency, while the gift row shows its text as
            // given.
            if (!TextUtils.isEmpty(bonusCardDataClass.fromFuelCard)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = idramR.string.from_fuel_cards_key),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
                Text(
                    text = "${bonusCardDataClass.fromFuelCard} ${item.getFuelCurrency()}",
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
            }
                Spacer(modifier = Modifier.height(12.dp))

            }
            if (!TextUtils.isEmpty(bonusCardDataClass.fromGiftCard)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = idramR.string.from_gift_and_bonuses_key),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
                Text(
                    text = (bonusCardDataClass.fromGiftCard ?: ""),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            }

            // The amount paid from the account always has the AMD label appended.
            if (!TextUtils.isEmpty(bonusCardDataClass.fromResource)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = idramR.string.from_account_key),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
                val number = "${bonusCardDataClass.fromResource} " + stringResource(id = idramR.string.amd_key)
                Text(
                    text = number,
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
            }
            }

            // The bill and tip rows need a tip on the item as well as a non-empty value.
            if (item.hasTip()) {
            if (!TextUtils.isEmpty(bonusCardDataClass.forBill)) {
                Spacer(
                    modifier = Modifier.height(height = 4.dp)
                )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = idramR.string.for_bill_key),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text11Neutral5Weight500)
                )
                val number = "${bonusCardDataClass.forBill} " + stringResource(
                    id = idramR.string.amd_key
                )
                Text(
                    text = number,
                    style = textStyleWithColor(textStyle = CustomTextStyles.text11Neutral5Weight500)
                )
            }
            }

            if (!TextUtils.isEmpty(bonusCardDataClass.forTip)) {
                Spacer(
                    modifier = Modifier.height(height = 4.dp)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = idramR.string.for_tip_key),
                        style = textStyleWithColor(textStyle = CustomTextStyles.text11Neutral5Weight500)
                    )
                    val number = "${bonusCardDataClass.forTip} " + stringResource(
                        id = idramR.string.amd_key
                    )
                    Text(
                        text = number,
                        style = textStyleWithColor(textStyle = CustomTextStyles.text11Neutral5Weight500)
                    )
                }
            }
            }

            Spacer(
                modifier = Modifier.height(
                    height = 20.dp
                )
            )

            // The divider closes the breakdown, so it also appears only with a bonus card.
            DrawLine()
        }

        // The second picker is shown only when the item asks for a commission layout. It passes
        // toSource and reports COMMISSION_SOURCE, so the caller can tell which picker was tapped.
        if (item?.hasCommissionLayout() == true) {

            Spacer(
                modifier = Modifier.height(
                    height = 15.dp
                )
            )
            Text(
                text = stringResource(id = idramR.string.outgoing_account_for_comission_key),
                style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral3)
            )
            Spacer(
                modifier = Modifier.height(
                    height = 10.dp
                )
            )


            OutgoingAccountView(
                onClick = { _ ->
                    openChooserFragment(ChooserCallBeckType.COMMISSION_SOURCE)
                },
                source = toSource,
                onSelect = onSourceSelected,
                onDeselect = onSourceDeselected
            )
        }
        // The spacer stays even when neither optional block above is shown.
        Spacer(
            modifier = Modifier.height(
                height = 20.dp
            )
        )
        // Shown only when the item supplies an info model; its action is the link that a tap
        // opens.
        item?.getAdditionInfoModel()?.let { model ->
            CustomDivider()
            // The plain part is appended first, then the bold link word is pushed under the
            // "click" annotation.
            val annotationBuilder = AnnotatedString.Builder()
            // Builds the info text. Example: the textKey string "Read the %s first",
            // placeholder.first "%s" and placeholder.second resolving to "terms" give "Read the
            // terms first". substringBefore("terms") keeps "Read the ", and "terms" is then
            // appended in bold, so the result is "Read the terms" and anything after the link word
            // is dropped. If the link word is not found, the whole replaced string is kept.
            val rawAnnotatedString =
                context.getString(model.textKey).replace(model.placeholder.first, context.getString(model.placeholder.second)).substringBefore(
                    context.getString(model.placeholder.second))

            annotationBuilder.append(
                rawAnnotatedString,
            )
            annotationBuilder.pushStringAnnotation(
                tag = "click",
                annotation = "click"
            )
            annotationBuilder.withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(
                    context.getString(model.placeholder.second)
                )
            }
            val annotatedString = annotationBuilder.toAnnotatedString()
            Spacer(
                modifier = Modifier.height(
                    height = 15.dp
                )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = idramR.drawable.ic_info_tiny),
                    contentDescription = "",
                    tint = colorResource(id = idramR.color.warning),
                    modifier = Modifier.size(
                        size = 12.dp
                    ),
                )
                Spacer(
                    modifier = Modifier.width(
                        width = 5.dp
                    )
                )
                // The handler ignores the tapped offset, so a tap anywhere in the text, not just
                // on the bold word, opens model.action.
                ClickableText(
                    text = annotatedString,
                    style = textStyleWithColor(
                        textStyle = CustomTextStyles.text12Neutral5
                    )
                ) { index ->
                    openWebViewActivity(model.action)
                }

            }
            Spacer(
                modifier = Modifier.height(
                    height = 20.dp
                )
            )
        }

        // Any code other than 169, including null, takes the regular pay button.
        when (requestCode) {
            // Commission request: shows the commission amount with an orange button
            169 -> {
                // Before the commission is known, the button invites the user to fetch it;
                // afterwards it shows the formatted commission with the item's currency and a
                // proceed-to-transfer line above it.
                val ktaSum = if (paymentViewModel.commissionUpdated) {
                    "${commissionPair.first.formatMoney().formattedValue} ${
                        item?.chosedCurrency
                    }"
                } else {
                    stringResource(id = idramR.string.get_commission_key)
                }

                val addedText =
                    if (paymentViewModel.commissionUpdated) stringResource(id = idramR.string.proceed_to_transfer_key)
                    else null
                // The same button does two jobs in turn. The first tap sets the source coefficient
                // from the commission source and asks updateFee for the fee. Once
                // commissionUpdated is true, a tap pays the item. onPaymentValueChanged clears the
                // flag again when the amount changes.
                OrangeButton(
                    onClick = {
                        focusManager.clearFocus()
                        if (paymentViewModel.commissionUpdated && item != null) {
                            makePayment(item)
                        } else {
                            paymentViewModel.commonSource.fromSourceCoeff =
                                paymentViewModel.getCommissionSourceId()
                            paymentViewModel.updateFee()
                        }
                    },
                    text = ktaSum,
                    topText = addedText
                )
            }
            else -> {
                // The label comes from the item's button text through getIdramString.
                val buttonTextId = getIdramString(
                    LocalContext.current,
                    item?.buttonText
                )
                // With fuel cards, the total comes from the bonus calculation. Otherwise it comes
                // from calculateTotalAmount, fed the commission, the fee as exchange rate, the sum
                // parsed to a number (0.0 when missing or unparsable) and an empty starting total.
                val amount = if (item?.hasFuelCard() == true){
                    (bonusCardDataClass.totalAmount ?: "")
                }else {
                    // A null item counts as a regular total and does not calculate without extras.
                    val isRegularTotalAmount = item?.isRegularTotalAmount() ?: true
                    val commission = commissionPair.first.toDouble()
                    val exchangeRate = fee
                    val summa = sum?.toDoubleOrNull() ?: 0.0
                    val totalAmount = ""
                    val itemRate = item?.rate
                    val calculateWithoutAnything =
                        if (item != null) item.calculateWithoutAnything else false
                    paymentViewModel.calculateTotalAmount(
                        isRegularTotalAmount,
                        commission,
                        exchangeRate,
                        summa,
                        totalAmount,
                        itemRate,
                        calculateWithoutAnything,
                        rate
                    )
                }
                 // Fuel-card totals get no currency suffix; otherwise the total currency is used,
                 // then the chosen currency, then an empty string.
                 val currency =
                if (item?.hasFuelCard() == true)  ""
                else (item?.totalCurrency ?: item?.chosedCurrency) ?: ""

                    // Focus is cleared before paying so any open text field closes first. A null
                    // item makes the tap do nothing.
                    GreenButton(
                        onClick = {
                            focusManager.clearFocus()
                            item?.let(makePayment)
                        },
                        label = buttonTextId,
                        value = amount,
                        suffix = currency
                    )
            }
        }

    }

}
