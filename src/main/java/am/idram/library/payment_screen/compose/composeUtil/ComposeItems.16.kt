package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import am.idram.library.util.borderRadius
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import java.util.Locale

/**
 * Fixed 30dp square with a 1dp border and 3dp corners. The 1dp padding comes before the
 * background, so the fill sits inside the border. There is no ripple, and a null onClick makes
 * taps do nothing.
 */
@Composable
private fun ClickableIcon(
    color: Color,
    onClick: (() -> Unit)?,
    painter: Painter
) {
    Image(
        painter = painter,
        contentDescription = "",
        modifier = Modifier
            .size(30.dp)
            .border(
                border = BorderStroke(
                    1.dp,
                    colorResource(id = R.color.neutral_9)
                ), shape = RoundedCornerShape(3.dp)
            )
            .borderRadius(3)
            .padding(1.dp)
            .background(color)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { onClick?.invoke() }
            )
    )
}

/**
 * Uses the same frame and click rules as ClickableIcon, but loads the image from url with Glide
 * and tints it with static_1.
 */
@Composable
@OptIn(ExperimentalGlideComposeApi::class)
private fun ClickableGlideIcon(
    color: Color,
    onClick: (() -> Unit)?,
    url: String?
) {
    GlideImage(
        model = url,
        contentDescription = "",
        modifier = Modifier
            .size(30.dp)
            .border(
                border = BorderStroke(
                    1.dp,
                    colorResource(id = R.color.neutral_9)
                ), shape = RoundedCornerShape(3.dp)
            )
            .borderRadius(3)
            .padding(1.dp)
            .background(color)
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = { onClick?.invoke() }
            ),
        colorFilter = ColorFilter.tint(colorResource(id = R.color.static_1))
    )
}


/**
 * Always one line, with an ellipsis at the end. Active text uses neutral_7 and inactive text uses
 * neutral_6.
 */
@Composable
private fun EllipsizedText(active: Boolean, text: String) = Text(
    text = text,
    modifier = Modifier.fillMaxWidth(),
    color = colorResource(if (active) R.color.neutral_7 else R.color.neutral_6),
    overflow = TextOverflow.Ellipsis,
    maxLines = 1
)


/**
 * Whatever the user types is only passed to onTextChange, so the field shows it only after the
 * caller feeds it back as value. An edit is dropped unless it fits maxLength and is either empty
 * or fully matched by regex. For example, with maxLength 16 on a card field, "1234 5678" becomes
 * "12345678" (8 characters) and is accepted if regex matches. Single-line fields are fixed at 56dp
 * and hidden with alpha 0, so they keep their space when not visible. Multi-line fields ignore
 * visible.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun AnimatedVisibilityScope.AnimatedTextField(
    singleLine: Boolean,
    modifier: Modifier,
    visible: Boolean,
    topCorner: Dp,
    bottomCorner: Dp,
    manager: FocusManager,
    validationType: Int?,
    upperCase: Boolean?,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    prefix: String?,
    inputType: Int,
    color1: Color?,
    color2: Color?,
    value: String,
    enabled: Boolean,
    style: TextStyle,
    label: @Composable (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)?,
    maxLines: Int,
    maxLength: Int?,
    regex: Regex,
    onTextChange: (text: String) -> Unit,
    painter: Painter?,
    onIconClick: (() -> Unit)?
) = TextField(
    value = value,
    onValueChange = { newText ->
        // Card numbers are passed on without the spaces added for display; 999 is the length limit when none is set
        val text = if (inputType == FieldInputType.CARD.type) newText.replace(" ", "") else newText
        if (text.length <= (maxLength ?: 999) && (text.isEmpty() || regex.matches(
                text
            ))
        ) {
            // Only an explicit false keeps the typed case. Both null and true uppercase the text,
            // using Locale.ROOT so the result does not depend on the device language.
            if (upperCase == false)
                onTextChange.invoke(text)
            else
                onTextChange.invoke(text.uppercase(Locale.ROOT))
        }
    },
    modifier = if (singleLine) modifier
        .fillMaxWidth()
        .height(56.dp)
        .alpha(if (visible) 1f else 0f)
    else modifier.fillMaxWidth(),
    enabled = enabled,
    textStyle = style,
    label = label,
    leadingIcon = leadingIcon,
    trailingIcon = {
        painter?.let {
            // The trailing icon appears only when painter is non-null. The interaction source is
            // remembered across recompositions, and taps show no ripple.
            Icon(
                painter = it,
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onIconClick?.invoke() }
                    ),
                tint = colorResource(id = R.color.neutral_8)
            )
        }
    },
    visualTransformation = when {
        // A prefix takes precedence, so a card field that also has a prefix gets no card
        // formatting. Its input is still stripped of spaces.
        !prefix.isNullOrEmpty() -> PrefixTransformation(prefix)
        // Spaces shown by this transformation are removed again in onValueChange before the length
        // and regex checks.
        inputType == FieldInputType.CARD.type -> CardTransformation()
        else -> VisualTransformation.None
    },
    keyboardOptions = KeyboardOptions(
        capitalization = if (validationType == ServiceFieldValidationType.UPPERCASE_TEXT.type || upperCase == true) KeyboardCapitalization.Characters else KeyboardCapitalization.None,
        keyboardType = keyboardType,
        imeAction = imeAction
    ),
    keyboardActions = KeyboardActions(onDone = { manager.clearFocus() }),
    singleLine = singleLine,
    maxLines = maxLines,
    shape = RoundedCornerShape(
        topStart = topCorner,
        topEnd = topCorner,
        bottomEnd = bottomCorner,
        bottomStart = bottomCorner
    ),
    colors = TextFieldDefaults.colors(
        focusedTextColor = colorResource(id = R.color.neutral_3),
        unfocusedTextColor = colorResource(id = R.color.neutral_3),
        disabledTextColor = color1 ?: Color.Unspecified,
        focusedContainerColor = colorResource(id = R.color.table_bg),
        unfocusedContainerColor = colorResource(id = R.color.table_bg),
        disabledContainerColor = color2 ?: colorResource(id = R.color.table_bg),
        cursorColor = Color.Black,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        focusedLabelColor = Color.Transparent
    )
)
