package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.util.borderRadius
import am.idram.library.util.getFormattedMoney
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import am.idram.library.R

/**
 * The spacers, row and fields are emitted without a container of their own, so the caller's layout
 * arranges them.
 */
@Composable
fun TicketChooser(
    paymentSum: Float,
    onEmailChange: (String) -> Unit,
    onPriceChange: (String) -> Unit,
) {
    // The count starts at "1", so the initial price equals paymentSum. onPriceChange is not called
    // until the count is first edited.
    val numberOfTickets = rememberSaveable { mutableStateOf("1") }
    val email = rememberSaveable { mutableStateOf("") }

    val price = rememberSaveable { mutableStateOf(getFormattedMoney(paymentSum.toDouble())) }

    Spacer(modifier = Modifier.height(20.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(8)
            .background(colorResource(id = R.color.table_bg))
            .padding(horizontal = 16.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.ticket_price_key),
            style = textStyleWithColor(CustomTextStyles.text17Neutral3)
        )
        // This shows the price of one ticket and does not change with the entered count.
        Text(
            text = "${getFormattedMoney(paymentSum.toDouble())} ${stringResource(id = R.string.amd_key)}",
            style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight500)
        )
    }

    Spacer(modifier = Modifier.height(12.dp))
    // Example: with paymentSum 1500 and count "3", price becomes "4500.0" as a plain Double
    // string, not in the getFormattedMoney form used at start.
    TextFieldWithIcon(
        hint = stringResource(id = R.string.number_of_tickets_key),
        text = numberOfTickets.value,
        fieldInputType = FieldInputType.PHONE.type,
        onChange = {
            numberOfTickets.value = it
            // Total price is the ticket price multiplied by the entered count (0 if not a number)
            price.value = (paymentSum.toDouble() * (numberOfTickets.value.toIntOrNull() ?: 0)).toString()
            onPriceChange.invoke(price.value)
        }
    )

    Spacer(modifier = Modifier.height(12.dp))
    TextFieldWithIcon(
        hint = stringResource(id = R.string.receive_tickets_on_key),
        text = email.value,
        onChange = {
            email.value = it
            if (it.isNotEmpty()) {
                // An empty value is never reported, so after the field is cleared the caller keeps
                // the last non-empty email.
                onEmailChange(it)
            }
        }
    )
}
