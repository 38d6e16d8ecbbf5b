/*
 * Builds small Compose pieces for the payment screen: an info box with text, an optional hint and
 * a label, a compact pill-shaped button, a toolbar scaffold whose scrolling body changes its
 * bottom padding with focus, a titled row with a switch, and a warning line with an icon followed
 * by plain and/or HTML text. The composables share no state with each other. Each one takes its
 * values and callbacks from the caller and styles its text through CustomTextStyles with
 * textStyleWithColor. PaymentToolbar keeps the bottom padding of its content column in remembered
 * mutable state.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.HtmlTextView
import am.idram.library.more_screen.compose.textStyle.CustomTextStyle
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.CustomSwitchButton
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun AutofillInfoView(
    text: String? = null,
    label: String? = "",
    hint: String? = null,
) {
    Column(
        modifier = Modifier
            .background(color = colorResource(id = R.color.neutral_11), shape = RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Weight 0.9f gives the main text most of the row width and pushes the hint, if any,
            // to the end. A null text is shown as an empty string but still takes that space.
            Text(
                text = text ?: "",
                modifier = Modifier.weight(0.9f),
                style = CustomTextStyles.text12Neutral6Weight400.textStyleWithColor()
            )
            hint?.let {
                Text(
                    text = hint,
                    style = CustomTextStyles.text12Neutral6Weight400.textStyleWithColor()
                )
            }
        }
        // Label defaults to "", so an empty label Text is composed unless the caller passes null
        // explicitly.
        label?.let {
            Text(
                text = label,
                style = CustomTextStyles.text17Neutral5Weight400.textStyleWithColor()
            )
        }
    }

}

@Composable
fun CalculateBtn(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true
) {

    // Remembered so the same interaction source is kept across recompositions instead of being
    // recreated each time.
    val interactionSource = remember { MutableInteractionSource() }

    // The disabled container color equals the enabled one, so the 0.4 alpha is the only visual
    // sign of the disabled state. The 30dp height and 20dp corner radius give a pill shape, and
    // wrapContentWidth sizes it to the single uppercase line of text.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(30.dp)
            .alpha(if (enabled) 1f else 0.4f)
            .wrapContentWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.primary_accent_1),
            contentColor = Color.Transparent,
            disabledContainerColor = colorResource(id = R.color.primary_accent_1)
        ),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
        interactionSource = interactionSource
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = text.uppercase(),
                modifier = Modifier.align(Alignment.CenterVertically),
                maxLines = 1,
                style = CustomTextStyles.text14Neutral21Weight600.textStyleWithColor()
            )
        }
    }

}

@Composable
fun PaymentToolbar(
    modifier: Modifier = Modifier,
    title: String = "",
    showFavorite: Boolean,
    onBackPressed: () -> Unit,
    onClickFavoriteButton: () -> Unit,
    isFavorite: Boolean?,
    content: @Composable () -> Unit,
) {
    // Bottom padding is derived from 40% of the screen height. On an 800dp screen maxAreaHeight is
    // 320dp. The padding starts at 140dp until the first focus change.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    val maxAreaHeight = screenHeightDp * 0.4f

    val focusViewHeight = remember { mutableStateOf(140.dp) }

    // The caller's modifier is applied to the 80dp Scaffold, to the toolbar and to the content
    // column alike. A null isFavorite is treated as not favorite.
    Scaffold(
        modifier = modifier.height(80.dp),
        topBar = {
            ToolbarView(
                modifier = modifier,
                title = title,
                onBackPressed = onBackPressed,
                isFavoriteButtonVisible = showFavorite,
                onClickFavoriteButton = onClickFavoriteButton,
                isFavorite = isFavorite == true,
            )
        },
        containerColor = colorResource(id = R.color.main_background)
    ) { paddingValues ->
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(colorResource(id = R.color.main_background))
                .padding(
                    start = 16.dp,
                    top = paddingValues.calculateTopPadding() + 16.dp,
                    end = 16.dp,
                    bottom = focusViewHeight.value
                )
                // Extra bottom space is larger while a child has focus
                .onFocusChanged {
                    // With maxAreaHeight at 320dp, focus gives 320dp of bottom padding and no
                    // focus gives about 106.7dp. hasFocus is also true when a descendant holds
                    // focus, so focusing any field inside the content counts.
                    focusViewHeight.value = maxAreaHeight / if (it.hasFocus) 1 else 3
                },
        ) {
            // Content sits inside the vertically scrolling column, so it can scroll within the
            // padding computed above.
            content()
        }
    }
}

@Composable
fun RowWitchSwitchView(
    title: String? = null,
    subtitle: String? = null,
    isChecked: Boolean = false,
    isEnabled: Boolean = true,
    onSwitchClick: (Boolean) -> Unit
) {

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier.weight(0.9f)
        ) {
            Text(
                text = title ?: "",
                style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
            )
            // The subtitle and its 8dp spacer appear only while the switch is off and a subtitle
            // is given. Turning the switch on hides them.
            if (!isChecked) {
                subtitle?.let {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = it,
                        style = CustomTextStyles.text13Neutral5Weight400.textStyleWithColor()
                    )
                }
            }
        }
        // This row keeps no checked state of its own. It passes isChecked down and forwards the
        // Boolean from CustomSwitchButton to onSwitchClick, so the caller decides the next value
        // of isChecked.
        CustomSwitchButton(
            width = 36.dp,
            height = 22.dp,
            checked = isChecked,
            onClick = onSwitchClick,
            enabled = isEnabled
        )
    }

}

@Composable
fun TextWithWarningView(
    text: String? = null,
    style: CustomTextStyle = CustomTextStyles.text12Neutral5Weight400,
    modifier: Modifier = Modifier,
    htmlText: String? = null
) {

    // When both text and htmlText are null or empty, nothing is composed, not even the warning
    // icon.
    if ((!text.isNullOrEmpty()) || (!htmlText.isNullOrEmpty())) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The row aligns to the top, so the 12dp icon is shifted down 3dp to sit level with
            // the first line of text.
            Icon(
                painter = painterResource(id = R.drawable.ic_info_tiny),
                contentDescription = "",
                modifier = Modifier
                    .size(12.dp)
                    .offset(y = 3.dp),
                tint = colorResource(id = R.color.warning)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // This checks only for null, not for emptiness. An empty text alongside a non-empty
            // htmlText still composes an empty Text, and when both are given they are placed side
            // by side in the same row.
            text?.let {
                Text(
                    text = text,
                    style = style.textStyleWithColor()
                )
            }
            htmlText?.let {
                // Links in the HTML use the same style with linkColor set to the link color
                // resource.
                val linkStyle = style.copy(linkColor = R.color.link)
                HtmlTextView(htmlText, linkStyle)

            }
        }
    }
}
