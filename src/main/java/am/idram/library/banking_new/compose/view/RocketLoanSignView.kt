/*
 * Renders the loan signing screen in Jetpack Compose. SignRocketLoanView reads terms from
 * LoanViewModel, lets the user choose an amount by text field or slider and, outside rocket mode,
 * a duration through DurationPicker, then hands the checkbox and consent states plus the amount
 * text to onSingLoan. Amount and duration changes go out through callbacks. Values the view model
 * publishes back (loanAmountLiveData, durationLiveData) are copied into local state and then set
 * to null so each one is applied once. Any change to amount, slider position or duration unticks
 * every box, and Slider wraps the Material3 slider with whole-number values and min/max labels.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.CESView
import am.idram.library.banking_new.data.RocketLoanCheckboxEnum
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.WebViewUrlType
import am.idram.library.banking_new.data.response_model.PersonalDataConsent
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.more_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.TextFieldEnterMoney
import am.idram.library.payment_screen.compose.composeUtil.columnWithBorder
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.TextWithWarningView
import am.idram.library.util.OrangeButton
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getIdramString

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import kotlin.math.roundToInt

/**
 * Shows the repayment date and the loan term in months, with a slider whose positions are offsets
 * from minDuration. Position 0 means minDuration and position max minus min means maxDuration. The
 * chosen month count is reported as a string through onDurationChange only when the user releases
 * the thumb.
 */
@Composable
fun DurationPicker(
    loanViewModel: LoanViewModel,
    onDurationChange: (String) -> Unit
) {
    val loanPaymentInfo = loanViewModel.loanPaymentInfo.observeAsState()
    val durationState = loanViewModel.durationLiveData.observeAsState()
    // Durations arrive as strings; a null or unparseable value becomes 0, so if both fail the
    // slider range collapses to 0..0.
    val minDuration = loanViewModel.loanProcessInfo?.minDuration?.toIntOrNull() ?: 0
    val maxDuration = loanViewModel.loanProcessInfo?.maxDuration?.toIntOrNull() ?: 0
    // The thumb starts at the top of the range. For example, with min 3 and max 24 the initial
    // position is 21, which means 24 months.
    val sliderPosition = remember {
        mutableIntStateOf(
            (maxDuration - minDuration)
        )
    }
    // Holds the term shown in the label, which is the selected month count, not necessarily the
    // maximum; it starts at maxDuration to match the thumb.
    val maxDurationState = remember { mutableIntStateOf(maxDuration) }
    // When the view model publishes a duration, the slider and label are moved to it. For example,
    // 12 with min 3 gives position 9 and label 12.
    LaunchedEffect(durationState.value) {
        durationState.value?.let {
            sliderPosition.intValue = it.toInt() - minDuration
            maxDurationState.intValue = it.toString().toInt()
            // Clearing the LiveData marks the value as consumed and changes this effect's key to
            // null. A later publish of the same number therefore still restarts the effect; the
            // null run does nothing because of the let.
            loanViewModel.durationLiveData.value = null
        }
    }
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(R.color.table_bg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RowItem(
            title = stringResource(id = R.string.maturity_date_of_loan_key),
            value = loanPaymentInfo.value?.loanRepaymentDate ?: ""
        )
        // The title reads as the term label followed by the months word in parentheses; the value
        // is the currently selected month count.
        RowItem(
            title = stringResource(id = R.string.loan_term_key) + " " + "(${stringResource(id = R.string.months_key)})",
            value = maxDurationState.intValue.toString(),
            showDivider = false
        )
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // steps is max minus min minus 1 because Material counts only interior stops, so every
            // whole month is a stop. For example, range 0..21 with 20 steps gives 22 positions.
            // The value is coerced to 0 when min and max are equal or inverted.
            Slider(
                value = sliderPosition.intValue.toFloat(),
                maxValue = (maxDuration - minDuration).toFloat(),
                minValue = 0f,
                steps = (maxDuration - minDuration - 1).coerceAtLeast(0),
                minAmount = (loanViewModel.loanProcessInfo?.minDuration ?: "") + " " + stringResource(id = R.string.months_key),
                maxAmount = (loanViewModel.loanProcessInfo?.maxDuration ?: "") + " " + stringResource(id = R.string.months_key),
                onValueChange = { sliderPosition.intValue = it },
                onValueChangeFinished = {
                    maxDurationState.intValue = sliderPosition.intValue.plus(minDuration)
                    if (maxDurationState.intValue > maxDuration) {
                        maxDurationState.intValue = maxDuration
                    }
                    onDurationChange(maxDurationState.intValue.toString())
                }
            )
        }
    }
}

/**
 * Composes the full signing screen in one of two modes chosen by isRocketLoan(). Rocket mode shows
 * a fixed term and repayment date, the rocket checkboxes and a Sign button. The other mode shows
 * the monthly commission, a duration picker and a Next button. Both modes pass the checkbox list,
 * consent list and current amount text to onSingLoan.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SignRocketLoanView(
    navController: NavController,
    loanViewModel: LoanViewModel,
    onClose: () -> Unit,
    cesViewOnLearnMoreClick: () -> Unit,
    onLoanAmountChange: (String) -> Unit,
    onSingLoan: (
        rocketLoanCheckboxEnumListInfo: List<Pair<RocketLoanCheckboxEnum, Boolean>>,
        consents: List<PersonalDataConsent>,
        amount: String
    ) -> Unit,
) {
    val context = LocalContext.current
    // The clipboard is read in the amount field to tell a paste apart from typing.
    val clipboardManager = LocalClipboardManager.current
    val loaderState = loanViewModel.loaderState.observeAsState()
    val documentLoaderState = loanViewModel.documentLoaderState.observeAsState()
    val loanPaymentInfo = loanViewModel.loanPaymentInfo.observeAsState()
    val loanAmountState = loanViewModel.loanAmountLiveData.observeAsState()
    val loanProcessInfo = loanViewModel.loanProcessInfo
    // Amount strings may contain thousands separators, so commas are stripped before parsing. For
    // example, "1,500,000" becomes 1500000; anything unparseable becomes 0.
    val maxAmount =
        loanProcessInfo?.maxAmount?.replace(",", "")?.toIntOrNull() ?: 0
    val minAmount =
        loanProcessInfo?.minAmount?.replace(",", "")?.toIntOrNull() ?: 0
    // Currency units between neighbouring slider stops; 0 disables the amount-to-index formula
    // below, which then always yields 0.
    val step =
        loanProcessInfo?.step?.toIntOrNull() ?: 0
    // Despite its name, this holds the current slider index, the number of whole steps above
    // minAmount. It starts at calculateMaxCount() so the thumb begins at the top, and it is saved
    // across configuration changes.
    val maxCountState = rememberSaveable { mutableIntStateOf(loanViewModel.calculateMaxCount()) }
    // The amount text starts at the maximum amount and is what onSingLoan receives.
    val amountState = rememberSaveable { mutableStateOf(maxAmount.toString()) }
    // Set only by the DurationPicker callback; in this function it mainly serves as a key that
    // triggers the checkbox reset.
    val durationState = rememberSaveable { mutableStateOf("") }
    // One pair per RocketLoanCheckboxEnum entry, in declaration order, all unticked. The entry at
    // index 0 acts as the master box that enables the others.
    val checkBoxesState = remember {
        RocketLoanCheckboxEnum.entries.map { it to false }
            .toMutableStateList()
    }
    // Copies the consents into a snapshot list so toggles recompose. Because remember has no key,
    // later changes to loanProcessInfo do not refresh this list.
    val consentsState = remember {
        val consents = loanViewModel.loanProcessInfo?.openAccount?.consents ?: arrayListOf()
        consents.toMutableStateList()
    }
    //Reset checkboxes
    fun resetCheckBoxes(){
        // Each element is replaced rather than mutated in place, because only index assignment
        // makes the snapshot list notify its readers.
        checkBoxesState.forEachIndexed { index, pair ->
            checkBoxesState[index] = pair.copy(second = false)
        }
        consentsState.forEachIndexed { index, pair ->
            consentsState[index] = pair.copy(isChecked = false)
        }
    }
    // Runs on first composition and again whenever the slider index, duration or amount text
    // changes, so any edit to the loan terms forces the user to tick every box again.
    LaunchedEffect(maxCountState.intValue, durationState.value, amountState.value) {
        resetCheckBoxes()
    }
    // Applies an amount pushed by the view model and recomputes the slider index as (amount −
    // minAmount) / step, truncated. For example, 250000 with min 50000 and step 10000 gives 20. An
    // amount at or below the minimum, unparseable text, or step 0 gives 0.
    LaunchedEffect(loanAmountState.value) {
        loanAmountState.value?.let{amount->
            amountState.value = amount
            maxCountState.intValue =
                if (
                    (amountState.value.toFloatOrNull() ?: 0f).minus(minAmount) > 0 &&
                    step > 0
                ) {
                    (amountState.value.toFloatOrNull() ?: 0f).minus(minAmount).div(step).toInt()
                } else {
                    0
                }
            // Resets explicitly because the effect above only fires when one of its keys actually
            // changes; pushing the same amount again would otherwise leave the boxes ticked.
            resetCheckBoxes()
            // postValue delivers the null later on the main thread. The resulting null value
            // restarts this effect, and the let skips it.
            loanViewModel.loanAmountLiveData.postValue(null)
        }
    }
    Box(
        modifier = Modifier
    ) {
        // The callback passed here reports the current amount text through onLoanAmountChange each
        // time it fires.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .onKeyboardStateChanged { onLoanAmountChange(amountState.value) }
                .background(colorResource(R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CombineToolbar(
                title = if (loanViewModel.isRocketLoan())
                    stringResource(R.string.apply_for_loan_key)
                else stringResource(R.string.cosmocredit_title_key),
                onClose = onClose,
                onBack = { navController.popBackStack() }
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(
                        RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp
                        )
                    )
                    .background(colorResource(R.color.main_background))
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(24.dp))
                CESView(
                    modifier = Modifier,
                    userCesInfoLiveData = loanViewModel.userCesInfoLiveData,
                    openType = loanViewModel.cesViewOpenType,
                    changeOpenType = { loanViewModel.setCesViewOpenType(it) },
                    onLearnMoreClick = cesViewOnLearnMoreClick
                )
                // This reads the LiveData value directly instead of observing it, so the spacer
                // reflects whatever value is present when this part composes.
                if (loanViewModel.userCesInfoLiveData.value != null) {
                    Spacer(Modifier.height(30.dp))
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The pair's first element is a string key for getIdramString and its second
                    // is an image model for Glide. A null second element falls back to the bundled
                    // bank icon.
                    val iconPair = loanViewModel.getLoanTitleAndLogo()
                    if (iconPair.second != null) {
                        GlideImage(
                            model = iconPair.second ?: "",
                            contentDescription = "",
                            modifier = Modifier
                                .size(28.dp)
                                .clip(RoundedCornerShape(4.dp))
                        )
                    } else {
                        Icon(
                            modifier = Modifier
                                .size(28.dp)
                                .background(
                                    color = colorResource(R.color.primary_accent_1),
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .border(
                                    width = 0.5.dp,
                                    color = colorResource(R.color.neutral_10),
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .padding(4.dp),
                            painter = painterResource(id = R.drawable.ic_idbank),
                            contentDescription = "",
                            tint = colorResource(R.color.static_1)
                        )
                    }
                    Spacer(Modifier.width(12.dp))
                    Text(
                        text = getIdramString(context, iconPair.first),
                        style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                    )
                }
                Spacer(Modifier.height(20.dp))
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(colorResource(R.color.table_bg)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // In rocket mode the term row shows maxDuration as a fixed value, because no
                    // duration picker is offered.
                    if (loanViewModel.isRocketLoan()){
                        RowItem(
                            title = stringResource(id = R.string.loan_term_key),
                            value = (loanProcessInfo?.maxDuration
                                ?: "") + " ${stringResource(id = R.string.shorth_month_key)}"
                        )

                        RowItem(
                            title = stringResource(id = R.string.maturity_date_of_loan_key),
                            value = loanPaymentInfo.value?.loanRepaymentDate ?: ""
                        )
                    }
                    RowItem(
                        title = stringResource(id = R.string.annual_nominal_interest_rate_key),
                        value = (loanPaymentInfo.value?.annualInterestRate ?: "") + " %"
                    )
                    if (!loanViewModel.isRocketLoan()){
                        loanViewModel.loanProcessInfo?.monthlyCommission?.let {
                            RowItem(
                                title = stringResource(id = R.string.monthly_commission_key),
                                value = it
                            )
                        }
                    }
                    // Rocket mode shows effRate exactly as received, while the other mode appends
                    // " %" to the payment info's effectiveRate.
                    RowItem(
                        title = stringResource(id = R.string.effective_annual_interest_rate_key),
                        value = if (loanViewModel.isRocketLoan()){
                            (loanProcessInfo?.effRate ?: "")
                        } else {
                            (loanPaymentInfo.value?.effectiveRate ?: "") + " %"
                        },
                        showDivider = false
                    )
                }

                Spacer(Modifier.height(20.dp))

                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(colorResource(R.color.table_bg)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    RowItem(
                        title = stringResource(id = R.string.monthly_payment_key),
                        value = (loanPaymentInfo.value?.monthlyPayment ?: "").getFormattedMoney() + " " + loanProcessInfo?.currencyCode
                    )

                    Column(
                        modifier = Modifier
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(id = R.string.selected_loan_amount_key),
                            style = textStyleWithColor(CustomTextStyles.text15Neutral4Weight400)
                        )
                        Spacer(Modifier.height(10.dp))
                        Column(
                            modifier = Modifier
                                .border(
                                    width = 0.5.dp,
                                    color = colorResource(R.color.neutral_10),
                                    shape = RoundedCornerShape(4.dp)
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Passing Double.MAX_VALUE means the field itself imposes no upper
                            // bound on what the user types.
                            TextFieldEnterMoney(
                                value = amountState.value,
                                maxAmount = Double.MAX_VALUE,
                                onValueChange = {
                                    if (it == clipboardManager.getText()?.text) {
                                        onLoanAmountChange(it)
                                    }
                                    amountState.value = it
                                    maxCountState.intValue =
                                        if (
                                            (amountState.value.toFloatOrNull() ?: 0f).minus(minAmount) > 0 &&
                                            step > 0
                                        ) {
                                            (amountState.value.toFloatOrNull() ?: 0f).minus(minAmount)
                                                .div(step).toInt()
                                        } else {
                                            0
                                        }
                                },
                                item = null
                            )
                        }
                        Spacer(Modifier.height(16.dp))
                        // The range and stop count come from the view model. On release, the index
                        // is mapped back as step × index + minAmount and capped at maxAmount. For
                        // example, step 10000, index 20 and min 50000 give 250000. The cap covers
                        // a top stop whose product would overshoot the maximum.
                        Slider(
                            value = maxCountState.intValue.toFloat(),
                            maxValue = loanViewModel.calculateMaxCount().toFloat(),
                            minValue = 0f,
                            steps = loanViewModel.calculateStepCount(),
                            minAmount = "${minAmount.toString().getFormattedMoney()} ${loanProcessInfo?.currencyCode}",
                            maxAmount = "${maxAmount.toString().getFormattedMoney()} ${loanProcessInfo?.currencyCode}",
                            onValueChange = {
                                maxCountState.intValue = it
                            },
                            onValueChangeFinished = {
                                amountState.value =
                                    minOf(step * maxCountState.intValue + minAmount, maxAmount).toString()
                                onLoanAmountChange(amountState.value)
                            }
                        )
                    }
                }
                Spacer(Modifier.height(20.dp))

                //Duration picker
                if (!loanViewModel.isRocketLoan()){
                    // Every duration change immediately asks the view model to recalculate payment
                    // info using the current amount text.
                    DurationPicker(loanViewModel, onDurationChange = {
                        durationState.value = it
                        loanViewModel.calculateLoanPaymentInfo(amountState.value, it)
                    })
                }

                // The warning text appears only when finalMoreInfo is non-null.
                loanViewModel.loanProcessInfo?.finalMoreInfo?.let { finalMoreInfo ->
                    Spacer(Modifier.height(12.dp))
                    TextWithWarningView(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        text = finalMoreInfo
                    )
                }
                // The bordered block holds account-opening consents when needed and always holds
                // the rocket checkboxes in rocket mode, so it is shown in either case.
                val showOpenAccount =
                    (loanViewModel.loanProcessInfo?.needOpenAccount == true)
                if (showOpenAccount || loanViewModel.isRocketLoan()) {
                    Spacer(Modifier.height(20.dp))
                    Column(
                        modifier = Modifier
                            .columnWithBorder(horizontalPadding = 12.dp,  verticalPadding = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        if (loanViewModel.loanProcessInfo?.needOpenAccount == true) {
                            // Each consent is toggled by writing a flipped copy back at its index,
                            // which triggers recomposition.
                            consentsState.forEachIndexed { index, consent ->
                                RowWithCheckBox(
                                    checked = consent.isChecked,
                                    enabled = true,
                                    onCheckedChange = {
                                        consentsState[index] =
                                            consent.copy(isChecked = !consent.isChecked)
                                    },
                                    text = consent.finalCheckboxText,
                                    onLinkClick = {
                                        if (loanViewModel.needToOpenInExternalBrowser(it)) {
                                            loanViewModel.openWebPageLiveData.postValue(
                                                WebViewDataClass(
                                                    url = loanViewModel.getUrl(it),
                                                    urlType = WebViewUrlType.getUrlType(it)
                                                )
                                            )
                                        } else {
                                            try {
                                                context.startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse(it)
                                                    )
                                                )
                                            } catch (ex: ActivityNotFoundException) {
                                            }
                                        }
                                    }
                                )
                                // Spacing follows every consent except the last, unless the rocket
                                // checkboxes come after it.
                                if (index != consentsState.lastIndex || loanViewModel.isRocketLoan()) {
                                    Spacer(Modifier.height(16.dp))
                                }
                            }
                        }
                        if (loanViewModel.isRocketLoan()){
                            // The view model supplies each box's content as a pair: the first
                            // element is passed as the spannables and the second as the text.
                            checkBoxesState.forEachIndexed { index, item ->
                                val checkBoxInfo = loanViewModel.getRocketLoanCheckboxText(
                                    context = context,
                                    checkboxType = item.first
                                )
                                // The first box is always enabled; the others are enabled only
                                // while the first is ticked.
                                RowWithCheckBox(
                                    checked = item.second,
                                    enabled = index == 0 || checkBoxesState[0].second,
                                    onCheckedChange = {
                                        if (index == 0) {
                                            if (checkBoxesState[0].second) {
                                                checkBoxesState.forEachIndexed { index, pair ->
                                                    checkBoxesState[index] = pair.copy(second = false)
                                                }
                                            }
                                        }
                                        checkBoxesState[index] = item.copy(second = !item.second)
                                    },
                                    text = checkBoxInfo.second,
                                    spannables = checkBoxInfo.first
                                )
                                // Spaces the checkboxes apart with none after the last enum entry.
                                if (index != RocketLoanCheckboxEnum.entries.lastIndex){
                                    Spacer(Modifier.height(16.dp))
                                }
                            }
                        }
                    }
                }
                Spacer(Modifier.height(30.dp))
                // Both buttons call onSingLoan with the same arguments; only the button style and
                // label depend on the mode.
                if (loanViewModel.isRocketLoan()) {
                    GreenButton(
                        onClick = {
                            onSingLoan(checkBoxesState, consentsState, amountState.value)
                        },
                        value = stringResource(id = R.string.sign_key)
                    )
                } else {
                    OrangeButton(
                        onClick = {
                            onSingLoan(checkBoxesState, consentsState, amountState.value)
                        },
                        text = stringResource(id = R.string.next_key)
                    )
                }
                Spacer(Modifier.height(100.dp))
            }
        }
        // Drawn after the scrolling column inside the Box, so each loader overlays the form while
        // its LiveData is true; the document loader also shows documentLoaderResource.
        if (loaderState.value == true) {
            SetLoadingView(loaderState.value)
        }
        if (documentLoaderState.value == true) {
            SetLoadingView(documentLoaderState.value, loanViewModel.documentLoaderResource)
        }
    }
}

/**
 * Wraps the Material3 slider with whole-number callbacks, transparent ticks, a round
 * success-coloured thumb and min and max labels drawn underneath. The inner call passes colors,
 * thumb and track, which this wrapper does not take, so it resolves to the library Slider rather
 * than calling itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Slider(
    value: Float,
    maxValue: Float,
    minValue: Float,
    steps: Int,
    onValueChange: (Int) -> Unit,
    onValueChangeFinished: () -> Unit = {},
    minAmount: String,
    maxAmount: String
) {
    Slider(
        value = value,
        onValueChange = { onValueChange(it.roundToInt()) },
        modifier = Modifier.fillMaxWidth(),
        onValueChangeFinished = { onValueChangeFinished() },
        colors = SliderDefaults.colors().copy(
            activeTrackColor = colorResource(R.color.success),
            activeTickColor = Color.Transparent,
            inactiveTrackColor = colorResource(R.color.neutral_10),
            inactiveTickColor = Color.Transparent
        ),
        /** number of slider stops along the track
         *  If greater than 0, specifies the amounts of discrete values, evenly distributed
         *  between across the whole value range. If 0, slider will behave
         *  continuously and allow any value from the range specified. Must not be negative
         */
        steps = steps,
        thumb = {
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .background(colorResource(R.color.success), CircleShape)
            )
        },
        track = { sliderState ->
            SliderDefaults.Track(sliderState = sliderState)
        },
        valueRange = minValue..maxValue
    )
    // The labels are pushed to opposite edges of the row, giving the range's two ends under the
    // track.
    Spacer(Modifier.height(12.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = minAmount,
            style = textStyleWithColor(CustomTextStyles.text12Neutral6Weight500)
        )
        Text(
            text = maxAmount,
            style = textStyleWithColor(CustomTextStyles.text12Neutral6Weight500)
        )
    }
}
