package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.RocketLineDisableAlertView
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.data.response_model.Accesses
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.OrangeButton
import am.idram.library.util.borderRadius
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue
import am.idram.library.util.getIdramString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.Locale

@Composable
fun HaveNotRocketLineView(
    actionType: RocketActionEnum ,
    onButtonClick: (() -> Unit)? = {},
    textRes: Int?,
    amount: Double?,
    accesses: Accesses?,
    loanViewModel: LoanViewModel,
    onRocketLineDisableLearnMoreClick: ((Accesses) -> Unit),
) {
    var title = actionType.nameRes
    var description = textRes
    var amountText = "10,000,000.00 AMD"

    when(actionType) {
        RocketActionEnum.VERIFY_ACTION -> {
            // A null amount falls back to -1, so it matches neither branch and keeps the defaults:
            // the action's own title, textRes and the fixed amount text.
            if((amount?: -1) == 0.0) {
                title = RocketActionEnum.APPLY_ACTION.nameRes
                description = description
            }  else if ((amount ?: -1.0) > 0.0) {
                title = R.string.activate_key
                description = R.string.activate_your_key
                amountText = "${getFormattedValue(formatMoney(amount))} AMD"
            }
        }
        RocketActionEnum.APPLY_ACTION -> {
            description = description
        }
        else -> {
            description = description
        }
    }

    val gradient = Brush.linearGradient(
        colors = listOf(
            Color.Transparent,
            colorResource(R.color.rocket_line_gradient_end)
        ),
        start = Offset(-100f, 100f),
        end = Offset(-10f, -300f)
    )

    // Order matters: the outer padding sets the side margin, the image is drawn before the
    // gradient so the gradient overlays it, and the last padding insets only the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .borderRadius(8)
            .paint(
                painterResource(id = R.drawable.ic_background_rocket_line),
                contentScale = ContentScale.Crop,
            )
            .background(gradient)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = getIdramString(LocalContext.current, description),
            modifier = Modifier.fillMaxWidth(),
            style = CustomTextStyles.Text14Static1Weight400.textStyleWithColor()
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = amountText,
            style = CustomTextStyles.Text22Static1Weight700.textStyleWithColor()
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.rocket_line_limit).uppercase(Locale.ROOT),
            modifier = Modifier.background(
                color = colorResource(id = R.color.primary_accent_1)
            ),
            style = CustomTextStyles.Text13Static1Weight700.textStyleWithColor()
        )
        // A restricted access shows the alert in place of the button, so the user has no action
        // button while restricted.
        if (accesses?.restricted == true) {
            Spacer(modifier = Modifier.height(30.dp))
            // A null result shows an empty message.
            val warningMessage = loanViewModel.getFinalString(accesses.description).orEmpty()
            // Keyed on the callback and accesses, so the same lambda is reused across
            // recompositions until either changes.
            val onLearnMore = remember(onRocketLineDisableLearnMoreClick, accesses) {
                {
                    onRocketLineDisableLearnMoreClick(accesses)
                }
            }
            RocketLineDisableAlertView(
                warningMessage = warningMessage,
                onLearnMore = onLearnMore,
                textStyle = CustomTextStyles.Text14Static1Weight400
                    .textStyleWithColor().copy(textAlign = TextAlign.Center),
                acceptTextStyle = CustomTextStyles.Text14Static1Weight700
                    .textStyleWithColor().toSpanStyle()
            )
        } else {
            Spacer(modifier = Modifier.height(38.dp))
            // onButtonClick may be null, in which case the click does nothing.
            val onRocketLineClick = remember(onButtonClick) {
                {
                    onButtonClick?.invoke()
                }
            }
            OrangeButton(
                onClick = onRocketLineClick,
                text = getIdramString(LocalContext.current, title)
            )
        }
    }
}
