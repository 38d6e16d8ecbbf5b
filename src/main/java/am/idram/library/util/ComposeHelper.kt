/*
 * Shared Jetpack Compose building blocks: a modal bottom sheet wrapper, a checkbox, switch,
 * button, divider and toolbar set, two list containers, Modifier extensions (focus-driven bottom
 * padding, dashed borders, canvas shadows, ripple-free clicks, a shimmer sweep) and a lenient
 * color-string parser. Nearly every piece reads colors from R.color with colorResource, so it must
 * run in composition, which is why the Modifier extensions that need resources or remembered state
 * are wrapped in composed. The pieces share no state: each call site keeps its own remembered
 * values. A few build on each other: CustomCheckbox and ToolbarView click through
 * Modifier.onClick, CustomCheckBox clips through borderRadius, offsetShadowDxDy draws through
 * offsetShadowDraw, and staticSkeletonColors returns a list shaped for shimmerEffect.
 */
package am.idram.library.util

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import am.idram.library.R
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Surface
import am.idram.library.more_screen.compose.textStyle.CustomTextStyle
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.ui.res.stringResource
import android.os.Build
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.key
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

// Modal bottom sheet driven by a visibility flag, or by the LiveData when no flag is given.
// The sheet is hidden before it leaves the composition.
@Composable
fun BottomDialog(
    visible: Boolean?=null,
    data: MutableLiveData<Boolean>?=null,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
    sheetSwipeEnabled: Boolean = true,
    onBack: (() -> Unit)? = null,
    onClose: () -> Unit,
) {
    // Scope tied to this composable; the dismiss callback uses it to run the suspending sheet hide
    // outside composition.
    val scope = rememberCoroutineScope()
    // With sheetSwipeEnabled false, every requested change into Hidden is rejected, so the sheet
    // can't be swiped or dragged closed; changes to any other value are always allowed.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { sheetSwipeEnabled || it != SheetValue.Hidden })
    // visible takes priority, and the LiveData is only observed when visible is null. A null flag
    // with a null LiveData, or a LiveData holding null or false, gives false.
    val visibility = (visible ?: data?.observeAsState()?.value) == true
    // Lagging copy of visibility that actually gates the sheet. It turns true as soon as the
    // effect runs, but turns false only after the hide animation finishes.
    val visibilityState = remember {
        mutableStateOf(visibility)
    }

    // Restarts on each change of visibility. When visibility goes false it suspends in hide()
    // first, so the sheet slides out before visibilityState removes it. When it goes true there is
    // nothing to await and the sheet is added right away.
    LaunchedEffect(key1 = visibility) {
        if (!visibility) sheetState.hide()
        visibilityState.value = visibility
    }
    // The sheet stays composed while visibilityState is true, even during the closing animation
    // after the caller has already cleared visibility.
    if (visibilityState.value) {
        ModalBottomSheet(
            onDismissRequest = {
                scope.launch {
                    // Scrim taps and other dismiss requests don't flip visibility themselves. The
                    // sheet state and onClose are handed to hideSheetThen, and the caller must
                    // clear visible or data in response, or the sheet stays composed.
                    sheetState.hideSheetThen(onClose)
                }
            },
            modifier = Modifier.fillMaxSize(),
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = colorResource(R.color.static_2),
            contentWindowInsets = { WindowInsets.navigationBars },
            properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
        ) {
            // The caller's modifier goes to this inner Box, not to the sheet, which always fills
            // the screen.
            Box(modifier = modifier, contentAlignment = Alignment.TopStart, content = content)
            // Back presses aren't handled by the sheet because shouldDismissOnBackPress is false.
            // Back is intercepted only when onBack is given and the sheet is visible; without
            // onBack it falls through to other handlers.
            onBack?.let {
                BackHandler(sheetState.isVisible, onBack)
            }
        }
    }
}

/**
 * Square 24dp checkbox. A click reports the negated value and never changes the display itself, so
 * the caller must feed the new checked value back in. Taps are ignored while disabled, but a
 * checked box keeps the success color even when disabled.
 */
@Composable
fun CustomCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
) {

    Box(
        modifier = modifier
            .size(24.dp)
            .borderRadius(2).border(
                1.dp,
                colorResource(
                    if (enabled) R.color.neutral_9
                    else R.color.neutral_11
                ),
                shape = RoundedCornerShape(2.dp)
            )
            .run {
                // The lambda is remembered on enabled, onCheckedChange and checked. It is rebuilt
                // only when one of them changes, so each click reports the opposite of the checked
                // value from the latest composition.
                clickable(
                    onClick = remember(enabled, onCheckedChange, checked){{
                            if (enabled){
                                onCheckedChange(!checked)
                            }
                        }
                    }
                )
            }
            .background(
                if (checked) colorResource(R.color.success)
                else if (!enabled) colorResource(R.color.neutral_11)
                else colorResource(R.color.neutral_10)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The checkmark is drawn white over the success background and inset 4dp inside the 24dp
        // square.
        if (checked) {
            Icon(
                painter = painterResource(R.drawable.ic_checkmark_medium),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp)
            )
        }
    }
}

/**
 * Round 16dp checkbox using the ripple-free Modifier.onClick. There is no enabled flag, so every
 * tap reports !checked. Checked draws the caller's drawable filling the box; unchecked draws an
 * empty circle outline.
 */
@Composable
fun CustomCheckbox(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {},
) {

    // Modifiers apply in order: the caller's modifier first, then the fixed 16dp size, then the
    // click handler.
    Box(
        modifier = modifier
            .size(16.dp)
            .run {
                onClick(remember(onCheckedChange, checked){{ onCheckedChange(!checked) }})
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Both branches fill the same 16dp box, so toggling doesn't shift the layout.
        if (checked) {
            Image(
                painter = painterResource(iconId),
                modifier = Modifier.fillMaxSize(),
                contentDescription = ""
            )
        } else {
            // Empty Row used only to draw the circular outline; it has no content.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        width = 1.5.dp,
                        color = colorResource(R.color.neutral_3),
                        shape = CircleShape,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {}
        }
    }
}

/**
 * Hairline divider whose thickness defaults to 0.5dp. A null startPadding is treated as 0dp,
 * giving a full-width line.
 */
@Composable
fun CustomDivider(
    startPadding: Dp? = null,
    modifier: Modifier = Modifier,
    thickness: Dp = 0.5.dp
) {
    // Start padding is applied after the caller's modifier, so it indents the line inside whatever
    // width the caller set.
    HorizontalDivider(
        thickness = thickness,
        color = colorResource(R.color.neutral_9),
        modifier = modifier
            .padding(
                start = startPadding ?: 0.dp,
            )
    )
}

/**
 * Same as CustomDivider but with a fixed 1.5dp thickness.
 */
@Composable
fun CustomDivider2(
    startPadding: Dp? = null,
    modifier: Modifier = Modifier,
) {
    // A null startPadding again becomes 0dp.
    HorizontalDivider(
        thickness = 1.5.dp,
        color = colorResource(R.color.neutral_9),
        modifier = modifier
            .padding(
                start = startPadding ?: 0.dp,
            )
    )
}

/**
 * Pill switch built from a transparent spacer whose animated width pushes a white circular knob
 * along a Row. As with the checkbox, a click only reports !checked, and the caller supplies the
 * new state.
 */
@Composable
fun CustomSwitchButton(
    width: Dp,
    height: Dp,
    checked: Boolean,
    onClick: (Boolean) -> Unit,
    enabled: Boolean = true,
) {
    // Knob diameter is height minus 4dp, giving 2dp of track above and below. The state is
    // remembered without a key, so changing height after the first composition doesn't resize the
    // knob.
    val switchSize = remember { mutableStateOf(height - 4.dp) }
    // The remembered state is overwritten on every composition just below, so it holds no value
    // between recompositions that the code relies on.
    val offsetX = remember { mutableStateOf(0.dp) }
    offsetX.value =
        if (checked) width - switchSize.value - (2.dp * 1.3f) else 2.5f.dp
    // Spacer width moves toward the target over 100ms. On the first composition it starts at the
    // target, so there is no initial slide.
    val animX = animateDpAsState(
        targetValue = offsetX.value,
        animationSpec = tween(
            durationMillis = 100,
            delayMillis = 0,
            easing = LinearOutSlowInEasing
        ), label = ""
    ).value

    // Paired with indication = null below, so the track shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Track color: checked always shows success, even when disabled. Unchecked shows neutral_9
    // when enabled and neutral_11 when disabled.
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(shape = CircleShape)
            .background(
                color = colorResource(
                    id = if (checked) R.color.success
                    else if (enabled) R.color.neutral_9
                    else R.color.neutral_11

                )
            )
            .clickable(interactionSource = interactionSource, indication = null) {
                // Clicks are ignored while the switch is disabled
                if (enabled) onClick.invoke(!checked)
            },
        content = {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Transparent spacer. Its animated width is the knob's horizontal offset, since
                // the Row packs children from the start.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(animX)
                        .background(color = Color.Transparent),
                    content = {}
                )
                // The knob is vertically centered by the Row's CenterVertically alignment.
                Box(
                    modifier = Modifier
                        .size(switchSize.value)
                        .clip(shape = CircleShape)
                        .background(color = Color.White),
                    content = {}
                )
            }
        }
    )
}

/**
 * Full-width orange button at least 48dp tall. The disabled look comes only from 40% alpha,
 * because disabledContainerColor equals the normal container color. Text color comes from
 * contentColor set directly on each Text; the Button's own content color is transparent.
 */
@Composable
fun OrangeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    secondaryText: String? = null,
    containerColor: Color = colorResource(R.color.orange_2),
    contentColor: Color = colorResource(R.color.static_1),
) {
    // The interaction source is passed to the Button, so the default ripple still shows.
    val interactionSource = remember { MutableInteractionSource() }
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = Color.Transparent,
        disabledContainerColor = containerColor
    )
    // Button corners are 24dp, while the shadow below uses 13dp corners.
    val shape = RoundedCornerShape(24.dp)

    // fillMaxWidth and heightIn come after the caller's modifier, so a width or height the caller
    // set first constrains them.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .alpha(if (enabled) 1f else 0.4f)
            .shadow(
                elevation = 13.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = containerColor,
                spotColor = containerColor
            ),
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        interactionSource = interactionSource
    ) {
        // Three weighted spacers (0.25, 1 and 0.25) split the width left over after the text
        // column in a 1:4:1 ratio. The text therefore sits left of center. Example: 150dp left
        // over gives 25dp before the text and 100dp plus 25dp after it.
        Spacer(modifier = Modifier.weight(0.25f))
        // The optional secondary line is stacked under the main label. The Column itself takes no
        // weight, so it keeps its natural width.
        Column(
            content = {
                Text(
                    text = text,
                    modifier = Modifier,
                    textAlign = TextAlign.Center,
                    fontSize = 16.sp,
                    fontFamily = InterFontFamily,
                    color = contentColor,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.W600
                )
                secondaryText?.let {
                    // Uses the already-checked secondaryText; the let receiver is unused.
                    Text(
                        text = secondaryText,
                        modifier = Modifier,
                        textAlign = TextAlign.Center,
                        fontSize = 10.sp,
                        fontFamily = InterFontFamily,
                        color = contentColor,
                        lineHeight = 11.72.sp,
                        fontWeight = FontWeight.W400
                    )
                }
            }
        )
        // The large trailing spacer that pushes the text toward the start (see the split above).
        Spacer(modifier = Modifier.weight(1f))
        // The final 0.25 share on the end side, mirroring the leading spacer.
        Spacer(modifier = Modifier.weight(0.25f))
    }
}

/**
 * Compact 24dp pill button with an uppercased label and an optional caption above it. Like
 * OrangeButton, the disabled look comes only from alpha, since both container colors are
 * primary_accent_1.
 */
@Composable
fun OrangeButtonSmall(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    enabled: Boolean = true,
    caption: String? = null
) {
    // The fixed 24dp height wins over defaultMinSize's minHeight. defaultMinSize still supplies
    // ButtonDefaults.MinWidth when the caller sets no width.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(24.dp) // Set the height as required
            .defaultMinSize(
                minWidth = ButtonDefaults.MinWidth,
                minHeight = 24.dp
            )
            .alpha(if (enabled) 1f else 0.4f)
            .shadow(
                elevation = 13.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = colorResource(R.color.primary_accent_1),
                spotColor = colorResource(R.color.primary_accent_1)
            )
            .wrapContentWidth(),
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.primary_accent_1),
            contentColor = Color.Transparent,
            disabledContainerColor = colorResource(id = R.color.primary_accent_1)
        ),
        contentPadding = PaddingValues(horizontal = 11.dp, vertical = 4.dp)
    ) {
        // The column fills the 24dp height minus 4dp of vertical content padding, so a caption and
        // label together must fit in that space at maxLines = 1.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The caption is placed before the label, so it renders above it.
            caption?.let {
                Text(
                    text = it,
                    style = textStyleWithColor(CustomTextStyles.text12Static1Weight700),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }

            // The label is uppercased before display; the caption is not.
            Text(
                text = label.uppercase(),
                style = textStyleWithColor(CustomTextStyles.text12Static1Weight700),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

/**
 * Full-width orange button that, unlike OrangeButton, switches to the neutral_10 container when
 * disabled and drops its shadow. It has no alpha fade. The body is delegated to
 * orangeButtonWithDisabledStateContent.
 */
@Composable
fun OrangeButtonWithDisabledState(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    enabled: Boolean = true,
    caption: String? = null // Optional caption above the label
) {
    // The outer Surface takes a fresh Modifier and carries only the shadow. The shadow colors
    // become transparent when disabled, so a disabled button casts none.
    Surface(
        modifier = Modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = if (enabled) colorResource(id = R.color.orange_2) else Color.Transparent,
                spotColor = if (enabled) colorResource(id = R.color.orange_2) else Color.Transparent
            )
            .fillMaxWidth() // Set width as needed
            .wrapContentHeight()
            .background(Color.Transparent),
        color = Color.Transparent
    ) {
        // The caller's modifier is applied to the inner Button, not to the Surface.
        Button(
            onClick = onClick,
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            enabled = enabled,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.orange_2),
                contentColor = Color.Transparent,
                disabledContainerColor = colorResource(id = R.color.neutral_10)
            ),
            interactionSource = remember { MutableInteractionSource() }
        ) {
            // The Button's RowScope is passed along so the helper can use Row-scoped modifiers.
            orangeButtonWithDisabledStateContent(caption, enabled, label, this) // Pass 'this' as the RowScope
        }
    }
}

/**
 * Displays an outlined Compose button (a bordered box with rounded corners
 * and a centered, uppercased text label). The button is clickable and
 * respects the enabled state.
 *
 * @param onClick Callback invoked when the button is clicked and enabled.
 * @param modifier Modifier applied to the button container.
 * @param text Label displayed inside the button.
 * @param enabled Whether the button responds to clicks.
 * @param verticalPadding Vertical padding inside the button border.
 * @param style Text style of the label.
 */
@Composable
fun OutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    verticalPadding: Dp = 3.5.dp,
    style: CustomTextStyle = CustomTextStyles.text12Neutral3Weight700
) {
    // Remembered once so the clickable below keeps the same interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // A disabled button still receives clicks, but they do nothing. The lambda is rebuilt only
    // when enabled or onClick changes.
    val clickFunction = remember(enabled, onClick) {
        { if (enabled) onClick() }
    }

    // clickable comes after padding, so only the area inside the 10dp horizontal and
    // verticalPadding vertical insets responds to taps, not the full bordered shape.
    Column(
        modifier = modifier
            .border(
                1.5.dp,
                color = colorResource(R.color.neutral_5),
                shape = RoundedCornerShape(26.dp)
            )
            .padding(horizontal = 10.dp, vertical = verticalPadding)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = clickFunction
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is always uppercased.
        Text(
            text = text.uppercase(),
            style = style.textStyleWithColor(),
        )
    }
}

/**
 * Transparent full-width 38dp button with a white 1.5dp border and an uppercased label. It is
 * always enabled.
 */
@Composable
fun OutlineButtonWhite(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
) {
    // Kept across recompositions and passed to the Button, so the default ripple applies.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The border uses 20dp corners while the button shape uses 24dp; the ripple is clipped to the
    // 24dp shape.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .height(38.dp)
            .border(1.5.dp, colorResource(R.color.static_1), shape = RoundedCornerShape(20.dp)),
        enabled = true,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        ),
        interactionSource = interactionSource,
    ) {
        // Centers the label horizontally.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Label text is uppercased with the white static_1 style.
            Text(
                text = label.uppercase(),
                style = textStyleWithColor(
                    CustomTextStyles.text15Static1Weight500
                ),
            )
        }
    }
}


/**
 * Pull-to-refresh around a LazyColumn. The caller owns pullToRefreshState and isRefreshing and
 * must set isRefreshing back to false after onRefresh, or the indicator keeps spinning.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshLazyColumn(
    content: LazyListScope.() -> Unit,
    pullToRefreshState: PullToRefreshState,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    onRefresh: () -> Unit = {},
    isRefreshing: Boolean
) {
    // The refresh box always fills the available space. The caller's modifier goes only to the
    // inner list.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
        state = pullToRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = isRefreshing,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-60).dp),
                containerColor = colorResource(id = R.color.neutral_21),
                color = colorResource(id = R.color.primary_accent_1)
            )
        }
    ) {
        // The list state defaults to one remembered here. Pass a hoisted state to keep or control
        // the scroll position from outside.
        LazyColumn(modifier = modifier, state = lazyListState, content = content)
    }
}

/**
 * Error card with a message and a "reload" text that calls onReLoadClick. The message defaults to
 * the data_loading_error_key string.
 */
@Composable
fun ReloadErrorView(
    modifier: Modifier = Modifier,
    message: String = stringResource(id = R.string.data_loading_error_key),
    onReLoadClick: () -> Unit
) {
    // This Spacer is emitted as a sibling before the card, so the 28dp gap appears in the caller's
    // layout and not inside the card.
    Spacer(modifier = Modifier.height(28.dp))
    // The warning color fills the card at 5% alpha, and a 1dp warning border uses the same 12dp
    // corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.warning).copy(alpha = 0.05f),
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.warning),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 16.dp, vertical = 33.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The message is centered and may wrap to several lines.
        Text(
            text = message,
            textAlign = TextAlign.Center,
            style = textStyleWithColor(CustomTextStyles.text14Neutral4)
        )
        // A remembered source is used with indication = null, so the reload text shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // Only the bold reload text is clickable; the rest of the card isn't.
        Text(
            text = stringResource(R.string.reload_key),
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onReLoadClick() }
            ),
            style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight700)
        )
    }
}

/**
 * Fixed 80dp toolbar: a back icon, a title that takes the remaining width, and an optional round
 * favorite toggle. The caller's modifier is applied to the title Text, not to the Row.
 */
@Composable
fun ToolbarView(
    modifier: Modifier = Modifier,
    title: String = "",
    onBackPressed: () -> Unit,
    showFavoriteButton: Boolean,
    onClickFavoriteButton: () -> Unit,
    isFavorite: Boolean
) {
    // 80dp height minus 16dp of padding on each side leaves 48dp for content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.main_background))
            .height(80.dp)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start

    ) {
        // The click is added before the end padding, so the whole 44dp box is tappable. The
        // drawable is laid out in the 24dp width left after the 20dp end padding.
        Icon(
            painter = painterResource(id = R.drawable.arrow_back),
            contentDescription = "",
            modifier = Modifier
                .size(44.dp)
                .onClick(onBackPressed)
                .padding(end = 20.dp)
        )
        // Adds 10dp on top of the icon's own 20dp end padding.
        Spacer(Modifier.width(10.dp))

        // weight(1F) lets the title absorb all free width, which pushes the favorite button to the
        // end.
        Text(
            text = title,
            modifier = modifier
                .weight(1F),
            style = textStyleWithColor(CustomTextStyles.toolbarTextStyle)
        )

        // The interaction source is remembered only while the button is shown; hiding and showing
        // it creates a new one.
        if (showFavoriteButton) {
            val interactionSource = remember { MutableInteractionSource() }

            // Clipped to a circle before clickable and background, so both the tap area and the
            // fill are round. There is no ripple.
            Column(
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClickFavoriteButton() }
                    )
                    .background(
                        if (isFavorite)
                            colorResource(id = R.color.primary_accent_1)
                        else colorResource(
                            id = R.color.static_5
                        )
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // isFavorite picks both the background color above and this icon; the tint is
                // white either way.
                Icon(
                    painter = painterResource(
                        id = if (isFavorite)
                            R.drawable.ic_nb_favorite_on
                        else
                            R.drawable.ic_nb_favorite_off
                    ),
                    contentDescription = "",
                    tint = Color.White,
                )

            }
        }
    }
}

/**
 * Vertical list that picks a lazy or an eager implementation by OS version. A null list renders no
 * items in both branches.
 */
@Composable
fun <T> UpdatableLazyColumn(
    list: List<T>?,
    itemContent: @Composable (index: Int, data: T) -> Unit,
) {
    // Build.VERSION_CODES.S is API 31, so the lazy branch runs on API 32 and above; API 31 and
    // below take the eager Column.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
        ) {
            // Items are addressed by index only, with no stable keys. Each slot reads list[index]
            // at composition time.
            items(list?.size ?: 0) {
                // Null elements are skipped, but their slot still exists with no content.
                list?.get(it)?.let { data ->
                    itemContent(it, data)
                }
            }
        }
    } else {
        // Every item is composed at once inside a scrolling Column. This suits short lists only,
        // and the caller must not nest it in another vertically scrolling parent with unbounded
        // height.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each item is wrapped in a key equal to the whole list's hash code, not the item's.
            // Any change to the list's contents changes every key, so all item compositions and
            // their remembered state are discarded and rebuilt.
            list?.forEachIndexed { index, data ->
                key(list.hashCode()) {
                    itemContent(index, data)
                }
            }
        }
    }
}

/**
 * Bottom padding that grows while something inside holds focus, to make room for a keyboard.
 * Example: a 800dp-tall screen gives a lens height of 320dp, so 320dp of padding while focused and
 * about 106.7dp otherwise.
 */
fun Modifier.adaptiveBottomPaddingModifier() = composed {
    // Captured here and handed to adaptiveBottomPaddingTap. The pointerInput key is Unit, so a
    // later change to the focus manager doesn't restart that handler.
    val focusManager = LocalFocusManager.current
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val lensHeight = screenHeight * 0.4f
    // 140dp is used only until the first focus callback. After that the value always comes from
    // the lens height.
    val padding = remember {
        mutableStateOf(140.dp)
    }

    // Full lens height while focused, a third of it otherwise
    onFocusChanged { newState ->
        padding.value = if (newState.hasFocus) lensHeight else lensHeight / 3
    }.pointerInput(Unit) {
        // Tap handling is delegated to adaptiveBottomPaddingTap with this focus manager.
        adaptiveBottomPaddingTap(focusManager)
    }.padding(
        bottom = padding.value
    )
}


/**
 * Radius is taken in dp, so borderRadius(2) clips to 2dp rounded corners.
 */
fun Modifier.borderRadius(radius: Int) = clip(RoundedCornerShape(radius.dp))

/**
 * Full-width container with a 0.5dp neutral_8 border at 13dp corners. The border is drawn outside
 * the given padding, and composed is needed for colorResource.
 */
fun Modifier.columnWithBorder(
    verticalPadding: Dp,
    horizontalPadding: Dp,
) = composed {
    // fillMaxWidth comes first, so the border spans the full width before the inner padding is
    // applied.
    fillMaxWidth()
        .border(
            0.5.dp, colorResource(id = R.color.neutral_8), RoundedCornerShape(13.dp)
        )
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
}

/**
 * Draws a dashed outline of shape over the content. The outline is rebuilt from the current size
 * at each draw, so it follows size changes.
 */
fun Modifier.dashedBorder(
    brush: Color,
    shape: Shape,
    strokeWidth: Dp = 1.5.dp,
    dashWidth: Dp = 4.dp,
    gapWidth: Dp = 4.dp,
    cap: StrokeCap = StrokeCap.Square,
): Modifier = drawWithContent {
    // The outline uses the current layout direction, so asymmetric shapes mirror in right-to-left
    // layouts.
    val outline = shape.createOutline(size, layoutDirection, this)
    val path = Path()
    path.addOutline(outline)
    // The stroke is centered on the outline path, so half of strokeWidth falls outside the
    // element's bounds.
    val stroke = Stroke(
        width = strokeWidth.toPx(),
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(dashWidth.toPx(), gapWidth.toPx()),
            0f
        ),
        cap = cap
    )
    // Content is drawn first, so the dashes appear on top of it.
    drawContent()
    drawPath(path, color = brush, style = stroke)
}

/**
 * Installs FocusableTap with the current focus manager on pointer input. composed is needed to
 * read LocalFocusManager.
 */
fun Modifier.focusableModifier() = composed {
    val focusManager = LocalFocusManager.current
    pointerInput(Unit) {
        // The Unit key means this handler is not restarted on recomposition.
        FocusableTap(focusManager)
    }
}

/**
 * Thin Modifier wrapper that draws a rounded shadow behind the content through offsetShadowDraw,
 * with 1.5dp offsets and a 3dp blur by default.
 */
private fun Modifier.offsetShadowDxDy(
    shadowColor: Color,
    dx: Dp = 1.5.dp,
    dy: Dp = 1.5.dp,
    blurRadius: Dp = 3.dp,
    topStart: Dp = 0.dp,
    topEnd: Dp = 0.dp,
    bottomStart: Dp = 0.dp,
    bottomEnd: Dp = 0.dp,
) = this.drawBehind {
    // Arguments are passed by position and match offsetShadowDraw's parameter order, including
    // bottomEnd before bottomStart.
    this.offsetShadowDraw(
        blurRadius, dx,
        dy, shadowColor,
        topStart,
        topEnd,
        bottomEnd, bottomStart
    )
}

/**
 * Draws only a shadow: the shape's fill is fully transparent, so the platform shadow layer is the
 * only visible result.
 */
private fun DrawScope.offsetShadowDraw(
    blurRadius: Dp,
    offsetX: Dp,
    offsetY: Dp,
    shadowColor: Color,
    topStart: Dp,
    topEnd: Dp,
    bottomEnd: Dp,
    bottomStart: Dp,
) {
    // Same hue as the shadow but alpha 0, so the path fill itself never shows.
    val transparentColor = shadowColor.copy(alpha = 0f).toArgb()
    drawIntoCanvas { canvas ->
        val paint = Paint()
        // setShadowLayer is an android.graphics.Paint method, so the Compose Paint is unwrapped to
        // its framework paint.
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = transparentColor

        // With a zero blur radius no shadow layer is set, and since the fill is transparent,
        // nothing visible is drawn.
        if (blurRadius.value > 0f) {
            frameworkPaint.setShadowLayer(
                blurRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx(),
                shadowColor.toArgb()
            )
        }

        // Holds an x,y radius pair per corner in the order topStart, topEnd, bottomEnd,
        // bottomStart, with x equal to y for each.
        val radii = floatArrayOf(
            topStart.toPx(),
            topStart.toPx(),
            topEnd.toPx(),
            topEnd.toPx(),
            bottomEnd.toPx(),
            bottomEnd.toPx(),
            bottomStart.toPx(),
            bottomStart.toPx()
        )

        // Start and end map straight to left and right here, without checking layout direction.
        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    0F, 0F, size.width, size.height,
                    CornerRadius(radii[0], radii[1]),
                    CornerRadius(radii[2], radii[3]),
                    CornerRadius(radii[4], radii[5]),
                    CornerRadius(radii[6], radii[7])
                )
            )
        }

        // The shadow takes the element's full rounded-rect outline, then is shifted by offsetX and
        // offsetY.
        canvas.drawPath(path, paint)
    }
}

// Draws a shadow behind the element along a path with the given corner radii.
fun Modifier.offsetShadow(
    color: Color,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 15.dp,
    topLeft: Dp = 0.dp,
    topRight: Dp = 0.dp,
    bottomRight: Dp = 0.dp,
    bottomLeft: Dp = 0.dp
): Modifier = drawBehind {
    // Uses a framework Paint directly, because setShadowLayer lives on android.graphics.Paint.
    drawIntoCanvas {
        val paint = android.graphics.Paint()
        // The transparent fill leaves only the shadow layer visible.
        paint.apply {
            this.color = Color.Transparent.toArgb()
            setShadowLayer(
                blurRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx(),
                color.toArgb()
            )
        }

        // Traces the outline clockwise: straight edges inset by each corner radius, joined by
        // quarter arcs. Each arc's rectangle is a square of side twice its radius.
        val path = Path().apply {
            // Starts on the top edge just after the top-left corner.
            moveTo(topLeft.toPx(), 0f)
            // Ends the top edge where the top-right arc begins.
            lineTo(size.width - topRight.toPx(), 0f)
            // Sweeps from 270° (top) through 90° to 0° (right). Example: a 100px-wide element with
            // a 16px topRight radius has its arc square at x 68..100 and y 0..32; the arc runs
            // from (84,0) to (100,16).
            arcTo(
                Rect(
                    size.width - topRight.toPx() * 2,
                    0f,
                    size.width,
                    topRight.toPx() * 2
                ),
                270f,
                90f,
                false
            )

            // Right edge down to where the bottom-right arc starts.
            lineTo(size.width, size.height - bottomRight.toPx())
            // From 0° (right) to 90° (bottom).
            arcTo(
                Rect(
                    size.width - bottomRight.toPx() * 2,
                    size.height - bottomRight.toPx() * 2,
                    size.width,
                    size.height
                ),
                0f,
                90f,
                false
            )

            // Bottom edge back to the bottom-left arc.
            lineTo(bottomLeft.toPx(), size.height)
            // From 90° (bottom) to 180° (left).
            arcTo(
                Rect(
                    0f,
                    size.height - bottomLeft.toPx() * 2,
                    bottomLeft.toPx() * 2,
                    size.height
                ),
                90f, 90f, false
            )

            // Left edge up to the top-left arc.
            lineTo(0f, topLeft.toPx())
            // From 180° (left) to 270° (top), ending at the start point.
            arcTo(
                Rect(
                    0f,
                    0f,
                    topLeft.toPx() * 2,
                    topLeft.toPx() * 2
                ),
                180f,
                90f,
                false
            )
            // Closes the path so the shadow is cast from a filled shape.
            close()
        }

        // Drawn on the native canvas, since the framework paint can't be passed to the Compose
        // canvas.
        it.nativeCanvas.drawPath(path.asAndroidPath(), paint)
    }
}

/**
 * Click without a ripple. composed gives each use site its own remembered interaction source.
 */
fun Modifier.onClick(click: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = click
    )
}

/**
 * Sweeps a linear gradient across the element to make a loading shimmer. The gradient band is one
 * element-width wide and travels from -2w to 2w every 2 seconds, restarting each cycle.
 */
@Composable
fun Modifier.shimmerEffect(
    list: List<Color> = listOf(
        colorResource(R.color.shimmer_gradient_end),
        colorResource(R.color.shimmer_gradient_start),
        colorResource(R.color.shimmer_gradient_end),
    )
): Modifier = composed {
    // Stays zero until the first layout pass. Until then the animated range is 0..0, so the
    // gradient has zero width.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // The transition runs for as long as this modifier is composed.
    val transition = rememberInfiniteTransition(label = "")
    // Once size is known the range updates. Example: a 300px width animates startOffsetX from -600
    // to 600, with the band spanning startOffsetX to startOffsetX + 300.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
        ), label = ""
    )

    // Outside the band the gradient clamps to its end colors. The default list starts and ends
    // with the same color, so the background is uniform except for the moving band.
    this.background(
        brush = Brush.linearGradient(
            colors = list,
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width, 0f)
        )
    ).onGloballyPositioned {
        // Records the measured size. The resulting state change recomposes the modifier with the
        // real width.
        size = it.size
    }
}

/**
 * Three-stop shimmer list: the edges are static_skeleton at 10% alpha and the middle is fully
 * opaque, so the bright band sits at the center.
 */
@Composable
fun staticSkeletonColors(): List<Color> {
    // The first and last colors match, which the shimmer's clamped edges rely on for a seamless
    // background.
    return listOf(
        colorResource(R.color.static_skeleton).copy(alpha = 0.1f),
        colorResource(R.color.static_skeleton),
        colorResource(R.color.static_skeleton).copy(alpha = 0.1f),
    )
}

/**
 * Parses a color string into an ARGB Int.
 */
fun String?.toColorInt(): Int {
    // Any exception thrown by parseColor is swallowed, so rejected input never propagates.
    return try {
        android.graphics.Color.parseColor(this)
    } catch (e: Exception) {
        // A failed parse returns 0, which callers can't tell apart from a string that parses to an
        // all-zero color.
        0
    }
}
