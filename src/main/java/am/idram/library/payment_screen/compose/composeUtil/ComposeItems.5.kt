package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.CustomDivider
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

// Top corners are rounded when isFirst, bottom corners when isLast.
@Composable
fun LabelValueInfoColumn(
    modifier: Modifier = Modifier,
    label: String, value: String,
    isFirst: Boolean = true,
    isLast: Boolean = true,
    showDivider: Boolean = false,
) {
    // Stacked rows form one rounded block when the first has isFirst and the last has isLast; with
    // both defaults true, a lone row is rounded on all corners.
    val shape = RoundedCornerShape(
        topStart = if (isFirst) 8.dp else 0.dp,
        topEnd = if (isFirst) 8.dp else 0.dp,
        bottomStart = if (isLast) 8.dp else 0.dp,
        bottomEnd = if (isLast) 8.dp else 0.dp
    )
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.table_bg), shape)
            .padding(start = 16.dp, top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            style = textStyleWithColor(CustomTextStyles.text14Neutral4)
        )
        Text(
            text = value,
            style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
        )
        // Padding has no bottom inset, so this spacer gives the bottom gap and keeps the divider
        // on the row's lower edge.
        Spacer(Modifier.height(12.dp))
        if (showDivider) CustomDivider()
    }
}

@Composable
fun OrangeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    topText: String? = null
) {
    // remember keeps the same interaction source across recompositions, so the Button does not
    // receive a new one on each pass.
    var interactionSource = remember { MutableInteractionSource() }
    // The disabled container color matches the enabled one, so the 0.4 alpha is the only visual
    // sign that the button is disabled.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .alpha(if (enabled) 1f else 0.4f)
            .shadow(
                elevation = 13.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = colorResource(R.color.primary_accent_1),
                spotColor = colorResource(R.color.primary_accent_1)
            ),
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.primary_accent_1),
            contentColor = Color.Transparent,
            disabledContainerColor = colorResource(R.color.primary_accent_1)
        ),
        interactionSource = interactionSource
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When topText is null, only the main label is shown.
            topText?.let {
                Text(
                    text = it,
                    style = textStyleWithColor(CustomTextStyles.text12Static1)
                )
            }
            // The label is always upper-cased; the default empty text leaves the button without a
            // visible label.
            Text(
                text = text.uppercase(),
                style = textStyleWithColor(CustomTextStyles.text17Static1)
            )
        }
    }
}
