package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.SelectorButtons
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun SetRocketPayment(
    modifier: Modifier = Modifier,
    serviceFee: Double?,
    rocketLineData: RocketLineData?,
    payMoney: Double,
    enteredMoney: String,
    paymentViewModel: PaymentViewModel,
    paymentItem: BasePaymentItem?,
    makeRocketLinePayment: (BasePaymentItem?) -> Unit,
    cardAlias: String? = null,
    rocketLineDateAlias: String? = null,
    usePayAfter: ((String?, String?, String?, String?, () -> Unit, () -> Unit) -> Unit)?
) {
    // Saveable, so the chosen tab survives recomposition and configuration changes. The initial
    // tab is computed once: a best option with paymentType 2 opens the monthly tab, and anything
    // else, including a null item, opens pay-after. Later changes to paymentItem do not reset it.
    var buttonType by rememberSaveable {
        mutableStateOf(
            if (paymentItem?.rocketLineBestOption?.paymentType == 2)
                SelectorButtonType.SECOND_POSITION
            else
                SelectorButtonType.FIRST_POSITION
        )
    }
    // Order matters. The outer 13dp clip filled with static_loading_start, then 1dp padding on the
    // sides and bottom only, leaves a 1dp border with an open top. The inner 12dp clip (13 minus
    // the 1dp inset) keeps the inner corners following the outer ones. The accent at 5% alpha
    // tints the opaque main_background drawn under it.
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
        Text(
            text = stringResource(R.string.get_rocket_line_and_pay_key),
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
        )
        Spacer(modifier = Modifier.height(20.dp))
        SelectorButtons(
            selectorButtonType = buttonType,
            onButtonClicked = { buttonType = it },
            isEnabled = true,
            firstOptionText = stringResource(R.string.pay_after_key),
            secondOptionText = stringResource(R.string.pay_monthly_key),
            selectedBackground = R.color.static_loading_start
        )
        Spacer(modifier = Modifier.height(15.dp))
        // Each tab shows only the dates of its own paymentType: 1 for pay-after, 2 for monthly.
        // The same numbering drives the initial tab above. When rocketLineData or its dates are
        // null, the chooser gets an empty list.
        when (buttonType) {
            SelectorButtonType.FIRST_POSITION -> {
                val rocketLineDates =
                    rocketLineData?.rocketLineDates?.filter { it.paymentType == 1 } ?: emptyList()
                PayAfterChooser(
                    rocketLineDates = rocketLineDates,
                    payMoney = payMoney,
                    payMoneyString = enteredMoney,
                    availableBalance = serviceFee,
                    moneyRecommendation = paymentItem,
                    shouldMakeRocketLinePayment = makeRocketLinePayment,
                    cardAlias = cardAlias,
                    rocketLineDateAlias = rocketLineDateAlias,
                    usePayAfter = usePayAfter
                )
            }
            SelectorButtonType.SECOND_POSITION -> {
                val rocketLineDates =
                    rocketLineData?.rocketLineDates?.filter { it.paymentType == 2 } ?: emptyList()
                // Unlike the pay-after chooser, this one gets a setter, so it can switch the
                // selected tab itself.
                PayMonthlyChooser(
                    rocketLineDates = rocketLineDates,
                    onButtonChanged = { buttonType = it },
                    payMoney = payMoney,
                    serviceFee = serviceFee,
                    payMoneyString = enteredMoney,
                    paymentViewModel = paymentViewModel,
                    moneyRecommendation = paymentItem,
                    shouldMakeRocketLinePayment = makeRocketLinePayment,
                    cardAlias = cardAlias,
                    rocketLineDateAlias = rocketLineDateAlias,
                    usePayAfter = usePayAfter
                )
            }
        }
    }
}
