package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Numeric code field whose text is owned by the caller: value is shown as given and every edit
 * goes to onValueChange.
 */
@Composable
fun TextFieldVerificationCode(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hintText: String,
    focusedText: String?
) {
    // Initialised from hintText on first composition only; after that just the focus handler below
    // changes it.
    val labelText = remember { mutableStateOf(hintText) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        // Container colours are transparent so the table_bg background set in the modifier shows
        // through. KeyboardType.Number only picks the keyboard; pasted or typed non-digits still
        // reach onValueChange unfiltered.
        TextField(
            value = value,
            onValueChange = { onValueChange(it) },
            textStyle = CustomTextStyles.text17BlackOp80Weight400.textStyleWithColor(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
            ),
            label = { Text(text = labelText.value, color = colorResource(id = R.color.neutral_3)) },
            colors = TextFieldDefaults.colors(
                unfocusedIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                focusedTextColor = colorResource(id = R.color.neutral_3),
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .borderRadius(4)
                .background(colorResource(id = R.color.table_bg))
                .onFocusChanged { focusState ->
                    // The label switches to focusedText while focused, back to hintText otherwise
                    focusedText?.let {
                        // When focusedText is null this block is skipped, so the label stays
                        // hintText whatever the focus.
                        labelText.value = if (focusState.isFocused) focusedText else hintText
                    }
                },
        )
    }
}
