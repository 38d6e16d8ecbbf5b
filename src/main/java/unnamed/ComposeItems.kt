/*
 * Reusable Jetpack Compose pieces for settings and payment screens: a toggle with a sliding thumb,
 * rows that show a label and value or a switch, an outlined button, a toolbar, a gray info panel
 * and a bottom sheet offering two actions plus cancel. RowWithSwitch draws its toggle with
 * CustomSwitchButton. SelectionRowWithLabel puts its value into LongPressAndTapText, so a long
 * press copies the value to the clipboard and a tap runs the row's own onClick. Checked and
 * selection state belong to the caller and changes come back through callbacks. Every click
 * modifier passes indication = null with a remembered MutableInteractionSource, so presses show no
 * ripple.
 */
package unnamed

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles as PaymentTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor as paymentTextStyleWithColor
import am.idram.library.util.copyTextToClipboard
import am.idram.library.util.getFormattedValue

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.launch

/**
 * Draws a pill-shaped toggle and moves the thumb by animating the width of a transparent box
 * placed before it in a Row. It never flips checked itself; it reports the negated value and only
 * moves once the caller passes a new checked. Example with the 36dp by 22dp size RowWithSwitch
 * uses: the thumb is 22 - 4 = 18dp, the leading box is 36 - 18 - 2.6 = 15.4dp when checked and
 * 2.5dp when unchecked.
 */
@Composable
fun CustomSwitchButton(width: Dp, height: Dp, checked: Boolean, onClick: (Boolean) -> Unit) {
    // This is an Int used both as a dp amount and as a multiplier, so padding.dp * padding gives
    // 2dp * 2 = 4dp of total vertical inset around the thumb.
    val padding = 2
    // Remembered without a key, so the thumb size comes from the first height passed; a later
    // height value does not resize the thumb.
    val thumbSize = remember { mutableStateOf(height - padding.dp * padding) }
    val thumbPadding = remember { mutableStateOf(0.dp) }
    // Recomputed on every recomposition from the current checked; the 1.3f factor leaves a 2.6dp
    // gap at the end, close to the 2.5dp gap at the start.
    thumbPadding.value = if (checked) width - thumbSize.value - padding.dp * 1.3f else 2.5.dp
    // Animates toward each new target over 100 ms, so the thumb slides instead of jumping when
    // checked changes.
    val endPadding = animateDpAsState(thumbPadding.value, tween(100, easing = LinearOutSlowInEasing), label = "")
    val buttonBackground = if (checked) R.color.success else R.color.neutral_9

    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(CircleShape)
            .background(colorResource(buttonBackground))
            .clickable(indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                // Sends the opposite of the displayed state; nothing changes on screen until the
                // caller feeds it back in as checked.
                onClick(!checked)
            }
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Transparent spacer whose animated width pushes the thumb right; the Row centers the
            // thumb vertically, which centers the 4dp of spare height.
            Box(modifier = Modifier
                .fillMaxHeight()
                .width(endPadding.value)
                .background(Color.Transparent))
            Box(
                modifier = Modifier
                    .size(thumbSize.value)
                    .clip(CircleShape)
                    .background(Color.White)
            )
        }

    }
}

/**
 * Lays out one rate line: title and subtitle grouped on the left, then two formatted values spread
 * across the row. A null text becomes an empty string, and a null value is passed to
 * getFormattedValue as an empty string. Absolute.SpaceBetween keeps this left-to-right order even
 * in right-to-left layouts.
 */
@Composable
fun ExchangeRateItem(modifier: Modifier = Modifier, title: String?, subtitle: String?, firstValue: String?, secondValue: String?) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 11.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title ?: "",
                fontSize = 17.sp,
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = subtitle ?: "",
                style = CustomTextStyles.text17Neutral3Weight500.textStyleWithColor(),
                textAlign = TextAlign.Center
            )
        }
        // Both value cells get the same fixed 19dp height and style, so the two columns line up
        // from row to row.
        Text(
            text = getFormattedValue(firstValue ?: ""),
            modifier = Modifier.height(19.dp),
            style = CustomTextStyles.text16Neutral3.textStyleWithColor(),
            textAlign = TextAlign.Center
        )
        Text(
            text = getFormattedValue(secondValue ?: ""),
            modifier = Modifier.height(19.dp),
            style = CustomTextStyles.text16Neutral3.textStyleWithColor(),
            textAlign = TextAlign.Center
        )
    }
}


/**
 * Shows a small centered caption above a large bold value on a rounded neutral_11 panel; the
 * Payment-prefixed names are import aliases of the same CustomTextStyles and textStyleWithColor.
 */
@Composable
fun GrayTableOfCurrentData(info: String, data: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.neutral_11),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 16.dp, vertical = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = info,
            textAlign = TextAlign.Center,
            style = PaymentTextStyles.text14Neutral4.paymentTextStyleWithColor()
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = data,
            textAlign = TextAlign.Center,
            style = PaymentTextStyles.text24Neutral4Weight700.paymentTextStyleWithColor()
        )
    }
}

/**
 * Renders text that tells a tap apart from a long press; when a long press is detected,
 * detectTapGestures calls onLongPress and skips onTap for that gesture.
 */
@Composable
fun LongPressAndTapText(
    text: String,
    onLongPress: () -> Unit,
    onTap: () -> Unit,
    style: TextStyle = CustomTextStyles.text17Neutral3.textStyleWithColor()
) {
    val coroutineScope = rememberCoroutineScope()
    // pointerInput(Unit) starts its gesture block once and does not restart it, so the callbacks
    // go through rememberUpdatedState; the block then always calls the newest lambdas instead of
    // those from the first composition.
    val currentOnLongPress = rememberUpdatedState(onLongPress)
    val currentOnTap = rememberUpdatedState(onTap)
    // Blank text emits nothing, so there is no touch target and neither callback can fire.
    if (text.isNotBlank()) {
        BasicText(
            text = text,
            modifier = Modifier.pointerInput(Unit) {
                // Each callback is launched as a coroutine on the composition's scope rather than
                // run inline in the gesture handler.
                detectTapGestures(
                    onLongPress = {
                        coroutineScope.launch { currentOnLongPress.value() }
                    },
                    onTap = {
                        coroutineScope.launch { currentOnTap.value() }
                    }
                )
            },
            style = style
        )
    }
}

/**
 * Full-width button text in uppercase with a 1.5dp rounded border. The border and clickable come
 * before padding, so the border wraps the padded area and the whole padded area accepts taps.
 */
@Composable
fun OutlineButton(
    modifier: Modifier = Modifier,
    btnText: String,
    onClick: () -> Unit,
) {
    Text(
        text = btnText.uppercase(),
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.5.dp,
                color = colorResource(R.color.neutral_5),
                shape = RoundedCornerShape(30.dp)
            )
            .clickable(indication = null,
                interactionSource = remember { MutableInteractionSource() }) {
                onClick()
            }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        textAlign = TextAlign.Center,
        style = CustomTextStyles.text17Neutral3Weight600.textStyleWithColor(),
    )
}

// Photo Chooser View
@Composable
fun PhotoChooserView(
    firstButtonText: String = stringResource(R.string.take_photo_key),
    secondButtonText: String = stringResource(R.string.upload_photo_key),
    firstButtonClick: () -> Unit,
    secondButtonClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // Bottom sheet with two stacked action rows and a separate cancel row, all drawn on a
    // transparent container with an empty drag handle. skipPartiallyExpanded = false lets the
    // sheet also rest half open.
    val sheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = false
        )
    // hide() is a suspend function, so a scope is needed to run it from the non-suspending dismiss
    // and click callbacks.
    val modalScope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = {
            modalScope.launch {
                // Awaits the hide animation before onDismiss, so the caller removes the sheet only
                // after it has slid away.
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(12.dp),
        containerColor = colorResource(R.color.transparent),
        dragHandle = {},
        ) {
        // The first row rounds only its top corners and the second only its bottom corners, so
        // together with the divider they read as one card. Because padding comes before clickable,
        // only the area inside the 20dp vertical padding takes taps.
        Text(
            text = firstButtonText,
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp
                    )
                )
                .background(colorResource(R.color.neutral_21))
                .padding(vertical = 20.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // The action rows do not close the sheet; only cancel and a dismiss request
                    // run hide and then onDismiss.
                    firstButtonClick()
                },
            textAlign = TextAlign.Center,
            style = CustomTextStyles.text18Neutral1Weight400.textStyleWithColor()
        )
        HorizontalDivider()
        Text(
            text = secondButtonText,
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        bottomEnd = 12.dp,
                        bottomStart = 12.dp
                    )
                )
                .background(colorResource(R.color.neutral_21))
                .padding(vertical = 20.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    secondButtonClick()
                },
            textAlign = TextAlign.Center,
            style = CustomTextStyles.text18Neutral1Weight400.textStyleWithColor()
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Cancel follows the same hide-then-onDismiss path as a swipe or outside tap, so the
        // caller gets one dismissal signal however the sheet is closed.
        Text(
            text = stringResource(R.string.cancel_key),
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(R.color.neutral_21),
                    RoundedCornerShape(12.dp)
                )
                .padding(vertical = 20.dp)
                .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) {
                modalScope.launch {
                    sheetState.hide()
                    onDismiss()
                }
            },
            textAlign = TextAlign.Center,
            style = CustomTextStyles.text18Neutral1Weight500.textStyleWithColor(),
        )
        // Leaves empty space below the cancel row at the bottom of the sheet.
        Spacer(modifier = Modifier.height(54.dp))
    }
}

/**
 * Pairs a label with a fixed 36dp by 22dp switch on a rounded table_bg row. The label takes weight
 * 0.7 of the space the switch does not use. The Boolean from CustomSwitchButton is dropped, so
 * onSwitch must toggle the caller's own state.
 */
@Composable
fun RowWithSwitch(modifier: Modifier = Modifier, value: String, checked: Boolean, onSwitch: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(13.dp))
            .background(colorResource(R.color.table_bg))
            .padding(vertical = 15.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = value,
            modifier = Modifier.weight(0.7f),
            style = CustomTextStyles.text17Neutral3.textStyleWithColor(),
        )
        CustomSwitchButton(
            width = 36.dp,
            height = 22.dp,
            checked = checked,
            onClick = {
                onSwitch()
            },
        )
    }

}

/**
 * One row of a grouped list. roundTop and roundBottom round only the outer corners, so stacked
 * rows form one card. When value is empty the default label style is the larger 17 style and the
 * label stands alone; otherwise the label shrinks to the 12 style above the value. Long-pressing
 * the value copies it to the clipboard.
 */
@Composable
fun SelectionRowWithLabel(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    onClick: () -> Unit = {},
    roundTop: Boolean = true,
    roundBottom: Boolean = true,
    showDivider: Boolean = false,
    painter: Painter? = null,
    showChevron: Boolean = true,
    labelStyle: TextStyle = (
            if (value.isEmpty())
                CustomTextStyles.text17Neutral3.textStyleWithColor()
            else
                CustomTextStyles.text12Neutral5.textStyleWithColor()),
    valueStyle: TextStyle = CustomTextStyles.text17Neutral3.textStyleWithColor()
) {
    // Read during composition so the long-press lambda can reach the clipboard helper later.
    val context = LocalContext.current
    val topRadius = if (roundTop) 8.dp else 0.dp
    val bottomRadius = if (roundBottom) 8.dp else 0.dp
    Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = topRadius,
                        topEnd = topRadius,
                        bottomStart = bottomRadius,
                        bottomEnd = bottomRadius
                    )
                )
                .background(colorResource(R.color.table_bg))
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) { onClick() }
                .padding(vertical = 10.dp, horizontal = 16.dp),
                horizontalArrangement = if (painter != null) Arrangement.Start else Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically)
    {
        if (painter != null) {
            Icon(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
                    .padding(1.dp),
                tint = colorResource(R.color.neutral_4)
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        // Adds 4dp of vertical padding when value is empty, partly making up for the missing value
        // line.
        Column(
            modifier = Modifier.padding(vertical = if (value.isEmpty()) 4.dp else 0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A blank label is left out, leaving only the value in the column.
            if (label.isNotBlank()) {
                Text(
                    text = label,
                    style = labelStyle
                )
            }
            // A tap on the value text runs the same onClick as the row, and a long press copies
            // exactly the value string shown.
            LongPressAndTapText(
                text = value,
                onLongPress = { context.copyTextToClipboard(value) },
                onTap = onClick,
                style = valueStyle
            )
        }
        // With an icon the row uses Arrangement.Start, so this weighted spacer pushes the chevron
        // to the end; without an icon SpaceBetween does the same job.
        if (painter != null) {
            Spacer(modifier = Modifier.weight(1f))
        }
        if (showChevron) {
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                "",
                tint = colorResource(R.color.neutral_9)
            )
        }
    }
    // The divider is emitted after the Row, not inside it, so it sits below the row in the
    // caller's layout, inset 16dp from the start and outside the rounded clip.
    if (showDivider) {
        Divider(
            modifier = Modifier
                .background(colorResource(R.color.table_bg))
                .padding(start = 16.dp),
            thickness = 0.5.dp,
            color = colorResource(R.color.neutral_9)
        )
    }
}

/**
 * Toolbar with a back arrow, the title (an empty string when null), a flexible gap and, only when
 * onShare is given, a share button pinned to the end.
 */
@Composable
fun SettingsToolbarView(title: String?, modifier: Modifier = Modifier, onBackPressed: () -> Unit, onShare: (()-> Unit)? = null) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        ) {
        Icon(
            painter = painterResource(R.drawable.arrow_back),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) { onBackPressed() },
            tint = colorResource(R.color.neutral_2)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = title ?: "",
            modifier = Modifier.padding(horizontal = 16.dp),
            style = CustomTextStyles.text17Neutral2Weight600.textStyleWithColor(),
        )
        // Takes all leftover width, which pushes the share icon to the end even for a short title.
        Spacer(modifier = Modifier.weight(1f))
        // Create share button if onShare is not null
        if (onShare != null) {
            // Background and clickable come before padding, so the whole 30dp circle is tinted and
            // tappable. The padding shrinks the glyph to 30 - 12 = 18dp wide and 30 - 14 = 16dp
            // tall inside it.
            Icon(
                painter = painterResource(R.drawable.ic_nb_share),
                contentDescription = "",
                modifier = Modifier
                    // circle
                    .size(30.dp)
                    .background(colorResource(R.color.static_5), CircleShape)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() }
                    ) { onShare() }
                    .padding(horizontal = 6.dp, vertical = 7.dp),
                tint = colorResource(R.color.static_1)
            )
        }
    }
}
