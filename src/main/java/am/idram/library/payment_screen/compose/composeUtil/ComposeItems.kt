/*
 * Reusable Compose pieces for the payment screens: orange and outline buttons, a switch, text
 * fields that filter input, selection and info rows, warning boxes and the account card view.
 * Plain helpers that turn a PaymentSource or card type into icons, sizes, colours and display
 * strings sit alongside them. Most components keep no state of their own: callers pass the current
 * value and get the new one back through a callback. CustomSwitchButton and
 * TextFieldVerificationCode hold small remembered state for animation and labels.
 * OutgoingAccountView is the main user of the helpers at the end, calling them for its icon,
 * account text, balance and colours. Tappable text is built by splitting a string around a marker
 * and tagging the inserted part with a "click" annotation, which ClickableText then looks up at
 * the tapped offset.
 */
@file:JvmName("ComposeItemsKt")
@file:JvmMultifileClass

package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.CustomCheckBox
import am.idram.library.util.getIdramString
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import am.idram.library.bookmark_manager.Memo
import androidx.compose.foundation.lazy.LazyRow
import am.idram.library.util.CustomDivider
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Surface
import java.util.Locale
import am.idram.library.payment_screen.data.BankCardStatusEnum
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.borderRadius
import androidx.compose.foundation.border
import androidx.compose.material3.Icon
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import am.idram.library.payment_screen.data.ActiveParkingPackagesDataModel
import am.idram.library.util.formattedDateType
import am.idram.library.util.getImageBaseUrl
import androidx.compose.material3.HorizontalDivider
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.painter.Painter
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedMoney
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import am.idram.library.payment_screen.data.BasePaymentItem
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.focus.onFocusChanged
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ripple
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.sp
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import am.idram.library.payment_screen.data.CardTypeEnum
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Slider thumb slot that ignores the SliderState it is given and draws the same 28 dp knob
 * drawable in every state, dragging or not.
 */
val knobThumb: @Composable (SliderState) -> Unit = {
    Image(
        painterResource(id = R.drawable.ic_knob),
        contentDescription = "",
        modifier = Modifier
            .size(28.dp)
    )
}

/**
 * Checkbox followed by a sentence that can carry one tappable link. Only the link part is tagged,
 * so taps elsewhere in the text do nothing; the checkbox is the only control that toggles the
 * value.
 */
@Composable
fun CheckBoxWithText(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onClick: (Boolean) -> Unit,
    title: String,
    linkText: String?,
    style: TextStyle = textStyleWithColor(CustomTextStyles.text12Neutral5),
    openWebViewActivity: () -> Unit
) {
    val textBeforeLink = linkText?.let { title.substringBefore(it) } ?: title
    val textAfterLink = linkText?.let { title.substringAfter(it) } ?: ""
    val annotatedText = buildAnnotatedString {
        append(textBeforeLink)
        pushStringAnnotation(
            tag = "click",
            annotation = "click"
        )
        // The link part goes through getIdramString, so linkText may be a resource key name
        // containing _key. The shown wording then comes from resources, while the split of title
        // above still uses the raw linkText.
        withStyle(style = SpanStyle(color = colorResource(id = R.color.link))) {
            append(getIdramString(LocalContext.current,linkText ?: ""))
        }
        // Closes the "click" annotation so that the text appended after it falls outside the
        // tappable range.
        pop()
        append(textAfterLink)
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(3.dp))
        // Reports the value the box should switch to, not its current value, so the caller can
        // store the argument directly.
        CustomCheckBox(checked = checked, { onClick(!checked) })
        Spacer(modifier = Modifier.width(15.dp))
        // weight(1f) lets long text wrap in the width left after the checkbox. The 5 dp upward
        // offset raises the first line toward the top of the checkbox.
        ClickableText(
            modifier = Modifier
                .weight(1f)
                .offset(y = (-5).dp),
            text = annotatedText,
            style = style,
        ) { offset ->
            val annotation = annotatedText.getStringAnnotations("click", offset, offset)
                .firstOrNull()

            // The lookup searches for a "click" annotation covering exactly the tapped character
            // offset; a null result means the tap fell outside the link.
            if (annotation != null) {
                openWebViewActivity()
            }
        }
    }
}

/**
 * Pill-shaped single-line field built on BasicTextField: 48 dp high, neutral_25 fill and 24 dp
 * corners. The decoration box lays out the optional leading icon, the text area and the optional
 * trailing icon in one row, and the text area takes all the width left over.
 */
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier.fillMaxWidth(),
    leadingIcon: @Composable (() -> Unit)? = null,
    placeholder: String? = "Placeholder",
    trailingIcon: @Composable (() -> Unit)? = null,
    style: TextStyle = textStyleWithColor(textStyle = CustomTextStyles.text17Neutral3),
    actions: KeyboardActions = KeyboardActions.Default,
    options: KeyboardOptions = KeyboardOptions.Default,
    value: String,
    onValueChange: (String) -> Unit,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .height(48.dp)
            .background(
                color = colorResource(id = R.color.neutral_25),
                shape = RoundedCornerShape(24.dp)
            )
            .padding(horizontal = 16.dp),
        textStyle = style,
        keyboardOptions = options,
        keyboardActions = actions,
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The small spacer is added only together with the icon, so a missing icon leaves
                // no gap.
                leadingIcon?.let {
                    it()
                    WidthSpacerVerySmall()
                }

                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    // While value is empty and a placeholder is given, the placeholder is drawn in
                    // place of innerTextField rather than on top of it. Passing placeholder = null
                    // shows the bare field even when it is empty.
                    if (value.isEmpty() && placeholder != null) {
                        Text(
                            text = placeholder,
                            modifier = Modifier.fillMaxWidth(),
                            style = textStyleWithColor(CustomTextStyles.text17Neutral3)
                        )
                    } else {
                        innerTextField()
                    }
                }
                // Mirrors the leading side: the gap is placed before the trailing icon and only
                // when that icon exists.
                trailingIcon?.let {
                    WidthSpacerSmall()
                    it()
                }
            }
        },
    )
}

/**
 * Toggle switch sized by the caller: a white circular thumb moves along a rounded track by
 * animating the width of a transparent spacer in front of it. A click calls onClick with the
 * opposite of checked, but only when enabled is exactly true, so enabled = null blocks clicks as
 * well.
 */
@Composable
fun CustomSwitchButton(
    width: Dp,
    height: Dp,
    checked: Boolean,
    onClick: (Boolean) -> Unit,
    enabled: Boolean? = true
) {

    // The thumb diameter leaves a 2 dp margin above and below it, so a 30 dp high switch gets a 26
    // dp thumb. It is remembered without keys, so a later change of height does not resize the
    // thumb.
    val thumbSize = remember {
        mutableStateOf(height - (2).dp * 2f)
    }
    val thumbOffsetPx = remember {
        mutableStateOf((0).dp)
    }
    // Distance of the thumb from the start edge: pushed to the end when checked
    thumbOffsetPx.value = if (checked)
        // For width 50 dp and height 30 dp, the checked offset is 50 − 26 − 2.6 = 21.4 dp; the
        // unchecked offset is a fixed 2.5 dp.
        width - thumbSize.value - 2.dp * 1.3f
    else
        2.5.dp

    // Animates toward the new target over 100 ms each time checked flips. The spacer width below
    // follows this value and pushes the thumb along.
    val thumpOffset by
    animateDpAsState(
        targetValue = thumbOffsetPx.value,
        label = "",
        animationSpec = tween(100, 0, LinearOutSlowInEasing)
    )

    val interactionSource = remember { MutableInteractionSource() }

    // The click lambda is rebuilt whenever checked, enabled or the callback changes, so a click
    // never reports an outdated value.
    val onClick = remember(checked, enabled, onClick) {
        {
            if (enabled == true) onClick(!checked)
        }
    }


    // Track colour: success whenever checked, even if disabled; neutral_11 when unchecked and
    // enabled is false; neutral_9 otherwise. Clicks show no ripple.
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(CircleShape)
            .background(
                color = colorResource(
                    id = if (checked)
                        R.color.success
                    else if (enabled == false)
                        R.color.neutral_11
                    else
                        R.color.neutral_9
                )
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Transparent spacer whose animated width sets the thumb's position, since the Row
            // places the thumb right after it.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(thumpOffset)
                    .background(color = Color.Transparent)
            )
            Box(
                modifier = Modifier
                    .size(thumbSize.value)
                    .clip(CircleShape)
                    .background(color = Color.White)
            )
        }
    }
}

/**
 * Horizontal strip of FavoriteItem entries, each followed by an 8 dp gap; tapping one calls
 * onItemClick with that Memo.
 */
@Composable
fun FavoritesSection(
    favorites: List<Memo>,
    onItemClick: (Memo) -> Unit
) {
    LazyRow(modifier = Modifier.fillMaxWidth()) {
        // With an empty list the item block never runs, so favorites.first() below is not reached.
        // The first-item test compares by equality, not by index, so a later entry equal to the
        // first one also gets the leading gap.
        items(favorites.size) { index ->
            val memo = favorites[index]
            // Leading gap before the first favorite only
            if (memo == favorites.first()) Spacer(Modifier.width(16.dp))

            FavoriteItem(memo) { onItemClick(memo) }

            Spacer(Modifier.width(8.dp))
        }
    }
}

// Top corners are rounded when isFirst, bottom corners when isLast.
@Composable
fun LabelValueInfoColumn(
    modifier: Modifier = Modifier,
    label: String, value: String,
    isFirst: Boolean = true,
    isLast: Boolean = true,
    showDivider: Boolean = false,
) {
    val shape = RoundedCornerShape(
        topStart = if (isFirst) 8.dp else 0.dp,
        topEnd = if (isFirst) 8.dp else 0.dp,
        bottomStart = if (isLast) 8.dp else 0.dp,
        bottomEnd = if (isLast) 8.dp else 0.dp
    )
    // There is no end or bottom padding here: the 12 dp spacer under the value gives the bottom
    // gap, and the divider, when shown, sits below that spacer at the bottom edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.table_bg), shape)
            .padding(start = 16.dp, top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            style = textStyleWithColor(CustomTextStyles.text14Neutral4)
        )
        Text(
            text = value,
            style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
        )
        Spacer(Modifier.height(12.dp))
        if (showDivider) CustomDivider()
    }
}

/**
 * Full-width primary button, at least 48 dp high, with an optional small line of text above the
 * upper-cased label. The disabled container colour is the same as the enabled one, so the 0.4
 * alpha is what makes it look disabled. Button itself ignores clicks while enabled is false.
 */
@Composable
fun OrangeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    topText: String? = null
) {
    var interactionSource = remember { MutableInteractionSource() }
    Button(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .alpha(if (enabled) 1f else 0.4f)
            .shadow(
                elevation = 13.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = colorResource(R.color.primary_accent_1),
                spotColor = colorResource(R.color.primary_accent_1)
            ),
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.primary_accent_1),
            contentColor = Color.Transparent,
            disabledContainerColor = colorResource(R.color.primary_accent_1)
        ),
        interactionSource = interactionSource
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            topText?.let {
                Text(
                    text = it,
                    style = textStyleWithColor(CustomTextStyles.text12Static1)
                )
            }
            Text(
                text = text.uppercase(),
                style = textStyleWithColor(CustomTextStyles.text17Static1)
            )
        }
    }
}

/**
 * Compact variant: at least 24 dp high, sized to its content, orange_2 with 30 dp corners, and
 * both text lines kept to one line each. As with OrangeButton, the disabled look comes only from
 * the 0.4 alpha, because the disabled colour matches the enabled one.
 */
@Composable
fun OrangeButtonSmall(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    topText: String? = null,
) {
    val buttonSource = remember { MutableInteractionSource() }

    Button(
        onClick = { onClick.invoke() },
        modifier = modifier
            .heightIn(min = 24.dp)
            .alpha(if (enabled) 1f else 0.4f)
            .shadow(
                elevation = 13.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = colorResource(R.color.orange_2),
                spotColor = colorResource(R.color.orange_2)
            )
            .wrapContentWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.orange_2),
            contentColor = Color.Transparent,
            disabledContainerColor = colorResource(id = R.color.orange_2)
        ),
        interactionSource = buttonSource
    ) {
        Column(
            modifier = Modifier.wrapContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (topText != null) {
                Text(
                    text = topText,
                    maxLines = 1,
                    style = CustomTextStyles.text12White.textStyleWithColor()
                )
            }
            Text(
                text = text.uppercase(Locale.ROOT),
                maxLines = 1,
                style = CustomTextStyles.text12Neutral21.textStyleWithColor()
            )
        }
    }
}

/**
 * Full-width orange button that shows the disabled state through colour instead of alpha. While
 * disabled, the container turns neutral_10 and the glow shadow on the wrapping Surface becomes
 * transparent. The caller's modifier is applied to the inner Button, not to the Surface that
 * carries the shadow.
 */
@Composable
fun OrangeButtonWithDisabledState(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    topText: String? = null,
) {
    Surface(
        modifier = Modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = if (enabled) colorResource(id = R.color.orange_2) else Color.Transparent,
                spotColor = if (enabled) colorResource(id = R.color.orange_2) else Color.Transparent
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Transparent),
        color = Color.Transparent
    ) {
        val buttonSource = remember { MutableInteractionSource() }
        Button(
            onClick = { onClick.invoke() },
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            enabled = enabled,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.orange_2),
                contentColor = Color.Transparent,
                disabledContainerColor = colorResource(id = R.color.neutral_10)
            ),
            interactionSource = buttonSource,
        ) {
            Column(
                modifier = Modifier.wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (topText != null) {
                    Text(
                        text = topText,
                        style = CustomTextStyles.text12White.textStyleWithColor()
                    )
                }
                Text(
                    text = text.uppercase(Locale.ROOT),
                    style = CustomTextStyles.text14SemiBoldNeutral11.textStyleWithColor()
                )
            }
        }
    }
}

/**
 * Draws one outgoing account entry: its icon, name, account text, balance
 * and verification status.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun OutgoingAccountView(
    modifier: Modifier,
    listOptionBackground: Boolean,
    source: PaymentSource?,
    isSelectedOption: Boolean,
    isExpanded: Boolean? = null,
    onOutgoingAccountInfoClick: (paymentSource: PaymentSource?) -> Unit,
    onDisplayBalanceClick: (paymentSource: PaymentSource?) -> Unit,
    onBankCardInfoClick: (paymentSource: PaymentSource?) -> Unit
) {
    // The border colour is success only when this source is marked selected and the view is used
    // as a selectable option; otherwise the border is drawn transparent.
    val boarder = if (source?.isSelected == true && isSelectedOption) colorResource(
        id = R.color.success
    ) else Color.Transparent
    // Three cases: with a list background, an Idram wallet source and isExpanded exactly false,
    // the disabled table colour is used. Any other case with a list background gives table_bg, and
    // no list background gives transparent. isExpanded = null does not count as false here.
    val background = if (listOptionBackground && isExpanded == false
        && PaymentSourceEnum.getFromId(source?.accountType) == PaymentSourceEnum.IDRAM_WALLET
    ) colorResource(
        id = R.color.table_bg_disabled
    ) else if (listOptionBackground) colorResource(
        id = R.color.table_bg
    ) else Color.Transparent
    // The border is placed before borderRadius, so it is drawn outside the clip, while the
    // background after it is clipped to 8 dp corners. Tapping anywhere in the column reports the
    // source, which may be null.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = if (listOptionBackground) 2.dp else 0.dp,
                color = boarder,
                shape = RoundedCornerShape(13.dp)
            )
            .borderRadius(8.takeIf { listOptionBackground } ?: 0)
            .background(background)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable(interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    onOutgoingAccountInfoClick.invoke(
                        source
                    )
                }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Wallet and bank icons are 38 × 38 dp; cards and every other type are 38 dp high and
            // 60 dp wide.
            val size = getPaymentSourceIconSize(source?.accountType)
            // The pair holds the icon drawable and its tile background colour. When no icon is
            // known for the source, nothing is drawn in this slot.
            getPaymentSourceIcon(source)?.also { icon ->
                val iconColor =
                    if (source?.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
                        Color.Unspecified
                    } else {
                        Color.White
                    }
                // Amex and Arca icons get a 0.5 dp neutral_8 outline; a missing cardType is
                // checked as 0.
                val stroke = if (needToAddStroke(source?.cardType ?: 0)) {
                    colorResource(
                        id = R.color.neutral_8
                    )
                } else {
                    Color.Unspecified
                }
                Icon(
                    painter = painterResource(id = icon.first ?: R.color.transparent),
                    contentDescription = "",
                    modifier = Modifier.height(size.first)
                        .width(size.second)
                        .border(0.5.dp, stroke, RoundedCornerShape(8.dp))
                        .borderRadius(8)
                        .background(colorResource(id = icon.second ?: R.color.transparent))
                        .padding(4.dp),
                    tint = iconColor
                )
            }

            // A source with an imageUrl also shows that image, loaded through Glide, next to any
            // built-in icon.
            source?.imageUrl?.also { GlideImage(
                model = it,
                contentDescription = "",
                modifier = Modifier
                    .width(60.dp)
                    .height(38.dp)
                    .borderRadius(8),
                contentScale = ContentScale.FillBounds
            ) }
            Spacer(modifier = Modifier.width(10.dp))
            Column(
                modifier = Modifier.weight(1f), // Take remaining width
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The Idram wallet uses a fixed localized title; other sources show
                // accountCategoryName, or nothing when it is null.
                Text(
                    text = if (source != null && source.accountType == PaymentSourceEnum.IDRAM_WALLET.id) {
                        stringResource(id = R.string.idram_wallet_key)
                    } else {
                        source?.accountCategoryName ?: ""
                    },
                    style = textStyleWithColor(
                        textStyle = CustomTextStyles.text14Neutral4Weight500,
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = getPaymentSourceAccount(source) ?: "",
                    style =
                        textStyleWithColor(
                            textStyle = CustomTextStyles.text13Neutral4Weight500

                        )
                )
            }
            // Selected options end with a green checkmark. Outside option mode, an expanded entry
            // ends with a chevron instead. Otherwise the end of the row stays empty.
            if (isSelectedOption && source?.isSelected == true) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_checkmark_rounded),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp).align(Alignment.Top),
                    tint = colorResource(
                        id = R.color.success
                    )
                )
            } else if (!isSelectedOption && isExpanded == true) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron),
                    contentDescription = "",
                    tint = colorResource(
                        id = R.color.neutral_9
                    )
                )
            }
        }
        // The status row appears only when cardVerificationType is set and maps to a status other
        // than VERIFIED. Its icon colour, text and text colour all come from that status, and a
        // null statusName hides the text.
        source?.cardVerificationType?.also { BankCardStatusEnum.getFromId(it)
            .takeIf { status -> status != BankCardStatusEnum.VERIFIED }?.let {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(
                        id = it.iconColor ?: R.color.transparent
                    )
                )
                Spacer(modifier = Modifier.width(5.dp))
                val statusName = it.statusName
                if (statusName != null) {
                    Text(
                        text = stringResource(id = statusName),
                        color = colorResource(
                            id = it.statusColor ?: R.color.transparent
                        ),
                        style = textStyleWithColor(
                            textStyle = CustomTextStyles.text14Neutral4Weight400
                        )
                    )
                }
                // The "learn more" text has no click handler of its own, so taps on it reach the
                // column's click handler.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(id = R.string.learn_more_key),
                    style = textStyleWithColor(
                        textStyle = CustomTextStyles.text14Neutral2Weight500
                    )
                )
            }
        }
        }
        // Attached cards show a balance only when balance display is allowed, the card is signed
        // and status is 0. Every other source type always asks getBalance. getBalance returns an
        // empty string rather than null when there is no balance, so for those types the balance
        // row is still laid out, just empty.
        val balance = if (source != null && source.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
            if (source.isBalanceAllowed == true && source.isSigned == true && source.status == 0
            ) {
                getBalance(source)
            } else {
                null
            }
        } else {
            getBalance(source)
        }
        balance?.also {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.height(5.dp))
                // The weighted spacer pushes the balance to the end edge.
                Spacer(Modifier.weight(1f))
                Text(
                    text = it,
                    style = textStyleWithColor(
                        textStyle = CustomTextStyles.text18Neutral2Weight700
                    )
                )

            }
        }

        // The extra rows below apply only to attached cards whose verification status is VERIFIED.
        if (source != null && source.accountType == PaymentSourceEnum.ATTACHED_CARD.id
            && BankCardStatusEnum.getFromId(source.cardVerificationType) == BankCardStatusEnum.VERIFIED
        ) {
            // Allowed and signed but with a non-zero status: shows currentStatusName with a
            // warning icon. Unlike the unverified row above, this row is clickable itself and
            // calls onBankCardInfoClick.
            if (source.isBalanceAllowed == true && source.isSigned == true && source.status != 0) {
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        }, indication = null,
                        onClick = { onBankCardInfoClick(source) }
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_tiny),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(id = R.color.warning)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = source.currentStatusName ?: "",
                        style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight400)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(id = R.string.learn_more_key),
                        style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
                    )
                }
            }
            // Allowed but not signed, meaning isSigned is false or null: offers a display-balance
            // button that calls onDisplayBalanceClick. This case and the one above exclude each
            // other, because one needs isSigned true and the other needs it not true.
            if (source.isBalanceAllowed == true && source.isSigned != true) {
                Spacer(modifier = Modifier.height(5.dp))
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    OutlineButton(
                        onClick = { onDisplayBalanceClick(source) },
                        text = stringResource(
                            id = R.string.display_balance_key,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Bordered text button built from a Column instead of Button. enabled only decides whether onClick
 * is forwarded; the look is the same either way. Padding comes before clickable, so only the area
 * inside the padding reacts to taps.
 */
@Composable
fun OutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true
) {
    val interactionSource = remember { MutableInteractionSource() }
    val componentModifier = modifier
        .border(
            1.5.dp,
            colorResource(R.color.neutral_5),
            RoundedCornerShape(26.dp)
        )
        .padding(
            horizontal = 10.dp,
            vertical = 3.5.dp
        )
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                if(enabled) {
                    onClick()
                }
            }
        )

    Column(
        modifier = componentModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text.uppercase(Locale.ROOT),
            style = textStyleWithColor(CustomTextStyles.text12Neutral3Weight700)
        )
    }
}


/**
 * Two-column parking summary: the package name on the start side and its end time on the end side.
 * Zone id 1 is drawn in the error style and every other zone in the link style.
 */
@Composable
fun ParkingTariffInfoRow(model: ActiveParkingPackagesDataModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.parking_active_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral5)
            )

            Text(
                text = model.name,
                style = textStyleWithColor(
                    if (model.zoneId == 1)
                        CustomTextStyles.text17Error4
                    else
                        CustomTextStyles.text17Link
                )
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = stringResource(R.string.parking_end_date_and_time_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral5)
            )

            // Reformats endDate from year-month-day with seconds into day.month.year followed by
            // hour:minute. The quoted comma in the output pattern is a literal character.
            Text(
                text = formattedDateType(
                    model.endDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "dd.MM.yyyy',' HH:mm",
                ),
                style = textStyleWithColor(CustomTextStyles.text17Neutral3)
            )
        }
    }
}

/**
 * Settings-style row with an optional image, label and subtitle, ending in a chevron or a
 * checkmark. When highlighted is false, the row is greyed and taps are swallowed. showTopSpacing
 * and roundedBottom only control the 8 dp rounding of the top and bottom corners.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RowWithSelectedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    image: String? = null,
    subtitle: String?,
    isChecked: Boolean? = false,
    showChevron: Boolean = false,
    isNetworkImage: Boolean = false,
    showTopSpacing: Boolean = true,
    roundedBottom: Boolean = true,
    showDivider: Boolean = false,
    label: String? = null,
    highlighted: Boolean = true,
) {
    val startCorners = if (showTopSpacing) 8.dp else 0.dp
    val endCorners = if (roundedBottom) 8.dp else 0.dp
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clip(
                RoundedCornerShape(
                    topStart = startCorners,
                    topEnd = startCorners,
                    bottomEnd = endCorners,
                    bottomStart = endCorners
                )
            )
            .background(
                if (highlighted == true) colorResource(R.color.table_bg)
                else colorResource(R.color.neutral_11)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    // Clicks are only forwarded while the row is highlighted
                    if (highlighted == true) onClick()
                }
            )
            .padding(horizontal = 16.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Network images are fetched from getImageBaseUrl() followed by the name, skipping Glide's
        // memory and disk caches, so each load goes back to the network. Local images are looked
        // up by drawable name and fall back to error_new_alert when the name is unknown.
        image?.let {
            if (isNetworkImage) {
                GlideImage(
                    model = getImageBaseUrl() + image,
                    contentDescription = "",
                    modifier = Modifier
                        .border(
                            1.dp,
                            colorResource(R.color.neutral_9),
                            RoundedCornerShape(3.dp)
                        )
                        .padding(1.dp)
                        .size(30.dp),
                    requestBuilderTransform = {
                        it.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    }
                )
            } else {
                val drawableImage = painterResource(
                    imageIdByName(image)
                )
                Image(
                    painter = drawableImage,
                    contentDescription = "",
                    modifier = Modifier
                        .border(
                            1.dp,
                            colorResource(R.color.neutral_9),
                            RoundedCornerShape(3.dp)
                        )
                        .padding(1.dp)
                        .size(30.dp)
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label uses the small style when a subtitle follows it and the large style when
            // it stands alone. Both strings go through getIdramString, so resource key names
            // containing _key are resolved.
            if (!label.isNullOrEmpty()) {
                Text(
                    text = getIdramString(LocalContext.current, label),
                    style = textStyleWithColor(
                        if (!subtitle.isNullOrEmpty()) CustomTextStyles.text12Neutral6
                        else CustomTextStyles.text17Neutral7
                    )
                )
            }
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = getIdramString(LocalContext.current, subtitle),
                    style = textStyleWithColor(
                        if (highlighted == true) CustomTextStyles.text17Neutral3
                        else CustomTextStyles.text17Neutral5
                    )
                )
            }
        }

        // The chevron wins over the checkmark when both are requested.
        if (showChevron) {
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = "",
                tint = colorResource(id = R.color.neutral_9)
            )
        } else if (isChecked == true) {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(R.drawable.ic_row_checkmark),
                contentDescription = "",
                tint = colorResource(id = R.color.neutral_6)
            )
        }
    }

    // The divider is drawn only under rows without rounded bottom corners, indented 16 dp on a
    // background that matches the row.
    if (showDivider && !roundedBottom) {
        HorizontalDivider(
            modifier = modifier
                .background(
                    if (highlighted == true) colorResource(R.color.table_bg)
                    else colorResource(R.color.neutral_11)
                )
                .padding(start = 16.dp)
        )
    }
}

/**
 * Clickable chooser row that always ends with a chevron. With a value, it shows a small label
 * above a one-line ellipsized value, with 10 dp vertical padding. Without a value, it shows only
 * the label in the large style, with 20 dp padding.
 */
@Composable
fun SelectionRow(
    modifier: Modifier = Modifier,
    value: String? = "",
    onClick: () -> Unit,
    label: String,
    isFirst: Boolean = true,
    isLast: Boolean = true,
) {
    val interactionSource = remember { MutableInteractionSource() }

    val cornerRadiusTop = if (isFirst) 8.dp else 0.dp
    val cornerRadiusBottom = if (isLast) 8.dp else 0.dp
    Row(modifier = modifier
        .fillMaxWidth()
        .clip(
            RoundedCornerShape(
                topStart = cornerRadiusTop,
                topEnd = cornerRadiusTop,
                bottomEnd = cornerRadiusBottom,
                bottomStart = cornerRadiusBottom
            )
        )
        .background(colorResource(id = R.color.table_bg))
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() },
        )
        .padding(
            horizontal = 16.dp,
            vertical = if (!value.isNullOrEmpty()) 10.dp else 20.dp
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Column(
            Modifier
                .fillMaxHeight()
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            if (!value.isNullOrEmpty()) {
                // An empty label is skipped so the value stands alone.
                if(label.isNotEmpty()) {
                    Text(
                        text = label,
                        style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                    )
                }
                Text(
                    text = value,
                    style = CustomTextStyles.text17Neutral3.textStyleWithColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            } else {
                Text(
                    text = label,
                    style = CustomTextStyles.text17Neutral3.textStyleWithColor()
                )
            }
        }

        Icon(
            painter = painterResource(id = R.drawable.ic_chevron),
            contentDescription = "",
            tint = colorResource(id = R.color.neutral_9)
        )
    }
}

/**
 * Fixed strip of four card brand tiles in the order Arca, Mastercard, Visa, Amex. The shared
 * modifier clips each 54 × 36 dp tile to 6 dp corners before its white background, so the fill is
 * rounded; the inner padding is added per image.
 */
@Composable
fun SetCardIcons() {
    val modifier = Modifier.height(36.dp).width(54.dp).borderRadius(6).background(colorResource(R.color.white))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_arca),
            contentDescription = "",
            modifier = modifier.padding(horizontal = 11.dp, vertical = 2.dp)
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_mastercard),
            contentDescription = "",
            modifier = modifier.padding(horizontal = 11.dp, vertical = 2.dp)
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_visa_blue),
            contentDescription = "",
            modifier = modifier.padding(horizontal = 11.dp, vertical = 2.dp)
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_amex),
            contentDescription = "",
            modifier = modifier.padding(horizontal = 11.dp, vertical = 2.dp)
        )
    }
}

/**
 * Shadowed card showing an optional maker logo, the user name and one "key: value" line per
 * customer field. The whole card is clickable without a ripple, and onClick may be null.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SetCustomerInfoColumnInCmtpl(
    userName: String? = "",
    customerFields: HashMap<String, Any?>? = null,
    manucatureLogoUrlOrResId: Any? = null,
    onClick: (() -> Unit)? = {}
) {
    val interactionSource = remember { MutableInteractionSource() }
    val cardModifier = Modifier.fillMaxWidth()
            .shadow(elevation = 10.dp, shape = RoundedCornerShape(12.dp))
            .background(colorResource(R.color.table_bg)).borderRadius(
        12
    )
        .background(colorResource(R.color.table_bg))
        .border(1.dp, colorResource(R.color.table_stroke), RoundedCornerShape(12.dp))
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick?.invoke() }
        )
    Column(
        modifier = cardModifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A String is treated as a path appended to getImageBaseUrl(), and a Painter is drawn
            // directly. Any other non-null type draws nothing but still leaves the 8 dp gap after
            // it.
            manucatureLogoUrlOrResId?.let {
                val modifier_ = Modifier.size(18.dp)
                    .border(BorderStroke(1.dp, colorResource(R.color.neutral_9)))
                    .padding(1.dp)
                when (it) {
                    is String -> {
                        GlideImage(
                            model = getImageBaseUrl() + manucatureLogoUrlOrResId,
                            contentDescription = "",
                            modifier = modifier_
                        )
                    }

                    is Painter -> {
                        Image(
                            painter = it,
                            contentDescription = "",
                            modifier = modifier_
                        )
                    }
                    else -> {
                    }
                }

                Spacer(Modifier.width(8.dp))
            }
        }

        // A null name is hidden like an empty one. Removing plain spaces means a name of only
        // spaces is hidden, but tabs or other whitespace still count as text.
        if (userName != null && userName.replace(" ", "").isNotEmpty()) {
            Text(
                text = userName,
                style = textStyleWithColor(CustomTextStyles.text13Neutral2Weight600)
            )
            Spacer(Modifier.height(4.dp))
        }

        // Entries whose value is null are skipped. Lines follow HashMap iteration order, which is
        // not insertion order.
        customerFields?.let {
            it.forEach { entry ->
                entry.value?.let { value ->
                    Text(
                        text = "${entry.key}: $value",
                        style = textStyleWithColor(CustomTextStyles.text12Neutral4Weight500)
                    )
                    Spacer(Modifier.height(4.dp))
                }
            }
        }
    }
}

/**
 * Key–value row for a payment breakdown, optionally preceded by a divider. highlighted switches
 * both texts to the stronger styles.
 */
@Composable
fun SetTaxInfoRow(
    key: String,
    value: Any,
    highlighted: Boolean = false,
    withDivider: Boolean = true,
    noBottomPadding: Boolean = false,
    isMoney: Boolean = true
) {
    // Bottom padding is 10 dp unless noBottomPadding is set; top padding is 10 dp only when a
    // divider sits above the row.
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
        // A Double is formatted by getFormattedMoney with no suffix added here. With isMoney
        // false, the value's toString is shown untouched.
        val formattedMoney = if (isMoney) {
            if (value is Double) {
                getFormattedMoney(value)
            } else {
                // Non-double values are parsed and shown with the currency suffix
                getFormattedMoney(formatToDecimal(value.toString())) + " " + stringResource(R.string.amd_key)
            }
        } else {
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

/**
 * Builds the available-countries warning: the localized link text, underlined in the link colour
 * and tagged "click", is inserted where the marker sits in the message. When the marker is missing
 * from a translation, substringBefore and substringAfter each return the whole message.
 */
@Composable
fun ShowWarningRow(openWebViewActivity: () -> Unit) {
    val text = stringResource(R.string.available_countries_info_key)
    // The message contains a placeholder marking where the clickable link goes
    val textBefore = text.substringBefore("available_countries_info_link_key")
    val textAfter = text.substringAfter("available_countries_info_link_key")
    val annotatedText = buildAnnotatedString {
        append(textBefore)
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
    WarningRow(annotatedText = annotatedText, onClick = openWebViewActivity)
}

/**
 * Amount field paired with a currency chip. Typed text is filtered before it reaches
 * onValueChange. The chip calls onClick, and its look depends on whether the item's currency list
 * is empty.
 */
@Composable
fun TextFieldEnterMoney(value: String?,
                        maxAmount: Double,
                        onValueChange: (String) -> Unit,
                        item: BasePaymentItem?,
                        onClick: (() -> Unit)? = null,
                        enabled: Boolean = true,
                        placeholder: String? = ""
) {
    val focusManager = LocalFocusManager.current
    val isEmptyCurrencyList = item?.isEmptyCurrencyList()?: false
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(6)
            .background(colorResource(if (enabled) R.color.table_bg
                        else R.color.neutral_11))
            .border(
                0.5.dp,
                colorResource(if (enabled) R.color.table_stroke
                else R.color.neutral_10),
                RoundedCornerShape(6.dp)
            )
            .padding(end = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
      // An edit is forwarded only if it matches a signed decimal pattern ("-12.5", "12.", "." and
      // "" all do), its value is not above maxAmount, and it has at most 9 characters. Text that
      // does not parse, such as "" or "-", counts as 0.0. With maxAmount 500, "499.9" passes,
      // while "500.1" is dropped and the field keeps its previous value.
      TextField(value = value?: "", onValueChange = { text ->
          if(text.matches(Regex("-?\\d*[.]?\\d*"))){
              if( (text.toDoubleOrNull()?: 0.0) <= maxAmount && text.length < 10){
                  onValueChange.invoke(text)
              }
          }
      },
          enabled = enabled,
          modifier = Modifier
              .fillMaxHeight()
              .weight(1f)
          ,
          textStyle = CustomTextStyles.text17Neutral3Weight500.textStyleWithColor(),
          placeholder = {
              Text(
                  text = placeholder?: "",
                  style = CustomTextStyles.text14Neutral7.textStyleWithColor(),
              )
          },
          isError = false,
          keyboardOptions = KeyboardOptions(
              keyboardType = KeyboardType.Decimal,
              imeAction = ImeAction.Done
          ),
          keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
          colors = TextFieldDefaults.colors(
              focusedContainerColor = Color.Transparent,
              unfocusedContainerColor = Color.Transparent,
              disabledContainerColor = Color.Transparent,
              cursorColor = Color.Black,
              focusedIndicatorColor = Color.Transparent,
              unfocusedIndicatorColor = Color.Transparent,
              focusedLabelColor = Color.Transparent,
              disabledIndicatorColor = Color.Transparent)
      )
        // With an empty currency list, the chip is a grey filled pill with no chevron. Otherwise
        // it has a neutral_10 outline and a chevron rotated by 90 degrees.
        Row(modifier = Modifier
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null,
                onClick = { onClick?.invoke() }
            )
            .height(26.dp)
            .borderRadius(if (isEmptyCurrencyList) 5 else 2)
            .border(1.dp, if(isEmptyCurrencyList)Color.Transparent else colorResource(R.color.neutral_10))
            .background(if(isEmptyCurrencyList) colorResource(R.color.gray_background) else Color.Transparent)
            .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // chosedCurrency is shown as it is, or as nothing when the item or the currency is
            // null.
            Text(
                text = item?.chosedCurrency?: "",
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = (if(isEmptyCurrencyList) CustomTextStyles.text13Neutral7 else CustomTextStyles.text13Neutral4).textStyleWithColor()
            )
            if(!isEmptyCurrencyList) {
                Spacer(modifier = Modifier.width(5.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron),
                    contentDescription = "",
                    tint = colorResource(R.color.neutral_4),
                    modifier = Modifier
                        .offset(y = (-3).dp)
                        .rotate(90f)
                )
            }
        }

    }
}

/**
 * Numeric text field whose floating label can change with focus. labelText is remembered once from
 * the first hintText, so a later hintText shows only after the next focus change, and never while
 * focusedText is null.
 */
@Composable
fun TextFieldVerificationCode(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hintText: String,
    focusedText: String?
) {
    val labelText = remember { mutableStateOf(hintText) }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(4.dp))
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
                        labelText.value = if (focusState.isFocused) focusedText else hintText
                    }
                },
        )
    }
}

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

    // Maximum length by validation type: LESS allows one fewer than maxLengthOverride (10 gives
    // 9). The other listed types use maxLengthOverride as it is, NONE allows 99999 and any unknown
    // type allows 9999. A null override stays null in the branches that use it.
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
    // Card fields are capped at 16 characters, whatever the validation type.
    if (fieldType == FieldInputType.CARD.type) {
        maxLength = 16
    }

    // The pattern is chosen from the field and validation types and handed on together with the
    // length limit.
    val regex = getRegex(fieldType, validationType)

    val focusManager = LocalFocusManager.current


    // Leading slot: an icon wins over a prefix. Either one becomes clickable, with a borderless
    // ripple in labelColor, only when onLeadingIconClick is set.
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
                                indication = ripple(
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
                            indication = ripple(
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

    // The error slot exists only when errorText is given. It slides in from above and fades in
    // over 300 ms as isError becomes true, and leaves the same way.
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

    // Number and card fields get the number keyboard; bank account, numbers-with-line and phone
    // fields get the phone keyboard; email fields get the email keyboard; anything else gets plain
    // text.
    val keyboardType = when (fieldType) {
        FieldInputType.NUMBER.type, FieldInputType.CARD.type -> KeyboardType.Number
        FieldInputType.BANK_ACCOUNT.type,
        FieldInputType.NUMBERS_WITH_LINE.type,
        FieldInputType.PHONE.type
        -> KeyboardType.Phone
        FieldInputType.EMAIL.type -> KeyboardType.Email
        else -> KeyboardType.Text
    }
    val startPadding = if (hasStartPadding) padding else 0.dp
    val endPadding = if (hasEndPadding) padding else 0.dp
    // Next is offered when another field should take focus afterwards, Done otherwise; nextFocusId
    // is used here only to make this choice.
    val imeAction = if (nextFocusId == null) ImeAction.Done else ImeAction.Next
    // Zero-length fades make isVisible show or hide the field at once while still going through
    // AnimatedVisibility.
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

/**
 * Image in a 30 dp frame with the given colour behind it. Taps call onClick when it is set, with
 * no ripple.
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
 * Same frame as ClickableIcon, but the image is loaded from url through Glide and tinted with
 * static_1.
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
 * One-line, full-width text cut with an ellipsis, drawn in neutral_7 when active and neutral_6
 * otherwise.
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
 * Material TextField that filters each edit, optionally upper-cases it and shows a clickable
 * trailing icon. The top and bottom corner radii are set separately. A single-line field that is
 * not visible keeps its 56 dp height and is only drawn transparent; multi-line fields ignore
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
            // upperCase = null is treated like true: only an explicit false keeps the text's case.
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
        // A non-empty prefix wins over card grouping, so a card field that also has a prefix is
        // shown without CardTransformation.
        !prefix.isNullOrEmpty() -> PrefixTransformation(prefix)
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

/**
 * Clips to rounded corners of the given radius in dp. Only drawing that comes after it in the
 * chain is clipped, so it must precede background for the fill to be rounded.
 */
fun Modifier.borderRadius(radius:Int):Modifier{
    return clip(RoundedCornerShape(radius.dp))
}

/**
 * Replaces the first changeableKey in text with textAfterClickable drawn in changeableStyle, and
 * draws the surrounding parts in defaultStyle. Only font size, weight and colour are copied from
 * each style. For example, "Found search_text results" with "cafe" gives "Found " + "cafe" + "
 * results".
 */
@Suppress("NAME_SHADOWING")
fun buildAnnotatedString(
    defaultStyle: TextStyle,
    text:String,
    textAfterClickable: String,
    changeableStyle: TextStyle,
    changeableKey: String = "search_text"
): AnnotatedString {
    // text should contain changeableKey; when it does not, substringBefore and substringAfter each
    // return all of text.
    val startText = text.substringBefore(changeableKey)
    val endText = text.substringAfter(changeableKey)

    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontSize = defaultStyle.fontSize,
                fontWeight = defaultStyle.fontWeight,
                color = defaultStyle.color
            )
        ){
            append(startText)
        }

        withStyle(
            style = SpanStyle(
                fontSize = changeableStyle.fontSize,
                fontWeight = changeableStyle.fontWeight,
                color = changeableStyle.color
            )
        ){
            append(textAfterClickable)
        }

        withStyle(
            style = SpanStyle(
                fontSize = defaultStyle.fontSize,
                fontWeight = defaultStyle.fontWeight,
                color = defaultStyle.color
            )
        ){
            append(endText)
        }
    }

}

/**
 * Plain-text counterpart without styling: swaps the first "%s" for textAfterClickable, so "Pay %s
 * now" with "100" gives "Pay 100 now". Any later "%s" stays in the result.
 */
@Suppress("NAME_SHADOWING")
fun buildChangeableString(
    text: String,
    textAfterClickable: String
): AnnotatedString {
    val startText = text.substringBefore("%s")
    val endText = text.substringAfter("%s")

    return buildAnnotatedString {
        append(startText)
        append(textAfterClickable)
        append(endText)
    }
}

/**
 * composed lets the modifier call colorResource, which needs a composition. The result is full
 * width with a 0.5 dp neutral_8 border and 13 dp corners, and the given padding inside the border.
 */
fun Modifier.columnWithBorder(
    verticalPadding: Dp,
    horizontalPadding: Dp
): Modifier = composed {
    fillMaxWidth()
        .border(
            0.5.dp,
            colorResource(id = R.color.neutral_8),
            RoundedCornerShape(13.dp)
        )
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
}

/**
 * Warning box with an info icon and a clickable annotated text, a plain clickable label, or both.
 * The background is the warning colour at 3 % alpha. In the annotated text only taps on a "click"
 * span call onClick, while any tap on the label does.
 */
@Composable
fun WarningRow(
    modifier: Modifier = Modifier,
    label: String? = null,
    annotatedText: AnnotatedString?=null,
    onClick: () -> Unit = {},
    borderWidth: Dp = 0.5.dp,
    shape: Shape = RoundedCornerShape(4.dp)
){
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(borderWidth, color = colorResource(id = R.color.warning), shape)
            .background(colorResource(id = R.color.warning).copy(alpha = 0.03f))
            .clip(shape)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info_tiny),
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            tint = colorResource(id = R.color.warning)
        )
        Spacer(modifier = Modifier.width(8.dp))

        annotatedText?.let {
            val textStyle = textStyleWithColor(
                textStyle = CustomTextStyles.text12Neutral5,

            )
            ClickableText(
                text = it,
                modifier = Modifier.weight(1f),
                style = textStyle,
                onClick = {offSet->
                    // Only taps on a span annotated with the "click" tag trigger the callback
                    it.getStringAnnotations(
                        tag = "click",
                        start = offSet,
                        end = offSet
                    )
                        .firstOrNull()?.let {
                            onClick()
                        }
                }
            )
        }
        label?.let {
            Text(
                text = label,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick,
                    ),
                style = textStyleWithColor(textStyle = CustomTextStyles.text12Neutral5)
            )
        }

    }
}

/**
 * Draws a dashed outline along shape on top of the content. Rectangle and rounded outlines are
 * rebuilt as paths, and a generic outline's path is used directly. At density 2, the defaults give
 * a 3 px stroke with 8 px dashes and 8 px gaps.
 */
fun Modifier.dashedBorder(
    color: Color,
    shape: Shape,
    strokeWidth: Dp = 1.5.dp,
    dashWidth: Dp = 4.dp,
    gapWidth: Dp = 4.dp,
    cap: StrokeCap = StrokeCap.Square
) = drawWithContent {
    // The content is drawn first, so the border sits over it.
    drawContent()
    val stroke = strokeWidth.toPx()
    val dash = dashWidth.toPx()
    val gap = gapWidth.toPx()
    val outline = shape.createOutline(size, layoutDirection, this)
    val path = when (outline) {
        is Outline.Rectangle -> Path().apply {
            addRect(outline.rect)
        }
        is Outline.Rounded -> Path().apply {
            addRoundRect(outline.roundRect)
        }
        is Outline.Generic -> outline.path
    }
    // The stroke is centred on the outline, so half of its width falls outside the shape's bounds.
    drawPath(
        path = path,
        color = color,
        style = Stroke(
            width = stroke,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, gap)),
            cap = cap
        ),
    )
}

// Draws the content, then a dashed stroke along the outline of the given shape.
internal fun ContentDrawScope.dashedBorderDrawScope(
    shape: Shape,
    width: Dp,
    dashLength: Dp,
    gapLength: Dp,
    cap: StrokeCap,
    color: Color
) {
    val outline = shape.createOutline(size, layoutDirection, this)
    // addOutline handles all three outline kinds in one call, the same path dashedBorder builds
    // with its when.
    val path = Path().apply { addOutline(outline) }
    val strokeWidth = width.toPx()
    val stroke =
        Stroke(
            width = strokeWidth,
            cap = cap,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(
                    dashLength.toPx(),
                    gapLength.toPx()
                )
            )
        )
    drawContent()
    drawPath(path, color, style = stroke)
}

/**
 * Maps a card type code to an icon drawable and the colour of its tile, looking up null as 0. Visa
 * uses a dedicated white icon on visa_blue, and the other known brands use their enum iconRes.
 * UNDEFINED gives null, so OutgoingAccountView draws no icon for it.
 */
internal fun getAttachCardIcon(cardType: Int?): Pair<Int, Int>? {
    val type = CardTypeEnum.getCardType(cardType ?: 0)
    return when (type) {
        CardTypeEnum.CARD_TYPE_VISA -> Pair(
            R.drawable.ic_visa_withe,
            R.color.visa_blue
        )
        CardTypeEnum.CARD_TYPE_MASTER_CARD -> Pair(
            type.iconRes,
            R.color.static_2
        )
        CardTypeEnum.CARD_TYPE_AMEX -> Pair(
            type.iconRes,
            R.color.neutral_11
        )
        CardTypeEnum.CARD_TYPE_ARCA -> Pair(
            type.iconRes,
            R.color.neutral_11
        )
        CardTypeEnum.UNDEFINED -> null
    }
}

/**
 * Error colour for invalid cards, warning colour for unverified ones, and Unspecified for verified
 * ones, so a Text falls back to its style's colour.
 */
@Composable
fun getAttachCardStatusColor(statusId: Int?): Color {
    return when (BankCardStatusEnum.getFromId(statusId)) {
        BankCardStatusEnum.INVALID -> colorResource(id = R.color.error)
        BankCardStatusEnum.NOT_VERIFIED -> colorResource(id = R.color.warning)
        BankCardStatusEnum.VERIFIED -> Color.Unspecified
    }
}

/**
 * Returns an empty string when balance is null or empty. Otherwise it joins balance and currency
 * with a space, as in "1500 AMD", or "1500 " when currency is null.
 */
internal fun getBalance(paymentSource: PaymentSource?): String {
    if (paymentSource?.balance.isNullOrEmpty()) {
        return ""
    }
    return "${paymentSource?.balance} ${paymentSource?.currency ?: ""}"
}

/**
 * Non-card sources get neutral_4. Invalid cards get the error colour and unverified ones the
 * warning colour. A verified card gets neutral_4 only under the same allowed, signed and status-0
 * condition that shows its balance, and Unspecified otherwise.
 */
@Composable
fun getCardStatusTextColor(source: PaymentSource?): Color {
    if (source?.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
        when (BankCardStatusEnum.getFromId(source.cardVerificationType)) {
            BankCardStatusEnum.INVALID -> return colorResource(id = R.color.error)
            BankCardStatusEnum.NOT_VERIFIED -> return colorResource(id = R.color.warning)
            BankCardStatusEnum.VERIFIED -> {
                if (source.isBalanceAllowed == true && source.isSigned == true && source.status == 0) {
                    return colorResource(id = R.color.neutral_4)
                }
                return Color.Unspecified
            }
        }
    }
    return colorResource(id = R.color.neutral_4)
}

/**
 * Masked card line: four dots, the last four characters of cardId, a bullet and expiryDate as
 * stored. For cardId "4000123412341234" the visible digits are "1234".
 */
internal fun getFormattedCardData(paymentSource: PaymentSource?): String {
    val cardId: String? = if (paymentSource?.cardId != null) {
        paymentSource.cardId?.substring(
            (paymentSource.cardId?.length ?: 4) - 4,
            paymentSource.cardId?.length ?: 0
        )
    } else null
    return ".... $cardId \u2022 ${paymentSource?.expiryDate}"
}

/**
 * Wallet and bank sources show accountNumber. Attached cards and every other known type show the
 * masked card line. An unknown type, including a null source, gives null, and the caller shows
 * that as empty text.
 */
@Composable
fun getPaymentSourceAccount(source: PaymentSource?): String? {
    return when (PaymentSourceEnum.getFromId(source?.accountType)) {
        PaymentSourceEnum.ID_BANK_ACCOUNT,
        PaymentSourceEnum.IDRAM_WALLET,
        -> source?.accountNumber
        PaymentSourceEnum.ATTACHED_CARD -> getFormattedCardData(source)
        null -> null
        // other source types are shown as card data as well
        else -> getFormattedCardData(source)
    }
}

/**
 * Wallet and bank sources get fixed icons on their brand colours. Attached cards defer to
 * getAttachCardIcon by cardType. Anything else gets null, so no icon is drawn.
 */
internal fun getPaymentSourceIcon(paymentSource: PaymentSource?): Pair<Int, Int>? {
    return when (PaymentSourceEnum.getFromId(paymentSource?.accountType)) {
        PaymentSourceEnum.IDRAM_WALLET -> Pair(
            R.drawable.ic_idram_icon,
            R.color.primary_accent_1
        )
        PaymentSourceEnum.ID_BANK_ACCOUNT -> Pair(
            R.drawable.ic_idbank_icon,
            R.color.static_3
        )
        PaymentSourceEnum.ATTACHED_CARD ->
            getAttachCardIcon(paymentSource?.cardType)
        else -> null
    }
}

/**
 * The first value is the height and the second the width, the order in which OutgoingAccountView
 * applies them.
 */
internal fun getPaymentSourceIconSize(accountType: Int?): Pair<Dp, Dp> {
    return when (PaymentSourceEnum.getFromId(accountType)) {
        PaymentSourceEnum.IDRAM_WALLET,
        PaymentSourceEnum.ID_BANK_ACCOUNT,
        -> Pair(38.dp, 38.dp)
        else -> Pair(38.dp, 60.dp)
    }
}

/**
 * Only Amex and Arca card types return true; OutgoingAccountView gives those icons a thin outline.
 */
internal fun needToAddStroke(cardType: Int): Boolean {
    return when (CardTypeEnum.getCardType(cardType)) {
        CardTypeEnum.CARD_TYPE_AMEX -> true
        CardTypeEnum.CARD_TYPE_ARCA -> true
        else -> false
    }
}
