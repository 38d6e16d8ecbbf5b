/*
 * Builds the screen where a loan's new terms are reviewed, a term is picked on a slider, a set of
 * consent checkboxes is ticked and the loan is signed. CombineLoanSignView reads LiveData from
 * LoanViewModel and PaymentViewModel and keeps two pieces of saveable local state, the slider
 * index and the checkbox map, which it feeds back to LoanViewModel. Releasing the slider asks for
 * recalculated terms for the chosen month, and signing sends the commission account and that
 * month. Any slider move clears every checkbox, and updateCheckState keeps the third checkbox
 * cleared unless the first two are ticked. RowItem, SliderView, RowWithCheckBox and
 * getDueAmountColor are the layout and styling helpers it is built from.
 */
package am.idram.library.banking_new.compose.view

import android.text.TextUtils
import am.idram.library.R
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.CombineLoanCheckboxEnum
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.more_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.HtmlTextView
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.TextWithWarningView
import am.idram.library.payment_screen.data.RocketLineTermsData
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.SpannableText
import am.idram.library.util.SpannableTextView
import am.idram.library.util.clear
import am.idram.library.util.columnWithBorder
import am.idram.library.util.CustomCheckBox
import am.idram.library.util.formatMoney
import am.idram.library.util.formatToDecimal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.math.BigDecimal

import kotlin.math.roundToInt

/**
 * onClose and onBack go only to the toolbar, onSourceSelected fires when the commission account
 * row is tapped, and showInfoDialog shows the alert when signing is blocked by an unticked
 * checkbox.
 */
@Composable
fun CombineLoanSignView(
    onClose: () -> Unit,
    onBack: () -> Unit,
    loanViewModel: LoanViewModel,
    paymentViewModel: PaymentViewModel,
    onSourceSelected: () -> Unit = {},
    signLoan:  (account : String, comment : String) -> Unit,
    showInfoDialog: (text : String) -> Unit){

    val context = LocalContext.current
    // Each observeAsState call subscribes to its LiveData, and every new emission recomposes this
    // screen.
    val loaderState = loanViewModel.loaderState.observeAsState()
    val documentLoaderState = loanViewModel.documentLoaderState.observeAsState()
    val updateTermRocketLineCombine = loanViewModel.updateTermRocketLineCombine.observeAsState()
    val loanSliderValueLiveData = loanViewModel.loanSliderValueLiveData.observeAsState()
    // The recalculated terms from updateTermRocketLineCombine take over once that LiveData holds a
    // non-null value; before that, or if it emits null, the screen shows currentLoanDetails.
    val loanDetails = if(updateTermRocketLineCombine.value == null){
        loanViewModel.currentLoanDetails
    } else {
        updateTermRocketLineCombine.value
    }

    // Only the first entry of rocketLineDates drives the slider, its labels and the month sent
    // when signing.
    val rocketLineTermsData = loanViewModel.currentLoan?.rocketLineDates?.getOrNull(0)
    // value is an index into datesList, not a month count. It starts at the last entry, and
    // coerceAtLeast keeps an empty list, whose lastIndex is -1, at 0, the same as a missing list.
    var value by rememberSaveable { mutableIntStateOf(rocketLineTermsData?.datesList?.lastIndex?.coerceAtLeast(0) ?: 0) }
    val outgoingAccountForCommission = paymentViewModel.selectedCommissionSourceLiveData.observeAsState()

    // The map's keys decide which checkboxes are drawn and its values whether each one is ticked.
    // Writes to it recompose the rows that read it.
    val checkBoxMap = rememberSavableSnapshotStateMap { loanViewModel.getCombineCheckBoxes().toMutableStateMap() }

    // Moving the slider invalidates all previously accepted terms
    LaunchedEffect(value) {
        // The effect also runs on first composition, so any value that getCombineCheckBoxes starts
        // as true is cleared straight away.
        checkBoxMap.forEach {
            checkBoxMap[it.key] = false
        }
    }
    // A slider position pushed from the view model replaces the local index, which in turn
    // restarts the effect above and clears the checkboxes. The LiveData is then cleared, and only
    // a later non-null emission is applied again.
    LaunchedEffect(loanSliderValueLiveData.value) {
        loanSliderValueLiveData.value?.let {
            value = it
            loanViewModel.loanSliderValueLiveData.clear()
        }
    }
    val textStyle = CustomTextStyles

    Box(contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(colorResource(id = R.color.static_2))) {
            // Any selectedLoanEnum other than COMBINE gets the extend title.
            val combineTitle = if(loanViewModel.selectedLoanEnum == BankingLoanEnum.COMBINE){
                stringResource(id = R.string.combine_loans_key)
            } else {
                stringResource(id = R.string.extend_loan_key)
            }
            CombineToolbar(combineTitle, onClose, onBack)

            Column(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                .background(colorResource(id = R.color.main_background))
                .padding(horizontal = 16.dp)) {

                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = stringResource(id = R.string.new_loan_details),
                    style = textStyleWithColor(textStyle.text20Neutral3Weight700)
                )

                Spacer(modifier = Modifier.height(20.dp))

                Column(modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(colorResource(id = R.color.table_bg))) {
                    // The amount comes from currentLoan but the currency comes from loanDetails.
                    // String templates print a null part as the text null.
                    RowItem(
                        title = stringResource(id = R.string.amount_key),
                        value = "${loanViewModel.currentLoan?.amount} ${loanDetails?.currencyCode}"
                    )
                    RowItem(
                        title = stringResource(id = R.string.interest_rate_key),
                        value = "${loanDetails?.responsePayment?.annualInterestRate} %"
                    )
                    // effRate.toString() renders a missing rate as null rather than an empty
                    // value.
                    RowItem(
                        showDivider = false,
                        title = stringResource(id = R.string.effective_annual_interest_rate_key),
                        value = loanDetails?.effRate.toString()
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                Column(modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(colorResource(id = R.color.table_bg))) {
                    RowItem(
                        title = stringResource(id = R.string.new_loan_monthly_payment_key),
                        value = "${loanDetails?.responsePayment?.monthlyPayment}  ${loanDetails?.currencyCode}"
                    )
                    RowItem(
                        title = stringResource(id = R.string.maturity_date_of_loan_key),
                        value = loanDetails?.responsePayment?.loanRepaymentDate.toString()
                    )
                    // The edge labels are the months of the first and last dates parsed to Int,
                    // and a missing list shows 0 for both.
                    val minValue = rocketLineTermsData?.datesList?.firstOrNull()?.month?.toInt() ?: 0
                    val maxValue = rocketLineTermsData?.datesList?.lastOrNull()?.month?.toInt() ?: 0
                    val size = rocketLineTermsData?.datesList?.size ?: 0
                    // onValueChange only moves the local index, and each move clears the
                    // checkboxes. The server call waits for release: with months 12, 24, 36 and
                    // the slider released at index 1, month 24 and index 1 are sent to
                    // getGroupingTermsDetails, and a missing reference number is sent as an empty
                    // string.
                    SliderView(
                        onValueChange = { currentValue -> value = currentValue },
                        onValueChangeFinished = {
                            val monthValue = loanViewModel.currentLoan?.rocketLineDates?.getOrNull(0)?.datesList?.getOrNull(value)?.month?.toInt() ?: 0
                            loanViewModel.getGroupingTermsDetails(loanViewModel.currentLoanRefNumber ?: "", monthValue, loanViewModel.currentLoan?.rocketLineDates?.getOrNull(0)?.paymentType ?: null, true, value)
                        },
                        value = value,
                        count = size,
                        minValue = minValue,
                        maxValue = maxValue,
                        data = rocketLineTermsData
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                // Without a commission the due amount is the string 0, so getDueAmountColor picks
                // the success colour and the account picker below is hidden.
                val hasCommission = loanViewModel.currentLoan?.hasCommission == true
                val dueComission = if(hasCommission) 
                    loanViewModel.currentLoan?.commissionAmount
                else "0"
                val color = getDueAmountColor( formatToDecimal(dueComission) )
                // Thousands separators are removed before parsing: "1,500.00" becomes BigDecimal
                // 1500.00. A null commissionAmount passes null to formatMoney.
                val dueComissionFormatted = formatMoney(dueComission?.replace(",", "")?.let { BigDecimal(it) })
                Column(modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(colorResource(id = R.color.table_bg))) {
                    RowItem(
                        showDivider = false,
                        title = stringResource(id = R.string.due_comission_to_be_paid_key),
                        value = "$dueComissionFormatted ${loanViewModel.currentLoanDetails?.currencyCode}",
                        valueColor = color
                    )
                }
                if(hasCommission) {
                    Spacer(modifier = Modifier.height(12.dp))
                    val loanCommissionInfo = loanViewModel.getLoanCommissionInfo()
                    // The warning is shown only when getLoanCommissionInfo returns non-empty text.
                    if(!TextUtils.isEmpty(loanCommissionInfo)){
                        TextWithWarningView(text = stringResource(R.string.rocket_line_commission_info_key, loanCommissionInfo), modifier = Modifier.padding(start = 12.dp))
                    }
                    Spacer(modifier = Modifier.height(20.dp))

                    Column(modifier = Modifier.columnWithBorder(verticalPadding = 16.dp, horizontalPadding = 16.dp)) {
                        Text(
                            text = stringResource(id = R.string.outgoing_account_for_comission_key),
                            style = textStyleWithColor(textStyle.text13Neutral3Weight500)
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // Shows whatever account selectedCommissionSourceLiveData holds at the
                        // moment, and a tap only calls onSourceSelected.
                        OutgoingAccountView(onClick = { onSourceSelected() }, source = outgoingAccountForCommission.value)
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))
                Column(modifier = Modifier.columnWithBorder(verticalPadding = 12.dp, horizontalPadding = 16.dp)) {
                    val keys = checkBoxMap.keys
                    // Rows are ordered by the enum's id, whatever order the map holds its keys in.
                    keys.sortedBy { it.id }.forEachIndexed { index, key ->
                        val item = loanViewModel.getCombineLoanTermCheckboxText(context, key)
                        // The third checkbox is only available once the first two are accepted
                        val enabled = key != CombineLoanCheckboxEnum.THIRD || (checkBoxMap[CombineLoanCheckboxEnum.FIRST] ?: true) && (checkBoxMap[
                            CombineLoanCheckboxEnum.SECOND] ?: false)
                        // After each toggle updateCheckState runs, so unticking FIRST or SECOND
                        // also unticks an already ticked THIRD.
                        RowWithCheckBox(
                            checked = checkBoxMap[key] ?: false,
                            enabled = enabled,
                            onCheckedChange = {
                                checkBoxMap[key] = it
                                updateCheckState(checkBoxMap)
                            },
                            text = item.second,
                            spannables = item.first,
                        )
                        // The spacer test compares against the enum's entry count, not the number
                        // of keys in the map.
                        if(index != CombineLoanCheckboxEnum.entries.lastIndex) {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }

                Spacer(modifier = Modifier.height(30.dp))

                GreenButton(
                    onClick = {
                        val uncheckedCheckboxes = checkBoxMap.isNotEmpty() && checkBoxMap.any { !it.value }
                        if (uncheckedCheckboxes) {
                            showInfoDialog(context.getString(R.string.please_check_all_checkboxes_alert_key))
                        } else {
                            // With no commission account selected an empty account number is sent.
                            val account = outgoingAccountForCommission.value?.accountNumber ?: ""
                            // The month is looked up from the same first date list and index as
                            // the slider, so it matches the last term that was requested.
                            val monthValue = loanViewModel.currentLoan?.rocketLineDates?.getOrNull(0)?.datesList?.getOrNull(value)?.month?.toInt() ?: 0
                            // message and effRate go through toString, so missing values are sent
                            // as the text null.
                            loanViewModel.onSignButtonClick(account, monthValue, loanDetails?.message.toString(), loanDetails?.effRate.toString())
                        }
                    },
                    value = stringResource(id = R.string.sign_key)
                )

                Spacer(modifier = Modifier.height(60.dp))
            }
        }
        // The overlays come after the scrolling column inside the Box, so they are drawn on top of
        // it.
        if(loaderState.value == true){
            SetLoadingView(visible = loaderState.value)
        }
        if(documentLoaderState.value == true){
            SetLoadingView(visible = documentLoaderState.value, textId = loanViewModel.documentLoaderResource)
        }
    }
}


/**
 * THIRD is forced to false when FIRST is present but not true, or when SECOND is not true,
 * including when SECOND is missing. Because the assignment adds THIRD if it is absent, this can
 * add a new unticked row, which then blocks signing.
 */
private fun updateCheckState(mutableStateMap: SnapshotStateMap<CombineLoanCheckboxEnum, Boolean>){
    if ((mutableStateMap.containsKey(CombineLoanCheckboxEnum.FIRST) && mutableStateMap[CombineLoanCheckboxEnum.FIRST] != true)
        || mutableStateMap[CombineLoanCheckboxEnum.SECOND] != true) {
        mutableStateMap[CombineLoanCheckboxEnum.THIRD] = false
    }
}

/**
 * Places a title and a value on one line, with optional vertical padding and an optional divider
 * below.
 */
@Composable
fun RowItem(
    showDivider: Boolean = true,
    title: String = "Test Title",
    value: String = "Test Value",
    valueColor: Color = colorResource(id = R.color.neutral_3)
){
    Column(verticalArrangement = Arrangement.Center) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Absolute.SpaceBetween, verticalAlignment = Alignment.CenterVertically)
        {
            // The title is the row's only weighted child, so the value text is measured first at
            // its natural width. The title then gets the space left over, wrapping to two lines
            // and ending in an ellipsis after that.
            Text(
                text = title,
                modifier = Modifier.weight(0.75f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight400)
            )
            Spacer(modifier = Modifier.width(20.dp))
            Text(
                text = value,
                modifier = Modifier,
                color = valueColor,
                textAlign = TextAlign.End,
                style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        if(showDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.neutral_9)
            )
        }
    }
}

/**
 * Works on indexes 0 to count-1 rather than months. With count 5 the range is 0..4 and steps is 3,
 * which gives one stop per date; a count of 0 or 1 gives the range 0..0 with no steps.
 */
@Composable
fun SliderView(
    onValueChange: (Int) -> Unit,
    onValueChangeFinished: () -> Unit,
    value: Int,
    count: Int,
    minValue : Int,
    maxValue : Int,
    data: RocketLineTermsData?
){
    // The tick colours are transparent, so the stops are not drawn on the track.
    val colors = SliderDefaults.colors().copy(
        activeTrackColor = colorResource(id = R.color.success),
        activeTickColor = Color.Transparent,
        inactiveTrackColor = colorResource(id = R.color.neutral_10),
        inactiveTickColor = Color.Transparent,
    )
            
    Column(modifier = Modifier
        .clip(RoundedCornerShape(12.dp))
        .background(colorResource(id = R.color.table_bg))) {
        RowItem(
            showDivider = false,
            title = stringResource(id = R.string.loan_term_month_key),
            value = data?.datesList?.getOrNull(value)?.month ?: ""
        )
        Spacer(modifier = Modifier.height(8.dp))
        Slider(
            value = value.toFloat(),
            onValueChange = { onValueChange(it.roundToInt()) },
            modifier = Modifier.fillMaxWidth(),
            onValueChangeFinished = { onValueChangeFinished() },
            colors = colors,
            steps = (count - 2).coerceAtLeast(0),
            thumb = { },
            track = { sliderState ->
                SliderDefaults.Track(
                    sliderState = sliderState,
                    modifier = Modifier.height(6.dp),
                    colors = colors,
                    drawStopIndicator = null,
                    thumbTrackGapSize = 0.dp
                )
            },
            valueRange = 0F..(count - 1).coerceAtLeast(0).toFloat()
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Absolute.SpaceBetween, verticalAlignment = Alignment.CenterVertically)
        {
            // The edge labels use minValue and maxValue as passed in, not values read from data.
            Text(
                text = minValue.toString(),
                style = textStyleWithColor(CustomTextStyles.text12Neutral6Weight500)
            )
            Text(
                text = maxValue.toString(),
                style = textStyleWithColor(CustomTextStyles.text12Neutral6Weight500)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}


/**
 * Any positive amount gets the warning colour, and zero or a negative amount gets the success
 * colour. It is composable only because colorResource must be read during composition.
 */
@Composable
fun getDueAmountColor(amount : Double): Color{
    val color = if( amount > 0.0){
        R.color.warning_3
    } else {
        R.color.success
    }
    return colorResource(id = color)
}

/**
 * text and htmlText are drawn independently, so both appear if both are given. spannables apply
 * only to text, and onLinkClick only to the HTML view.
 */
@Composable
fun RowWithCheckBox(
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = {},
    text: String? = null,
    htmlText : String? = null,
    spannables: List<SpannableText> = emptyList(),
    onLinkClick: ((String) -> Unit)? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(3.dp))
        CustomCheckBox(checked = checked, enabled = enabled, onCheckedChange = onCheckedChange)
        Spacer(modifier = Modifier.width(15.dp))
        if(text != null) SpannableTextView(text = text, spannableParts = spannables)

        if(htmlText != null) {
            val textStyle = CustomTextStyles.text13Neutral5Weight400
            // Assigns linkColor on the style object returned by CustomTextStyles on every
            // composition, before passing it to HtmlTextView.
            textStyle.linkColor = LocalContext.current.getColor(R.color.link)
            HtmlTextView(htmlText, textStyle, onLinkClick)
        }
    }
}
