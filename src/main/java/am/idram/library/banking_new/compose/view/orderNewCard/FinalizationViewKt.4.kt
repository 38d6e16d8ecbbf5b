package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun IdramPayment(
    modifier: Modifier = Modifier,
    outSource: PaymentSource?,
    openChooser: () -> Unit,
) {

    val borderWidth = 1.dp
    // Only the bottom corners are rounded and the top padding is zero, so there is no top border
    // and the top edge stays square.
    val outerShape = RoundedCornerShape(bottomStart = 13.dp, bottomEnd = 13.dp)
    // Inner radius is the outer one minus borderWidth, so the 1dp border keeps an even thickness
    // around the bottom corners; change both together with borderWidth.
    val innerShape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)

    // The outer background shows through the side and bottom padding as a thin border
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(outerShape)
            .background(colorResource(R.color.neutral_8))
            .padding(start = borderWidth, end = borderWidth, top = 0.dp, bottom = borderWidth)
            .clip(innerShape)
            .background(colorResource(R.color.main_background))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.out_account_key),
            style = textStyleWithColor(CustomTextStyles.text14Neutral3)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // outSource may be null and is passed on unchanged; the add-card tap opens the chooser.
        OutgoingAccountView(
            addCardClickable = { openChooser() },
            processPaymentSource = outSource
        )
    }
}

@Composable
fun SetFillCardCTypeIcons(
    icons: List<Painter>,
){
    icons.forEach { painter ->
        Icon(
            painter = painter,
            contentDescription = "",
            tint = colorResource(R.color.static_1).copy(alpha = .4f)
        )
        // The spacer follows every icon, the last included, so the row ends with a trailing 10dp
        // gap; an empty list draws nothing.
        Spacer(modifier = Modifier.width(10.dp))
    }
}
