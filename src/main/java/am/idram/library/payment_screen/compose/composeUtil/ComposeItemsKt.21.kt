package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

//region Textfield
@Composable
fun TextFieldWithSelection(
    value: TextFieldValue,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    validationType: Int? = ServiceFieldValidationType.NONE.type,
    maxLength: Int = 9999,
    inputType: Int = FieldInputType.TEXT.type,
    textStyle: TextStyle = textStyleWithColor(CustomTextStyles.text17Neutral3)
) {

    var maxLen: Int = when {
        validationType == ServiceFieldValidationType.EQUALS.type -> {
            maxLength
        }
        // LESS means strictly below maxLength, so maxLength 10 allows at most 9 characters.
        validationType == ServiceFieldValidationType.LESS.type -> {
            maxLength - 1
        }
        validationType == ServiceFieldValidationType.NO_RUSSIAN_CHARACTERS_EQUALS.type -> {
            maxLength
        }
        validationType == ServiceFieldValidationType.NONE.type -> {
            // With no validation the passed maxLength is ignored and the cap is 99999; a null or
            // unlisted type falls to 9999.
            99999
        }
        else -> 9999
    }
    // Card input always caps at 16 characters, whatever the validation type says.
    if (inputType == FieldInputType.CARD.type) {
        maxLen = 16
    }
    val regex = getRegex(inputType, validationType)

    val focusManager = LocalFocusManager.current
    val labelSlot: (@Composable (() -> Unit))? = if (label != null) @Composable {
        Text(
            modifier = Modifier.fillMaxWidth(), maxLines = 1, overflow = TextOverflow.Ellipsis,
            color = colorResource(R.color.neutral_7),
            text = label
        )
    } else null
    // The keyboard is always a text keyboard, and UPPERCASE_TEXT only asks it for capitals; the
    // regex check is what limits the input. Done only clears focus.
    TextField(value = value, modifier = modifier
        .fillMaxWidth()
        .heightIn(min = 56.dp),
        textStyle = textStyle,
        shape = RoundedCornerShape(8.dp),
        label = labelSlot,
        keyboardOptions = KeyboardOptions(
            capitalization = if (validationType == ServiceFieldValidationType.UPPERCASE_TEXT.type) KeyboardCapitalization.Characters else KeyboardCapitalization.None,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        onValueChange = {
            if ((it.text.length <= maxLen) && (it.text.isEmpty() || regex.matches(it.text))) {
                // Edits that are too long or fail the regex are dropped, so the field keeps its
                // last text. Empty text always passes so the field can be cleared. Only the text
                // is forwarded, so the cursor comes from the caller's value.
                onValueChange(it.text)
            }
        },
        visualTransformation = VisualTransformation.None,
        singleLine = true, colors = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(id = R.color.table_bg),
            unfocusedContainerColor = colorResource(id = R.color.table_bg),
            disabledContainerColor = colorResource(id = R.color.table_bg),
            cursorColor = Color.Black,
            unfocusedIndicatorColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedLabelColor = Color.Transparent,
        )
    )
}
