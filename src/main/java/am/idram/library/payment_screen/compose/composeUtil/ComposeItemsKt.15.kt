package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RocketLineDate
import am.idram.library.util.borderRadius
import am.idram.library.util.formatMoney
import am.idram.library.util.formatMoneyOneDigitAfterDot
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getFormattedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.text.toDoubleOrNull

@Composable
fun RocketLineChooser(
    list: List<RocketLineDate>,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    amount: Double,
    item: BasePaymentItem?,
    onSelect:() -> Unit
) {
    val context = LocalContext.current
    // The initial choice is the item's saved option, else its best option. remember has no key, so
    // this value survives recomposition even if item or list changes.
    var selectedItem by remember {
        mutableStateOf(
            item?.selectedRocketLineDate?.month ?: item?.rocketLineBestOption?.month
        )
    }
    for (i in list) {
        val isSelected = i.month == selectedItem
        // This runs during every composition, not only after a tap, so onSelect can fire
        // repeatedly for the same selection while item stays in step with selectedItem.
        if (isSelected) {
            onSelect()
            item?.selectedRocketLineDate = i
        }
        // Amount with simple daily interest over the option's period
        val simpleInterestFormula = (1 + ((i.interestRate / 100) / 365 * i.daysCount)) * amount
        // Example: amount 10000 at 12% over 30 days gives (1 + 0.12 / 365 * 30) * 10000 ≈ 10098.63
        // before rounding to one decimal.
        val roundedSimpleInterestFormula = formatMoneyOneDigitAfterDot(simpleInterestFormula)
        // This writes the text onto the shared list element, so callers reading
        // calculatedAmountInfo see the latest composed value.
        i.calculatedAmountInfo =
            "${roundedSimpleInterestFormula.toDoubleOrNull().getFormattedMoney()} ${context.getString(R.string.amd_key)}"
        // This picks the plural form: 1, then 2 to 4, then everything else. A null month falls
        // through to the last branch.
        val item1Value =
            if (i.month?.toInt() == 1) context.getString(R.string.rocket_line_pay_for_x_month_key).replace(
                "months_value",
                context.getString(R.string._1_month_key, i.month)
            )
            else if ((i.month?.toInt() ?: 0) in 2..4) context.getString(R.string.rocket_line_pay_for_x_month_key).replace(
                "months_value",
                context.getString(R.string._2_4_month_key, i.month)
            )
            else context.getString(R.string.rocket_line_pay_for_x_month_key).replace(
                "months_value",
                context.getString(R.string.x_month_key, i.month)
            )
        val item2Value =
            "${roundedSimpleInterestFormula.toDouble().formatMoney().getFormattedValue()} ${context.getString(R.string.amd_key)}"
        val checked = if (isSelected) painterResource(R.drawable.ic_checkmark_rounded) else null
        // A positive rate gets the neutral badge style. Zero or a negative rate gets the accent
        // style.
        val bestRate = i.interestRate > 0

        Row(
            modifier = modifier
                .fillMaxWidth()
                .alpha(if (enabled) 1f else 0.2f)
                .border(
                    2.dp,
                    if (isSelected) colorResource(R.color.static_loading_start) else colorResource(R.color.neutral_10).copy(
                        alpha = 0.2f
                    ),
                    RoundedCornerShape(13.dp)
                )
                .borderRadius(13)
                .background(
                    if (isSelected) colorResource(R.color.neutral_21) else Color.Transparent
                )
                .padding(15.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // Disabled rows still take the tap, drawn at 20% opacity, but the selection
                    // does not change. A new selectedItem recomposes the list and reaches onSelect
                    // through the check above.
                    if (enabled) {
                        selectedItem = i.month
                        item?.selectedRocketLineDate = i
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item1Value,
                    style = CustomTextStyles.text15Neutral5Weight500.textStyleWithColor()
                )
                Text(
                    text = item2Value,
                    style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "${i.interestRate} % ${context.getString(R.string.rocket_line_annual_key)}",
                    modifier = Modifier
                        .background(
                            colorResource(if (bestRate) R.color.neutral_11 else R.color.primary_accent_1),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    style = (if (bestRate) CustomTextStyles.text13Neutral5Weight500 else CustomTextStyles.text13Static1Weight500).textStyleWithColor()
                )
            }
            if (checked != null) {
                Icon(
                    painter = checked,
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(R.color.static_loading_start)
                )
            } else {
                // This empty 16dp circle outline stands in for the checkmark, so selected and
                // unselected rows keep the same width.
                Column(
                    modifier = Modifier
                        .size(16.dp)
                        .border(1.dp, colorResource(R.color.neutral_3), CircleShape),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                }
            }
        }
        // Every row is followed by this gap, including the last one.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
