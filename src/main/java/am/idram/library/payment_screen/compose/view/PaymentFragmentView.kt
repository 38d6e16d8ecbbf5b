package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.CustomSlider
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RocketLineDate
import am.idram.library.payment_screen.data.RocketLineTermsData
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.CustomDivider
import am.idram.library.util.formatMoney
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
    onResult: ((String?, String?, String?, String?, () -> Unit, () -> Unit) -> Unit)?
) {
    val rocketLineTotalAmount by paymentViewModel.rocketLineTotalAmount.observeAsState()
    val rocketLineMonthlyAmount by paymentViewModel.rocketLineMonthlyAmount.observeAsState()

    // The list must not be empty: indexing the first element throws on an empty list.
    val lowestValue = rocketLineTermsData[0].minAmount
    // Smallest minAmount over all terms, shown in the info line as the lowest amount that can be
    // split; e.g. minimums 10000, 5000, 20000 give 5000.
    val lowestValueTermsData = rocketLineTermsData.fold(lowestValue) { acc, data ->
        if (data.minAmount < acc) data.minAmount else acc
    }
    var selectedTermsData: RocketLineTermsData? = null
    // The last term whose range holds the entered amount wins; the flag tells if the amount fits the available limit
    val isAmountMoreThanMin = rocketLineTermsData.fold(false) { acc, data ->
        if (enteredMoneyAmount >= data.minAmount &&
            BigDecimal(enteredMoneyAmount.toString()) <= BigDecimal(
                data.maxAmount.toString()
            )
        ) {

            // When the item has no limit, the limit counts as 0.0, so any positive amount makes
            // the flag false.
            val limit = item?.rocketLineData?.rocketLineLimit?.availableLimit ?: 0.0
            selectedTermsData = data
            // The fold result is the one from the last term that matches; earlier matches are
            // overwritten.
            enteredMoneyAmount <= limit
        } else acc
    }

    // When no range holds the amount, the first term feeds the slider, and the flag stays false,
    // so the button is disabled.
    if (selectedTermsData == null) {
        selectedTermsData = rocketLineTermsData[0]
    }

    val rocketLineDate = paymentViewModel.getRocketLineDate(selectedTermsData)
    // Keyed only on the amount, so the annuity is recalculated when the amount changes, not when
    // the selected term changes.
    LaunchedEffect(key1 = enteredMoneyAmount) {
        paymentViewModel.calculateAnuientyRocketLine(rocketLineDate, enteredMoneyAmount)
    }

    // The initializer runs once and survives recreation; later rocketLineDate values reach this
    // state only through the slider callback.
    val selectedRocketLineDate = rememberSaveable {
        mutableStateOf<RocketLineDate?>(
            rocketLineDate
        )
    }

    item?.let {
        // A position of -1 means no month has been picked yet, so the default date is written to
        // the item.
        if (it.selectedRockedLineMonthPosition == -1) {
            item.selectedRocketLineDate = rocketLineDate
        }
    }

    // A missing rate counts as zero, which selects the accent background and text style.
    val hasInterestRate = (selectedRocketLineDate.value?.interestRate
        ?: 0.0) > 0.0

    // Without a stored position the slider starts at the last index of datesList; e.g. four dates
    // give 3.0. No item gives 0.0.
    val phoneNumberPosition = item?.let {
        if (item.selectedRockedLineMonthPosition == -1) (selectedTermsData?.datesList?.lastIndex ?: 0).toFloat() else item.selectedRockedLineMonthPosition.toFloat()
    } ?: 0.0f

    val currentSliderPosition = rememberSaveable {
        mutableFloatStateOf(phoneNumberPosition)
    }
    // Written on every recomposition, so the item's stored position overrides the saved value.
    currentSliderPosition.floatValue = phoneNumberPosition

    Log.d("SliderInfo", "DateListSize ${currentSliderPosition.floatValue}")

    val context = LocalContext.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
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
    // first() and last() throw if datesList is empty, so each term needs at least one date.
    CustomSlider(
        modifier,
        isAmountMoreThanMin,
        selectedTermsData?.datesList?.first()?.month?.toFloat() ?: 0f,
        selectedTermsData?.datesList?.last()?.month?.toFloat() ?: 0f,
        selectedTermsData?.datesList?.size ?: 0,
        selectedTermsData,
        currentSliderPosition.floatValue,
        onPositionChange = {
            selectedRocketLineDate.value =
                selectedTermsData?.datesList?.find { element -> element.month?.toFloat() == it }
            selectedRocketLineDate.value?.let { rocketItem ->
                item?.selectedRocketLineDate = rocketItem
                paymentViewModel.calculateAnuientyRocketLine(rocketItem, enteredMoneyAmount)
            }
            item?.selectedRockedLineMonthPosition = it.toInt()
            currentSliderPosition.floatValue = it.toFloat()
        },
    )
    Spacer(modifier = Modifier.height(15.dp))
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
    // Enabled only when the amount fits a term's range and the available limit.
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
