package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.text.isDigitsOnly

// Money-entry text field with a clickable hint chip on its right side.
@Composable
fun TextFieldEnterMoney(
    value: String?,
    maxValue: Double,
    onValueChange: (String) -> Unit,
    hint: String? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    label: String? = "",
    maxLength: Int = 10,
) {
    // Captured here so the keyboard's Done action can drop focus and close the keyboard.
    val manager = LocalFocusManager.current
    Row(
        Modifier.Companion
            .fillMaxWidth()
            .borderRadius(6)
            .background(colorResource(if (enabled) R.color.table_bg else R.color.neutral_11))
            .border(
                0.5.dp,
                colorResource(if (enabled) R.color.table_stroke else R.color.neutral_10),
                RoundedCornerShape(6.dp)
            )
            .padding(end = 12.dp),
        Arrangement.SpaceBetween,
        Alignment.Companion.CenterVertically
    ) {
        // The field is controlled: it only shows the text the caller passes back as value, so any
        // input for which no callback fires leaves the text as it was. A null value shows as
        // empty. Commas become dots, and only the first separator is kept, so "1,2.3" becomes
        // "1.23".
        TextField(
            value = value ?: "",
            onValueChange = { it: String ->
                // Filter: allow only digits and at most one decimal separator (dot or comma)
                val filtered = it.filter { ch -> ch.isDigit() || ch == '.' || ch == ',' }
                val sanitized = filtered.replace(',', '.')
                // prevent multiple separators
                val afterSeparator = sanitized.indexOfFirst { ch -> ch == '.' }
                val cleaned = if (afterSeparator == -1) sanitized else sanitized.take(afterSeparator + 1) + sanitized.substring(
                    afterSeparator + 1
                ).replace(".", "")
                // prevent leading zeros (allow just "0" or start with decimal)
                val normalized = when {
                    // Clearing the field, or typing only characters that get filtered out, yields
                    // "", which takes the empty branch below and reports "".
                    cleaned.isEmpty() -> ""
                    cleaned == "0" -> "0"
                    // Leading zeros are dropped unless a separator follows, so "007" becomes "7"
                    // and "000" falls back to "0", while "0.5" is kept as typed.
                    cleaned.startsWith("0") && !cleaned.startsWith("0.") -> cleaned.trimStart('0')
                        .ifEmpty { "0" }

                    else -> cleaned
                }
                // double check isDigits
                if (normalized.isDigitsOnly()) {
                    if (normalized.isEmpty() || normalized == ".") {
                        onValueChange("")
                        return@TextField
                    }
                    // Only digit strings get this far, so the parse cannot fail. A very long
                    // string parses to a huge number and takes the clamp below.
                    val inputValue = normalized.toDouble()
                    // check with max amount limitation
                    if (inputValue > maxValue) {
                        onValueChange(maxValue.toString()) // clamp to the max amount
                        return@TextField
                    }

                    // check the max length limitation
                    val dotIndex = normalized.indexOfFirst { ch -> ch == '.' }

                    if (dotIndex <= maxLength && normalized.length <= maxLength) {
                        onValueChange(normalized)
                        return@TextField
                    }

                    // check decimal part
                    if (dotIndex != -1 && normalized.length > dotIndex + 3) {
                        // max length considering 2 decimal digits only
                        onValueChange(if (dotIndex == 0) "0" else normalized.take(dotIndex + 3))
                        return@TextField
                    }
                    onValueChange(normalized)
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    manager.clearFocus()
                }
            ),
            enabled = enabled,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            textStyle = if (enabled) CustomTextStyles.text17Neutral3Weight500.textStyleWithColor()
            else CustomTextStyles.text17Neutral8Weight500.textStyleWithColor(),
            placeholder = {
                Text(
                    label ?: "",
                    style = CustomTextStyles.text17Neutral4.textStyleWithColor()
                )
            },
            colors = TextFieldDefaults.colors(
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedLabelColor = Color.Transparent,
                cursorColor = Color.Black,
                unfocusedIndicatorColor = Color.Transparent,
            )
        )

        // Remembered so the same interaction source survives recomposition. It is passed to
        // clickable with a null indication, so a tap on the chip shows no ripple.
        val source = remember {
            MutableInteractionSource()
        }

        Row(
            Modifier
                .clickable(source, null) {
                    // A null handler leaves the chip drawn but makes taps do nothing.
                    onClick?.invoke()
                }
                .height(26.dp)
                .borderRadius(5)
                .border(1.dp, Color.Transparent)
                .background(colorResource(R.color.gray_background))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            Arrangement.Start,
            Alignment.Companion.CenterVertically
        ) {
            // A null hint still draws the chip, just with empty text.
            Text(
                hint ?: "",
                Modifier,
                textAlign = TextAlign.Center,
                style = CustomTextStyles.text13Neutral7.textStyleWithColor()
            )
        }
    }
}
