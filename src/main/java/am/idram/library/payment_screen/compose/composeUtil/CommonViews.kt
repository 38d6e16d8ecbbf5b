/*
 * Provides small Compose building blocks used on the payment screens: a divider, two fixed
 * horizontal gaps, a favorite tile and a configurable text field. The text field holds no text
 * state of its own. It shows the value it is given and reports only accepted edits through
 * onValueChanged, so the caller must store the new text and pass it back before it appears. An
 * edit that breaks the length or pattern rule produces no callback, and the old value stays on
 * screen. Colours come from app resources, with neutral_9 used for lines and borders.
 */
package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.bookmark_manager.Memo
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.imageBaseUrl
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Thin full-width divider line between blocks.
 */
@Composable
fun DrawLine() {
    // Uses 0.5.dp in neutral_9, the same colour as the favorite tile border.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 0.5.dp,
        color = colorResource(R.color.neutral_9)
    )
}

/**
 * 4.dp horizontal gap between an icon and the text beside it.
 */
@Composable
fun WidthSpacerVerySmall() {
    Spacer(modifier = Modifier.width(4.dp))
}

/**
 * 8.dp horizontal gap between a text and a trailing icon.
 */
@Composable
fun WidthSpacerSmall() {
    Spacer(modifier = Modifier.width(8.dp))
}

/**
 * One saved favorite in the favorites row: its logo above its name; a tap picks the favorite.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FavoriteItem(memo: Memo, onClick: () -> Unit) {
    // The fixed 72.dp width gives every tile in the row the same width. Unlike the sheet rows,
    // this clickable keeps the default press indication.
    Column(
        modifier = Modifier
            .width(72.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null logoUrl, only imageBaseUrl is passed to the loader.
        GlideImage(
            model = imageBaseUrl + (memo.logoUrl ?: ""),
            contentDescription = "",
            modifier = Modifier
                .size(40.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.neutral_9),
                    shape = RoundedCornerShape(8.dp)
                )
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Long names are cut to one line ending in an ellipsis so that tiles keep the same height.
        Text(
            text = memo.finalMemoName ?: "",
            style = textStyleWithColor(CustomTextStyles.text12Neutral4Weight500),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Full text field behind TextFieldWithIcon: the typed text is kept to maxLength and to regex (an
 * empty text is always let through), the leading content and the trailing icon sit beside the
 * text, an optional counter shows the length against maxLength, and the error content comes
 * under the line. The IME action moves focus down or closes the keyboard.
 */
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String?,
    textStyle: TextStyle,
    maxLength: Int?,
    regex: Regex,
    fieldType: Int,
    validationType: Int?,
    singleLine: Boolean,
    isVisible: Boolean,
    isError: Boolean,
    showCounter: Boolean?,
    keyboardOptions: KeyboardOptions,
    maxLines: Int,
    focusManager: FocusManager,
    cursorColor: Color?,
    indicatorColor: Color?,
    leadingContent: (@Composable () -> Unit)?,
    errorContent: (@Composable () -> Unit)?,
    trailingIcon: Painter?,
    onTrailingClick: (() -> Unit)?,
    onValueChanged: (String) -> Unit
) {
    // When hidden, the function returns before anything is laid out: no field, no divider, no
    // counter and no error content.
    if (!isVisible) return
    Column(modifier = modifier) {
        // Worked rule: with a maxLength of 4, typing "1234" is accepted, but pasting "12345" is
        // dropped whole rather than cut down. Clearing the field is always accepted, even when
        // regex needs at least one character, because an empty text skips the pattern check.
        // Single-line mode forces maxLines to 1 whatever maxLines holds. When cursorColor is null,
        // the cursor takes the text colour.
        BasicTextField(
            value = value,
            onValueChange = { newValue ->
                val fitsLength = maxLength == null || newValue.length <= maxLength
                if (fitsLength && (newValue.isEmpty() || regex.matches(newValue))) {
                    onValueChanged(newValue)
                }
            },
            textStyle = textStyle,
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else maxLines,
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) },
                onDone = { focusManager.clearFocus() }
            ),
            cursorBrush = SolidColor(cursorColor ?: textStyle.color),
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Leading content is placed before the text box, outside its padding.
                    leadingContent?.invoke()
                    // weight(1f) lets the text area fill the space between the leading content and
                    // the trailing icon.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        // The placeholder shares the Box with the inner field and shows only while
                        // value is empty, in neutral_5 with the field's other text style settings.
                        if (value.isEmpty() && placeholder != null) {
                            Text(
                                text = placeholder,
                                style = textStyle.copy(color = colorResource(R.color.neutral_5))
                            )
                        }
                        // BasicTextField draws its editable text only where the decoration box
                        // calls innerTextField, so this call has to stay.
                        innerTextField()
                    }
                    // The trailing icon has no ripple. When onTrailingClick is null, a tap does
                    // nothing.
                    trailingIcon?.let { painter ->
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 16.dp)
                                .size(24.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { onTrailingClick?.invoke() }
                                )
                        )
                    }
                }
            }
        )
        // The underline uses indicatorColor when given and neutral_8 otherwise.
        HorizontalDivider(
            thickness = 0.5.dp,
            color = indicatorColor ?: colorResource(R.color.neutral_8)
        )
        // A null showCounter counts as off. Worked example: 3 characters with a maxLength of 10
        // shows "3/10".
        if (showCounter == true && maxLength != null) {
            Text(
                text = "${value.length}/$maxLength",
                style = textStyleWithColor(CustomTextStyles.text12Neutral4Weight500),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, end = 16.dp)
            )
        }
        // The error content is drawn under the counter whenever it is non-null, so the caller
        // decides when to pass it.
        errorContent?.invoke()
    }
}
