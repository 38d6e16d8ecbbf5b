package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Text field with an optional leading icon or prefix, an optional trailing icon
 * and an error text, shown and hidden with a fade.
 */
@Composable
fun TextFieldWithIcon(
    modifier: Modifier = Modifier,
    errorText: String? = null,
    value: String,
    trailingIcon: Painter? = null,
    onTrailingClick: (() -> Unit)? = null,
    onValueChange: (String) -> Unit = {},
    placeholder: String? = null,
    leadingIcon: Painter? = null,
    hasStartPadding: Boolean = true,
    hasEndPadding: Boolean = true,
    nextFocusId: Int? = null,
    isSingleLine: Boolean = true,
    textStyle: TextStyle = textStyleWithColor(CustomTextStyles.text17Neutral3Weight400),
    padding: Dp = 8.dp,
    fieldType: Int = FieldInputType.TEXT.type,
    validationType: Int? = ServiceFieldValidationType.NONE.type,
    maxLengthOverride: Int? = 9999,
    isVisible: Boolean = true,
    onLeadingIconClick: (() -> Unit)? = null,
    labelColor: Color = colorResource(R.color.neutral_11),
    prefix: String? = null,
    isError: Boolean = true,
    showCounter: Boolean? = false,
    borderColor: Color = colorResource(R.color.neutral_8),
    maxLines: Int = Int.MAX_VALUE,
    cursorColor: Color? = null,
    indicatorColor: Color? = null
) {

    // Only size, weight and color are taken over from the given style
    val textFieldStyle = TextStyle(
        fontSize = textStyle.fontSize,
        color = if (!isError && indicatorColor != null) indicatorColor else textStyle.color,
        fontWeight = textStyle.fontWeight
    )

    // LESS caps the length one below the override, so an override of 10 allows 9 characters; a
    // null override stays null. The listed validation types use the override as is, NONE uses
    // 99999, and any other type gets 9999 whatever the override.
    var maxLength: Int? = when {
        validationType == ServiceFieldValidationType.LESS.type -> maxLengthOverride?.minus(
            1
        )
        validationType == ServiceFieldValidationType.EQUALS.type -> maxLengthOverride
        validationType == ServiceFieldValidationType.NO_RUSSIAN_CHARACTERS_EQUALS.type -> maxLengthOverride
        validationType == ServiceFieldValidationType.TWO_UPPERCASE_AND_DIGIT.type -> maxLengthOverride
        validationType == ServiceFieldValidationType.ONLY_ENGLISH_CHARACTERS.type -> maxLengthOverride
        validationType == ServiceFieldValidationType.ONLY_ENGLISH_CHARACTERS_SYMBOLS.type -> maxLengthOverride
        validationType == ServiceFieldValidationType.ONLY_RUSSIAN_CHARACTERS_SYMBOLS.type -> maxLengthOverride
        validationType == ServiceFieldValidationType.NONE.type -> 99999
        else -> 9999
    }
    // Card fields are always capped at 16 characters, replacing whatever the validation type
    // produced above.
    if (fieldType == FieldInputType.CARD.type) {
        maxLength = 16
    }

    val regex = getRegex(fieldType, validationType)

    val focusManager = LocalFocusManager.current


    // A leading icon wins over a prefix when both are given; with neither there is no leading
    // content. The click handler and ripple are attached only when onLeadingIconClick is set.
    val contentRule: (@Composable () -> Unit)? = when {
        leadingIcon != null -> {
            {
                Image(
                    painter = leadingIcon,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                        .size(28.dp)
                        .then(
                            if (onLeadingIconClick != null) Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = rememberRipple(
                                    bounded = false,
                                    radius = 24.dp,
                                    color = labelColor
                                ),
                                onClick = { onLeadingIconClick() }
                            ) else Modifier
                        ),
                    contentDescription = null
                )
            }
        }

        prefix != null -> {
            {
                BasicText(
                    text = prefix,
                    style = TextStyle(
                        color = labelColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    ),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .then(if (onLeadingIconClick != null) Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(
                                bounded = false,
                                radius = 24.dp,
                                color = labelColor
                            ),
                            onClick = { onLeadingIconClick() }
                        ) else Modifier)
                )
            }
        }

        else -> null
    }

    // Error content exists only when errorText is non-null, while isError drives whether it shows.
    // It slides in from one full height above and slides back out over 300 ms, fading at the same
    // time.
    val contentInterval: (@Composable () -> Unit)? = if (errorText != null) {
        {
            AnimatedVisibility(
                visible = isError,
                enter = slideIn(
                    initialOffset = { fullSize -> IntOffset(0, -fullSize.height) },
                    animationSpec = tween(300)
                ) + fadeIn(),
                exit = slideOut(
                    targetOffset = { fullSize -> IntOffset(0, -fullSize.height) },
                    animationSpec = tween(300)
                ) + fadeOut()
            ) {
                BasicText(
                    text = errorText,
                    style = TextStyle(
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Start,
                        fontSize = 14.sp
                    ),
                    modifier = Modifier.padding(
                        top = 4.dp, start = 16.dp, end = 16.dp, bottom = 24.dp
                    )
                )
            }
        }
    } else null

    // Card numbers share the numeric keyboard with NUMBER. Bank account, numbers-with-line and
    // phone fields get the phone keyboard. Unknown types fall back to plain text.
    val keyboardType = when (fieldType) {
        FieldInputType.NUMBER.type, FieldInputType.CARD.type -> KeyboardType.Number
        FieldInputType.BANK_ACCOUNT.type,
        FieldInputType.NUMBERS_WITH_LINE.type,
        FieldInputType.PHONE.type
        -> KeyboardType.Phone
        FieldInputType.EMAIL.type -> KeyboardType.Email
        else -> KeyboardType.Text
    }
    // The same padding value is applied to each side only when that side is enabled, otherwise
    // that side gets zero.
    val startPadding = if (hasStartPadding) padding else 0.dp
    val endPadding = if (hasEndPadding) padding else 0.dp
    // Only the presence of nextFocusId matters here: Next when it is set, Done when it is null.
    // The id value itself is not passed on.
    val imeAction = if (nextFocusId == null) ImeAction.Done else ImeAction.Next
    // Zero-length tweens make the field appear and disappear at once, with no visible fade.
    AnimatedVisibility(
        visible = isVisible, enter = fadeIn(tween(0)), exit = fadeOut(tween(0))
    ) {
        CustomTextField(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    top = 0.dp, start = startPadding,
                    bottom = 0.dp, end = endPadding
                ),
            value = value,
            placeholder = placeholder,
            textStyle = textFieldStyle,
            maxLength = maxLength,
            regex = regex,
            fieldType = fieldType,
            validationType = validationType,
            singleLine = isSingleLine,
            isVisible = isVisible,
            isError = isError,
            showCounter = showCounter,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
            maxLines = maxLines,
            focusManager = focusManager,
            cursorColor = cursorColor,
            indicatorColor = indicatorColor,
            leadingContent = contentRule,
            errorContent = contentInterval,
            trailingIcon = trailingIcon,
            onTrailingClick = onTrailingClick,
            onValueChanged = { newValue -> onValueChange(newValue) }
        )

    }
}
