package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.CustomDivider
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedMoney
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

@Composable
fun SetTaxInfoRow(
    key: String,
    value: Any,
    highlighted: Boolean = false,
    withDivider: Boolean = true,
    noBottomPadding: Boolean = false,
    isMoney: Boolean = true
) {
    // Top padding appears only when a divider is drawn; bottom padding is 10dp unless
    // noBottomPadding is set.
    val bottomPadding = (if (noBottomPadding) 0 else 10).dp
    if (withDivider) {
        CustomDivider()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = (if (withDivider) 10 else 0).dp, bottom = bottomPadding),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = key,
            style = textStyleWithColor(
                if (highlighted) CustomTextStyles.text14Neutral3 else CustomTextStyles.text14Neutral5
            )
        )
        val formattedMoney = if (isMoney) {
            // A Double goes straight to getFormattedMoney, and this branch appends no currency
            // suffix, unlike the parsed path below.
            if (value is Double) {
                getFormattedMoney(value)
            } else {
                // Non-double values are parsed and shown with the currency suffix
                getFormattedMoney(formatToDecimal(value.toString())) + " " + stringResource(R.string.amd_key)
            }
        } else {
            // With isMoney false, the value is shown as its toString() with no formatting or
            // suffix.
            value.toString()
        }
        Text(
            text = formattedMoney,
            textAlign = TextAlign.End,
            style = textStyleWithColor(
                if (highlighted) CustomTextStyles.text14Neutral2Weight500 else CustomTextStyles.text13Neutral3Weight500
            )
        )
    }
}

@Composable
fun ShowWarningRow(openWebViewActivity: () -> Unit) {
    val text = stringResource(R.string.available_countries_info_key)
    // The message contains a placeholder marking where the clickable link goes
    val textBefore = text.substringBefore("available_countries_info_link_key")
    // Only the first placeholder is split on; if it is missing, both calls return the whole
    // message.
    val textAfter = text.substringAfter("available_countries_info_link_key")
    val annotatedText = buildAnnotatedString {
        append(textBefore)
        // The "click" annotation is opened just before the link text and closed by pop() right
        // after it, so only the link span carries the tag.
        pushStringAnnotation(tag = "click", annotation = "click")
        withStyle(
            SpanStyle(
                color = colorResource(R.color.link),
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(R.string.available_countries_info_link_key))
        }
        pop()
        append(textAfter)
    }
    WarningRow(string = annotatedText, clicked = openWebViewActivity)
}
