package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.util.borderRadius
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 *
 * ComposeItems
 * This file contains composables of items in payments
 */


@Composable
fun SetCustomerInfoColumnInOwners(
    name: String? = "",
    id: String? = "",
    drawable: Int? = null
) {


    // Modifier order matters here: the shadow comes before the background and border, and padding
    // comes last, so the 16/16/16/12 dp inset falls inside the bordered area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(12.dp)
            )
            .background(colorResource(id = R.color.table_bg))
            .borderRadius(12)
            .background(colorResource(id = R.color.table_bg))
            .border(1.dp, colorResource(id = R.color.table_stroke), shape = RoundedCornerShape(12.dp))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null drawable no image is drawn, but the text column keeps its 16 dp start
        // padding.
        drawable?.let { profileDrawable ->
            Image(
                painter = painterResource(id = profileDrawable),
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name check strips only plain spaces, so "  " counts as empty and is hidden,
            // while a tab-only name would still be shown. The id check below uses isNotBlank
            // instead.
            if ((name?.replace(" ", "")?.length ?: 0) >0) {
                Text(
                    text = name ?: "",
                    style = textStyleWithColor(CustomTextStyles.text13Neutral2Weight600)
                )
                // This gap only exists when a name is shown, so a lone id sits at the top with no
                // extra offset.
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The `== true` turns a null id into false, which makes `id` non-null inside this
            // block.
            if (id?.isNotBlank() == true) {
                Text(
                    text = id,
                    style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500)
                )
            }
        }
    }
}


/**
 * A null item is still rendered. The title falls back to payment_details, the status to invoice,
 * and the amount takes the minAmount branch.
 */
@Composable
fun SetCustomerInfoColumnInPayment(
    item: BasePaymentItem?,
    onIconClick: () -> Unit ={}
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 20.dp,
                shape = RoundedCornerShape(12.dp),
                spotColor = colorResource(R.color.neutral_9)
            )
            .background(color = Color.Transparent),
        color = colorResource(id = R.color.main_background)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.table_bg))
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = item?.title ?: stringResource(id = R.string.payment_details),
                    style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600)
                )
                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A non-null balance shows the balance box and a clickable icon. Otherwise
                    // only the "from" text with minAmount is shown.
                    if (item?.balance != null) {
                        // This Box is the only weighted child in the Row, so any positive weight
                        // makes it fill the width left after the 8 dp spacer and the 24 dp icon.
                        Box(
                            modifier = Modifier
                                .weight(18f)
                                .background(
                                    color = colorResource(id = R.color.neutral_0),
                                    shape = RoundedCornerShape(12.dp)
                                ),
                            contentAlignment = Alignment.Center // Centers text inside the box
                        ) {
                            // The text is the balance followed by the currency sign, for example
                            // "1500 ֏". The 48/28 dp padding is deliberately uneven.
                            Text(
                                text = "${item?.balance} ${stringResource(id = R.string.amd_sign)}",
                                style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600),
                                modifier = Modifier.padding(
                                    top = 16.dp,
                                    bottom = 16.dp,
                                    start = 48.dp,
                                    end = 28.dp
                                ),
                                textAlign = TextAlign.Start,
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // Only this icon fires onIconClick; the default callback does nothing.
                        Image(
                            painter = painterResource(id = R.drawable.ic_balance),
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .clickable{onIconClick()}
                        )
                    } else {
                        Text(
                            text = stringResource(
                                id = R.string.from,
                                objectToString(item?.minAmount)
                            ),
                            style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600)
                        )
                    }

                }
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = stringResource(id = R.string.payment_status),
                    style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600)
                )
                Spacer(modifier = Modifier.height(20.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null paymentStatus shows the invoice string.
                    Text(
                        text = item?.paymentStatus ?: stringResource(id = R.string.invoice),
                        style = textStyleWithColor(CustomTextStyles.text12Neutral4Weight500),

                        )
                    Spacer(modifier = Modifier.width(4.dp))
                    // This sized Spacer draws the 8 dp status dot. It always uses the invoice
                    // colour, whatever the status text says.
                    Spacer(
                        modifier = Modifier
                            .size(8.dp)
                            .background(colorResource(R.color.invoice), CircleShape)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
