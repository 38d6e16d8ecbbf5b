/*
 * Builds the final order-card screen in Jetpack Compose. It shows a summary of the chosen card,
 * currency, handoff details and fee, a fee-payment section when the fee is positive, two consent
 * checkboxes with linked text, and a sign button. DeliveryDetailsItem draws the key/value rows of
 * the summary. FillCardDataView is a card-entry form that formats the card number and asks
 * FromBankCardViewModel for the bank name. FinalizationView keeps the checkbox and tab states and
 * passes the same MutableState holders to submitCardOrder, so the submit step reads their values
 * at click time.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import am.idram.library.payment_screen.compose.composeUtil.AmexCardTransformation
import am.idram.library.payment_screen.compose.composeUtil.CardTransformation
import am.idram.library.payment_screen.compose.composeUtil.DateTransformation
import am.idram.library.payment_screen.data.CardTypeEnum
import am.idram.library.payment_screen.viewmodel.FromBankCardViewModel
import am.idram.library.util.borderRadius
import am.idram.library.util.onClick
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import am.idram.library.banking_new.compose.SettingsToolbar
import am.idram.library.banking_new.compose.StepProgressBar
import am.idram.library.banking_new.data.orerNewCard.OrderBankCardTypeModelNew
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryOption
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.LabelValueInfoColumn
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.service_new.data.OrderBankCardModelNew
import am.idram.library.util.CustomCheckBox
import am.idram.library.util.SetLoadingView
import am.idram.library.util.adaptiveBottomPaddingModifier
import am.idram.library.util.formattedDateType
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getIdramString
import am.idram.library.util.offsetShadow
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import org.koin.androidx.compose.koinViewModel

/**
 * Draws one key/value row on the table background. The corner flags let rows stack into one block:
 * the upper row uses topRounded=true, bottomRounded=false and showDivider=true, and the lower row
 * uses topRounded=false. The key has weight 0.8 and the value weight 1, so after padding the key
 * gets 0.8/1.8 (about 44%) of the width and the value about 56%. The value is end-aligned and cut
 * with an ellipsis after maxLines lines.
 */
@Composable
fun DeliveryDetailsItem(
    modifier: Modifier = Modifier,
    key: String,
    value: String,
    topRounded: Boolean = true,
    bottomRounded: Boolean = true,
    showDivider: Boolean = false,
    @ColorRes valueColor: Int = R.color.neutral_3,
    maxLines: Int = 1
) {
    // An 8dp radius when this edge is the outer edge of a block; 0dp leaves the edge square so it
    // meets the neighbouring row without a gap.
    val topRoundedRate = if (topRounded) 8.dp else 0.dp
    val bottomRoundedRate = if (bottomRounded) 8.dp else 0.dp
    // The row and the divider share this color, so the divider's 16dp start inset is filled with
    // table color and not with the screen behind it.
    val backgroundColor = R.color.table_bg
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = backgroundColor),
                shape = RoundedCornerShape(
                    topStart = topRoundedRate,
                    topEnd = topRoundedRate,
                    bottomStart = bottomRoundedRate,
                    bottomEnd = bottomRoundedRate
                )
            )
            .padding(
                horizontal = 16.dp,
                vertical = 17.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The key text takes the smaller weighted share and keeps its style's default wrapping.
        // Only the value text is limited by maxLines.
        Text(
            text = key,
            modifier = Modifier.weight(0.8f),
            style = CustomTextStyles.text14Neutral4.textStyleWithColor()
        )
        // The value's color comes from the caller, as with the fee row, which passes a warning
        // color when a fee exists and a success color when it does not.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = colorResource(id = valueColor),
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.End,
            maxLines = maxLines,
            style = CustomTextStyles.text17Neutral3Weight700.textStyleWithColor()
        )
    }
    // Drawn below the Row rather than inside it, so the line sits between two stacked rows. Its
    // background spans the full width, and the padding then insets only the line by 16dp.
    if (showDivider)
        Divider(
            modifier = Modifier
                .background(color = colorResource(id = backgroundColor))
                .padding(start = 16.dp),
            thickness = 0.5.dp,
            color = colorResource(id = R.color.neutral_9)
        )
}

/**
 * Card-shaped form with fields for number, expiry, security code and holder, plus a camera button
 * that calls openCardReader. The number is held in cNumber and reformatted on each edit. Once six
 * or more digits are present, the bank name is requested from fromBankCardViewModel. The header
 * then shows the card-type icon and bank name from cardInfoLiveData. The pair of limits (digit
 * count, code length) is recomputed from cNumber on every composition, so the number field, the
 * CVC field and the placeholders follow the current prefix.
 */
@Composable
fun FillCardDataView(
    modifier: Modifier = Modifier,
    fromBankCardViewModel: FromBankCardViewModel,
    cardNumber: String?,
    openCardReader: () -> Unit,
) {
    // Holds null until the view model posts card info, so the header's bank-name branches stay
    // hidden until then.
    val cardInfo by fromBankCardViewModel.cardInfoLiveData.observeAsState()
    val cardType = CardTypeEnum.fromString(cardInfo?.card?.cardType)
    // The pattern matches one or more digits or spaces. With matches() it checks the whole expiry
    // or CVC text. With replace() on a digits-only string it matches the whole string once, so "$0
    // " appends a single trailing space, for example "1234" becomes "1234 ".
    val regex = Regex("[\\d ]+")
    // Kept with plain remember, while expiry, CVC and holder use rememberSaveable. Only those
    // three survive activity recreation, and the number is restored from cardNumber through the
    // LaunchedEffect below.
    var cNumber by remember { mutableStateOf("") }
    var expiryDate by rememberSaveable { mutableStateOf("") }
    var cvc by rememberSaveable { mutableStateOf("") }
    var cardHolder by rememberSaveable { mutableStateOf("") }
    // Written by the number field's onKeyEvent and read by its onValueChange. A key event arrives
    // before the value change it causes, so the flag tells the change handler whether the edit
    // came from Backspace.
    var screenKeyIsBackspace by remember { mutableStateOf(false) }
    // first: number of digits, second: length of the security code
    val pair = if (cNumber.startsWith("3")) Pair(15, 4) else Pair(16, 3)
    // Diagonal two-color fill for the card face, running from (50, 0) to (0, 200) in pixels, so
    // the fill is the same on every screen density.
    val gradient = Brush.linearGradient(
        colors = listOf(
            colorResource(id = R.color.static_6),
            colorResource(id = R.color.static_7),
        ),
        start = Offset(50f, 0f),
        end = Offset(0f, 200f),
    )

    // Keyed on cardNumber, so it runs on first composition and again each time the caller passes a
    // new number, for example after a scan. It overwrites whatever was typed, with null becoming
    // "", and asks for the bank name using the first six digits with spaces removed. For example,
    // "4111 1111 1111 1111" sends "411111".
    LaunchedEffect(cardNumber) {
        cNumber = cardNumber ?: ""
        fromBankCardViewModel.getBankNameByCard(cNumber.replace(" ", "").take(6))
    }
    // CARD LAYOUT //
    Column(
        modifier = modifier
            .borderRadius(8)
            .background(gradient)
            .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header row shows the brand icon and bank name when they are known, or else a strip
        // of brand icons. The weighted spacer pushes the camera button to the far end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A resource id of 0 is treated as "no icon for this card type". The icon is also
            // hidden while the number is empty, so clearing the field brings back the brand strip.
            val iconRes = cardType.iconRes
            if (iconRes != 0 && cNumber.isNotEmpty()) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    tint = colorResource(id = R.color.static_1)
                )
                // Besides drawing the name, this copies it into fromBankCardViewModel.bankName on
                // every composition that shows it. The view model then holds the same name the
                // header displays.
                cardInfo?.card?.bank?.name?.let {
                    Spacer(modifier = Modifier.width(28.dp))
                    Text(
                        text = it,
                        style = textStyleWithColor(CustomTextStyles.text13Static1Weight400)
                    )
                    fromBankCardViewModel.bankName = it
                }
            } else if (cardInfo?.card?.bank?.name != null && cNumber.isNotEmpty()) {
                Spacer(modifier = Modifier.width(28.dp))
                cardInfo?.card?.bank?.name?.let {
                    Text(
                        text = it,
                        style = textStyleWithColor(CustomTextStyles.text13Static1Weight400)
                    )
                    fromBankCardViewModel.bankName = it
                }
            } else {
                // Used when the number is empty or nothing is known about it yet. The four brand
                // icons are drawn side by side with no spacing.
                SetFillCardCTypeIcons(
                    listOf(
                        painterResource(id = R.drawable.ic_arca),
                        painterResource(id = R.drawable.ic_mastercard_credit_card),
                        painterResource(id = R.drawable.ic_visa_blue),
                        painterResource(id = R.drawable.ic_amex),
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The clip, background and padding order gives a 36dp circle with a 20dp icon area (36
            // minus 2×8). A tap hands control to the caller through openCardReader, and that
            // callback can later feed a new cardNumber back into the LaunchedEffect above.
            Icon(
                painter = painterResource(id = R.drawable.ic_photo_camera),
                contentDescription = "",
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.static_5))
                    .padding(8.dp)
                    .onClick(openCardReader),
                tint = colorResource(id = R.color.static_1)
            )
        }
        // The number field, the two dividers and the later fields use negative offsets. Offsets
        // move drawing only, not layout, so each element keeps its measured slot while appearing
        // pulled up over the previous one.
        Spacer(modifier = Modifier.height(34.dp))
        // In onValueChange, at most pair.first + pair.second characters are kept, always 19 for
        // either pair, and only digits survive. A single typed character adds a space: at index
        // pair.first once the digit count passes it, otherwise one trailing space. For example,
        // typing "1" stores "1 ", then typing "2" sends "1 2", which is stored as "12 ". Edits
        // that fail every branch are dropped, so cNumber and the displayed text stay as they were.
        // The display uses the Amex transformation whenever the stored number starts with "3".
        TextField(
            value = cNumber.uppercase(),
            onValueChange = { newValue ->
                val newTextFiltered =
                    newValue.take(pair.first + pair.second).filter { newChar ->
                        newChar in '0'..'9'
                    }
                val newText = if (cNumber.length + 1 == newValue.length && newValue != " " && newValue.length < pair.first + pair.second) {
                    // Example for the 16/3 pair: with "16 digits + space" stored (17 chars),
                    // typing a 17th digit gives 17 filtered digits, and a space is inserted at
                    // index 16, producing "16 digits, space, digit".
                    if (newTextFiltered.length > pair.first) {
                        newTextFiltered.replaceRange(
                            pair.first,
                            pair.first,
                            " "
                        )
                    } else {
                        newTextFiltered.replace(
                            regex,
                            "$0 "
                        )
                    }
                } else newTextFiltered

                if (screenKeyIsBackspace && newValue == " ") {
                    // A Backspace edit that leaves a single space stores that space and clears
                    // bankName. The stored value is only one character long, so no bank lookup is
                    // made here.
                    cNumber = newValue
                    if (cNumber.length >= 6)
                        fromBankCardViewModel.getBankNameByCard(newTextFiltered)
                    else fromBankCardViewModel.bankName = null
                } else if ((newValue.trim()
                        .replace(" ".toRegex(), "").toLongOrNull() != null
                            || newValue == " ")
                    && newValue[newValue.length - 1].digitToIntOrNull() != null && newValue !in "a".."z"
                    && (!screenKeyIsBackspace || newValue == " " || newValue.length < cNumber.length) && newValue.length <= pair.first
                    + pair.second + (
                            pair.second - 1
                            )
                ) {
                    // Accepted edits: all non-space characters must parse as a Long, the last
                    // character must be a digit, and the value must not fall in the string range
                    // "a".."z". While the Backspace flag is set, the value must also be shorter
                    // than the stored one. The length must be at most 19 + (pair.second − 1): 21
                    // for the 16/3 pair and 22 for the 15/4 pair. toLongOrNull gives null above
                    // Long.MAX_VALUE, so a 19-digit value beginning with 93 or higher fails here.
                    // With six or more digits, the lookup receives every filtered digit, not just
                    // the first six.
                    if (newText.replace(" ".toRegex(), "").length >= 6) {
                        cNumber = newText
                        fromBankCardViewModel.getBankNameByCard(newTextFiltered)
                    } else {
                        cNumber = newText
                        fromBankCardViewModel.bankName = null
                    }
                } else if (screenKeyIsBackspace && newValue == "") {
                    fromBankCardViewModel.bankName = null
                    cNumber = ""
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .offset(x = (-16).dp, y = (-10).dp)
                .onKeyEvent {
                    // The flag is sticky. It stays true after Backspace until another key event
                    // arrives. While it is set, the accept branch in onValueChange rejects
                    // ordinary edits other than deletions. A blank number always clears it. Backspace is reported as
                    // handled, and other keys fall through.
                    if (cNumber.isBlank()) {
                        screenKeyIsBackspace = false
                        return@onKeyEvent false
                    } else {
                        if (it.key == Key.Backspace) {
                            screenKeyIsBackspace = true
                        } else {
                            screenKeyIsBackspace = false
                            return@onKeyEvent false
                        }
                        return@onKeyEvent true
                    }
                },

            singleLine = true,
            maxLines = 1,
            textStyle = textStyleWithColor(CustomTextStyles.text18Static1Weight700),
            placeholder = { Text(text = "0000 0000 0000 0000") },
            visualTransformation = if (pair.first == 15) AmexCardTransformation() else CardTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
        )
        // The underline for the number field, lifted 20dp to sit under the field's text, which is
        // itself drawn 10dp higher than its slot.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-20).dp),
            color = colorResource(id = R.color.static_1)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // One row holds the expiry label, the expiry field, the security-code label and the
        // security-code field. Each field sits in its own Column with an underline drawn beneath
        // it.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.valid_thru_key),
                color = colorResource(id = R.color.static_1).copy(alpha = 0.7f),
                style = textStyleWithColor(CustomTextStyles.text11Static1Weight400)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Stores raw input of at most four characters made of digits or spaces, such as
                // "1226", and DateTransformation handles how it is displayed. A fifth character or
                // a letter is ignored, and the field keeps its previous text.
                TextField(
                    value = expiryDate,
                    onValueChange = { newValue ->
                        if (newValue.length <= 4 && (newValue.isEmpty() || newValue.matches(regex))) {
                            expiryDate = newValue
                        }
                    },
                    modifier = Modifier
                        .offset(y = (-21).dp)
                        .width(150.dp),
                    singleLine = true,
                    maxLines = 1,
                    textStyle = textStyleWithColor(CustomTextStyles.text16Static1Weight700),
                    placeholder = { Text(text = "MM/YY") },
                    visualTransformation = DateTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
                // An 85dp underline, moved 16dp right to line up with the text inside the field
                // rather than the field's edge, and 30dp up.
                Divider(
                    modifier = Modifier
                        .width(85.dp)
                        .offset(x = 16.dp, y = (-30).dp),
                    color = colorResource(id = R.color.static_1)
                )
            }
            Text(
                text = stringResource(id = R.string.cvc_cvv_key),
                color = colorResource(id = R.color.static_1).copy(alpha = 0.7f),
                style = textStyleWithColor(CustomTextStyles.text11Static1Weight400)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A new code is kept only if it has at most pair.second characters of digits or
                // spaces. Otherwise the previous code stays. For a number not starting with "3",
                // "123" is kept and "1234" is rejected. For a number starting with "3", four
                // digits are allowed. A code already stored is not shortened when the limit later
                // drops from 4 to 3. The placeholder shows as many stars as the current limit.
                TextField(
                    value = cvc,
                    onValueChange = { newValue ->
                        cvc =
                            if (newValue.length < pair.second + 1 && (newValue.isEmpty() || newValue.matches(regex))
                                && newValue.replace(" ", "").length <= pair.second
                            ) {
                                newValue
                            } else cvc
                    },
                    modifier = Modifier
                        .offset(y = (-21).dp),
                    singleLine = true,
                    maxLines = 1,
                    textStyle = textStyleWithColor(CustomTextStyles.text16Static1Weight700),
                    placeholder = { Text(text = "*".repeat(pair.second)) },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
                // A 60dp underline with 12dp end padding, so the visible line is 48dp. Like the
                // expiry line, it is shifted right and up.
                Divider(
                    modifier = Modifier
                        .width(60.dp)
                        .offset(x = 16.dp, y = (-30).dp)
                        .padding(end = 12.dp),
                    color = colorResource(id = R.color.static_1)
                )
            }
        }
        // The holder name is stored as typed, with no filtering or length limit.
        TextField(
            value = cardHolder,
            onValueChange = { newValue ->
                cardHolder = newValue
            },
            modifier = Modifier
                .fillMaxWidth()
                .offset(x = (-16).dp, y = (-18).dp),
            singleLine = true,
            maxLines = 1,
            textStyle = textStyleWithColor(CustomTextStyles.text16Static1Weight700),
            placeholder = { Text(text = stringResource(id = R.string.card_holder_key)) },
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
        // The last underline is pulled up 24dp to match the holder field's upward shift.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-24).dp),
            color = colorResource(id = R.color.static_1)
        )
    }
}

/**
 * Draws each painter as an Icon in list order, with no spacing and no explicit tint. Icon then
 * uses the current content color for every brand mark.
 */
@Composable
private fun SetFillCardCTypeIcons(list: List<Painter>) {
    list.forEach { iconPainter ->
        Icon(
            painter = iconPainter,
            contentDescription = ""
        )
    }
}

/**
 * The final ordering step (step 9 of the progress bar). It reads "corporation", "deliveryBranch",
 * "deliveryDate" and "deliveryAddress" from deliveryInfoMap, shows fee details, and shows a
 * payment-source choice only when feeAmount is above zero. The sign button sends the view models,
 * the callback, the fee and the three remembered states to submitCardOrder. A loader overlay
 * follows orderCardViewModel.loaderState.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FinalizationView(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onClose: () -> Unit,
    feeAmount: Double,
    bankCard: OrderBankCardModelNew?,
    isHandoffDone: Boolean,
    bankCardType: OrderBankCardTypeModelNew?,
    deliveryInfoMap: HashMap<String, Any>,
    orderCardViewModel: OrderCardViewModel,
    onButtonClick: (isFirstTime: Boolean, isDoubleAuth: Boolean, deliverInfoMap: HashMap<String, String>) -> Unit,
    openWebView: (url: String) -> Unit,
    source: PaymentSource?,
    getPaymentSource: () -> Unit,
) {
    // This one instance is passed both to FromCardPayment and to submitCardOrder, so card data
    // entered in the second tab is what the submit step sees.
    val fromBankCardViewModel: FromBankCardViewModel = koinViewModel()

    val loaderState = orderCardViewModel.loaderState.observeAsState()
    // Zero or negative fees count as free. That gives success colors, the free-service text and no
    // payment tabs.
    val hasFee = feeAmount > 0

    // LaunchedEffect(Unit) runs once when the screen enters composition. If feeAmount changes
    // afterwards, the view model keeps the first hasFee while the UI follows the new value.
    LaunchedEffect(Unit){
        orderCardViewModel.hasFee = hasFee
    }

    // Both consent flags start unchecked and use plain remember, so they reset if the screen is
    // recreated. The MutableState objects themselves are passed to submitCardOrder.
    val isCheckedFee = remember {
        mutableStateOf(false)
    }

    val isCheckedDataProcess = remember {
        mutableStateOf(false)
    }

    // A missing "corporation" entry becomes "" before the lookup. Every later branch treats any
    // result other than DELIVERY or BRANCH_DELIVERY, null included, as the third handoff method.
    val deliveryOption = deliveryInfoMap["corporation"]?.toString().orEmpty()
        .let { OrderCardDeliveryOption.getByOptionCode(it) }

    // The first currency marked selected. If none is marked, the currency row shows an empty
    // value.
    val cardCurrency = bankCardType?.currencyList?.firstOrNull { it.isSelected }

    val configuration = LocalConfiguration.current
    val boxWidth = configuration.screenWidthDp.dp
    val boxHeight = (boxWidth * 205) / 325

    // Uses the image of the selected color variant, falling back to the card type's own image.
    // Because remember has no key, the URL is fixed on first composition and does not follow later
    // changes to bankCardType.
    val imageUrl = remember {
        mutableStateOf(bankCardType?.let { cardType ->
            cardType.orderBankCardColorModelList?.firstOrNull { color -> color.isSelected }?.imageUrl
                ?: cardType.imageUrl
        })
    }

    // The payment section opens on the first tab. The selection lives in this composable and is
    // passed to submitCardOrder with the checkboxes.
    val selectedTabFee = remember {
        mutableStateOf(SelectorButtonType.FIRST_POSITION)
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The toolbar stays fixed on the static_2 background. The scrolling column below it draws
        // the main sheet.
        Column(
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingsToolbar(stringResource(R.string.order_card_title_key), onBack, onClose, true)

            // The clip and background come after verticalScroll, so they apply to the scrolled
            // content. The rounded top corners therefore move up with the content instead of
            // staying pinned under the toolbar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(colorResource(R.color.main_background))
                    .adaptiveBottomPaddingModifier()
            ) {
                Spacer(modifier = Modifier.height(22.dp))
                // noBranches mirrors isHandoffDone, the same flag that hides the handoff section
                // below.
                StepProgressBar(noBranches = isHandoffDone, currentStep = 9)

                Spacer(modifier = Modifier.height(16.dp))

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.summ_up_key),
                        style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Shadow, then a fixed aspect ratio on the full width, then a 12dp rounded
                    // clip, 14dp side padding, and a 4.4dp border in the sheet color. The final
                    // 4.4dp padding keeps the image inside that border. FillBounds stretches the
                    // image to the box, so its own proportions are not kept.
                    GlideImage(
                        model = imageUrl.value,
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .offsetShadow(
                                color = colorResource(id = R.color.inner_shadow_color),
                                offsetY = 6.dp,
                                blurRadius = 15.dp,
                                topLeft = 16.dp,
                                topRight = 16.dp,
                                bottomRight = 16.dp,
                                bottomLeft = 16.dp
                            )
                            .aspectRatio(1.6685715f)
                            .borderRadius(12)
                            .padding(horizontal = 14.dp)
                            .border(
                                width = 4.4f.dp,
                                color = colorResource(id = R.color.main_background),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(4.4f.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // A missing card type shows an empty, centered line rather than hiding the
                    // text.
                    Text(
                        text = bankCardType?.bankCardTypeName.orEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                        style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor(),
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // Used alone, with both corners rounded by default, so it forms a one-row
                    // block.
                    DeliveryDetailsItem(
                        key = stringResource(R.string.card_currency_key),
                        value = cardCurrency?.currency.orEmpty()
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // The handoff details appear only while handoff is not yet done, which matches
                    // the noBranches flag of the progress bar.
                    if (isHandoffDone.not()) {
                        Text(
                            text = stringResource(R.string.handoffdetails_key),
                            style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        // The method string follows the option: DELIVERY and BRANCH_DELIVERY have
                        // their own strings, and every other option, null included, falls to the
                        // third pickup string.
                        LabelValueInfoColumn(
                            label = stringResource(R.string.handoff_method_key),
                            value = stringResource(
                                when (deliveryOption) {
                                    OrderCardDeliveryOption.DELIVERY ->
                                        R.string.delivery_key

                                    OrderCardDeliveryOption.BRANCH_DELIVERY ->
                                        R.string.pickup_at_idbank_key

                                    else ->
                                        R.string.pickup_at_haypost_key
                                }
                            )
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        // Each detail row appears only when its map entry exists. A branch pickup
                        // with no "deliveryBranch" entry shows no branch row.
                        if (deliveryOption == OrderCardDeliveryOption.BRANCH_DELIVERY) {
                            deliveryInfoMap["deliveryBranch"]?.let { branch ->
                                LabelValueInfoColumn(
                                    label = stringResource(R.string.branch_key),
                                    value = branch.toString(),
                                    isLast = false,
                                    showDivider = true
                                )
                            }
                        } else if (deliveryOption == OrderCardDeliveryOption.DELIVERY) {
                            // When "deliveryDate" is present, two rows form one block. The date
                            // row has rounded top corners and a divider, and the time row, always
                            // the fixed window "09:30 - 22:00", has rounded bottom corners.
                            // formattedDateType receives the stored date string and the patterns
                            // "dd/MM/yyyy" and "dd.MM.yyyy".
                            deliveryInfoMap["deliveryDate"]?.let { deliveryDate ->
                                DeliveryDetailsItem(
                                    key = stringResource(R.string.delivery_date_key),
                                    value = formattedDateType(
                                            deliveryDate.toString(),
                                            "dd/MM/yyyy",
                                            "dd.MM.yyyy"
                                        ),
                                    topRounded = true,
                                    bottomRounded = false,
                                    showDivider = true
                                )
                                DeliveryDetailsItem(
                                    key = stringResource(R.string.delivery_time_key),
                                    value = "09:30 - 22:00",
                                    topRounded = false
                                )
                            }
                        }

                        // The extra gap is added only after the delivery rows. The branch row
                        // above has no spacer of its own before the address.
                        if (deliveryOption == OrderCardDeliveryOption.DELIVERY) {
                            Spacer(modifier = Modifier.height(20.dp))
                        }

                        // The address row is shown for any option that has an address entry.
                        // isFirst is false only for branch pickup, where the address follows the
                        // branch row.
                        deliveryInfoMap["deliveryAddress"]?.let { deliveryAddress ->
                            LabelValueInfoColumn(
                                label = stringResource(R.string.address_key),
                                value = deliveryAddress.toString(),
                                isFirst = deliveryOption != OrderCardDeliveryOption.BRANCH_DELIVERY
                            )

                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }

                    // The title is the resource id returned by getFeeTitle(bankCard), resolved
                    // through the context helper. The value is the formatted amount followed by
                    // the currency string, for example a fee of 5000 renders as the formatted 5000
                    // plus that string.
                    DeliveryDetailsItem(
                        key = LocalContext.current.getIdramString(
                            orderCardViewModel.getFeeTitle(
                                bankCard
                            )
                        ),
                        value = feeAmount.getFormattedMoney() + " " + stringResource(R.string.amd_key),
                        valueColor = if (hasFee) R.color.warning_3 else R.color.success
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // The info icon and its sentence both follow hasFee: a warning color with the
                    // fee text, or a success color with the free-service text.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_info_tiny),
                            contentDescription = "",
                            modifier = Modifier.sizeIn(minWidth = 12.dp),
                            tint = colorResource(
                                id =
                                if (hasFee)
                                    R.color.warning
                                else
                                    R.color.success
                            )
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        Text(
                            text = stringResource(
                                if (hasFee)
                                    R.string.fee_will_be_charged_key
                                else
                                    R.string.annual_card_service_free_key
                            ),
                            style = CustomTextStyles.text13Neutral5.textStyleWithColor()
                        )
                    }
                }

                // The choice of fee payment source appears only when there is a fee. With no fee,
                // the screen goes straight from the fee row to the consents.
                if (hasFee) {

                    Spacer(modifier = Modifier.height(20.dp))

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    ) {

                        // Tab labels are resolved through this context rather than stringResource.
                        val context = LocalContext.current

                        // The tab row has no indicator and no divider, so the selected tab is
                        // shown only by its label color and weight. selectedTabIndex is the enum's
                        // position value.
                        TabRow(
                            selectedTabIndex = selectedTabFee.value.position,
                            containerColor = Color.Transparent,
                            contentColor = colorResource(R.color.main_background),
                            indicator = {},
                            divider = {}
                        ) {

                            // One Tab per SelectorButtonType entry, in declaration order.
                            // FIRST_POSITION gets the accounts label and every other entry gets
                            // the other-card label.
                            SelectorButtonType.entries.forEach { type ->

                                val selected = selectedTabFee.value == type

                                Tab(
                                    selected = selected,
                                    onClick = {
                                        selectedTabFee.value = type
                                    },
                                    text = {
                                        Text(
                                            text = context.getString(if (type == SelectorButtonType.FIRST_POSITION) R.string.idram_idbank_accounts_key else R.string.other_card_key),
                                            color = if (selected) colorResource(id = R.color.main_background)
                                            else
                                                colorResource(id = R.color.main_background_2),
                                            style = if (selected) CustomTextStyles.text14Neutral3Weight700.textStyleWithColor()
                                            else CustomTextStyles.text14Neutral3Weight400.textStyleWithColor()
                                        )
                                    }
                                )
                            }
                        }


                        // Only the content for the selected tab is composed. The first shows the
                        // account payment view with source and calls getPaymentSource through its
                        // callback.
                        when (selectedTabFee.value) {
                            SelectorButtonType.FIRST_POSITION ->
                                IdramPayment(outSource = source) { getPaymentSource() }

                            SelectorButtonType.SECOND_POSITION -> {
                                // Observed only while the second tab is composed, so the
                                // subscription to selectedTextFieldValue starts and stops with the
                                // tab. The observed number becomes the title of FromCardPayment.
                                val number = orderCardViewModel.selectedTextFieldValue
                                    .observeAsState().value
                                FromCardPayment(fromBankCardViewModel = fromBankCardViewModel, title = number) {
                                    orderCardViewModel.openCardReader()
                                }
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))

                // The bordered box holds the two consent rows. Each row pairs a checkbox with a
                // sentence whose linked phrases open web pages.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.neutral_9),
                            shape = RoundedCornerShape(13.dp)
                        )
                        .padding(
                            horizontal = 15.dp,
                            vertical = 12.dp
                        )
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only flips isCheckedFee. Nothing here blocks the sign button when it is
                        // unchecked.
                        CustomCheckBox(
                            checked = isCheckedFee.value,
                            onCheckedChange = {
                                isCheckedFee.value = it
                            }
                        )
                        // The localized sentence contains the literal tokens
                        // "card_service_fees_key" and "payment_card_service_agreements_key". The
                        // replacements below swap each token for its localized link phrase, and
                        // indexOf then finds those phrases to style them as links.
                        val textStart= stringResource(R.string.card_terms_conditions_confirmation_key)

                        val cardServiceFees = stringResource(R.string.card_service_fees_key)
                        val paymentCardService = stringResource(R.string.payment_card_service_agreements_key)
                     val textStartWithPlaceholders = textStart.replace(
                            "card_service_fees_key",
                            cardServiceFees
                        ).replace(
                            "payment_card_service_agreements_key",
                            paymentCardService
                        )
                        val annotatedString = androidx.compose.ui.text.buildAnnotatedString {
                            append(textStartWithPlaceholders)



                            // indexOf finds the first occurrence. If the fee phrase also appears
                            // earlier in the sentence, that earlier copy gets the link. A result
                            // of −1 means the phrase is absent, and no link is added.
                            val feesStart = textStartWithPlaceholders.indexOf(cardServiceFees)
                            if (feesStart >= 0) {
                                addStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.link),
                                        fontWeight = FontWeight.Medium,
                                        textDecoration = TextDecoration.Underline
                                    ), feesStart, feesStart + cardServiceFees.length
                                )
                                addStringAnnotation(
                                    tag = "CARD_FEES",
                                    annotation = "card_fees",
                                    start = feesStart,
                                    end = feesStart + cardServiceFees.length
                                )
                            }
                            // This search starts at 0, not after the fee link, unlike the second
                            // consent's search.
                            val rulesStart = textStartWithPlaceholders.indexOf(paymentCardService)
                            if (rulesStart >= 0) {
                                addStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.link),
                                        fontWeight = FontWeight.Medium,
                                        textDecoration = TextDecoration.Underline
                                    ), rulesStart, rulesStart + paymentCardService.length
                                )
                                addStringAnnotation(
                                    tag = "CARD_RULES",
                                    annotation = "card_rules",
                                    start = rulesStart,
                                    end = rulesStart + paymentCardService.length
                                )
                            }
                        }

                        // A tap reads the annotations at the tapped offset. Both link tags open
                        // the same CARD_RULES page, and taps outside a link do nothing.
                        ClickableText(
                            text = annotatedString,
                            style = CustomTextStyles.text13Neutral5.textStyleWithColor(),
                            onClick = { offset ->
                                annotatedString.getStringAnnotations(offset, offset)
                                    .firstOrNull()?.let { annotation ->
                                        when (annotation.tag) {
                                            "CARD_FEES", "CARD_RULES" ->
                                                openWebView(
                                                    WebType.CARD_RULES.url
                                                )
                                        }
                                    }
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(15.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only flips isCheckedDataProcess, and its value is read later by
                        // submitCardOrder.
                        CustomCheckBox(
                            checked = isCheckedDataProcess.value,
                            onCheckedChange = {
                                isCheckedDataProcess.value = it
                            }
                        )
                        val personalDataProcessingConsentText = stringResource(R.string.personal_data_processing_consent_text_key)

                        val passiveProductsOpeningConsent = stringResource(R.string.passive_products_opening_consent_key)
                        val personalDataProcessingConsent = stringResource(R.string.personal_data_processing_consent_key)
                        // The same token substitution as the first consent, using the two consent
                        // phrases.
                        val consentText = personalDataProcessingConsentText.replace(
                            "passive_products_opening_consent_key",
                            passiveProductsOpeningConsent
                        ).replace(
                            "personal_data_processing_consent_key",
                            personalDataProcessingConsent
                        )
                        val consentAnnotated = androidx.compose.ui.text.buildAnnotatedString {
                            append(consentText)

                            val termsIndex = consentText.indexOf(passiveProductsOpeningConsent)
                            if (termsIndex >= 0) {
                                addStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.link),
                                        fontWeight = FontWeight.Medium,
                                        textDecoration = TextDecoration.Underline
                                    ), termsIndex, termsIndex + passiveProductsOpeningConsent.length
                                )
                                addStringAnnotation(
                                    tag = "PASSIVE_PROD",
                                    annotation = "passiveProd",
                                    start = termsIndex,
                                    end = termsIndex + passiveProductsOpeningConsent.length
                                )
                            }

                            // The search starts just past the first link when one was found, so
                            // the policy phrase is never matched inside the passive-products span.
                            // If the first link was not found, the search starts at 0.
                            val policyIndex =
                                consentText.indexOf(
                                    personalDataProcessingConsent,
                                    startIndex = if (termsIndex >= 0) termsIndex + passiveProductsOpeningConsent.length else 0
                                )
                            if (policyIndex >= 0) {
                                addStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.link),
                                        fontWeight = FontWeight.Medium,
                                        textDecoration = TextDecoration.Underline
                                    ), policyIndex, policyIndex + personalDataProcessingConsent.length
                                )
                                addStringAnnotation(
                                    tag = "PERSONAL_DATA",
                                    annotation = "personalData",
                                    start = policyIndex,
                                    end = policyIndex + personalDataProcessingConsent.length
                                )
                            }
                        }
                        // PASSIVE_PROD opens the passive-products consent page and PERSONAL_DATA
                        // opens the policy page. Any other offset does nothing.
                        ClickableText(
                            text = consentAnnotated,
                            style = CustomTextStyles.text13Neutral5.textStyleWithColor(),
                            onClick = { offset ->
                                consentAnnotated.getStringAnnotations(offset, offset).firstOrNull()
                                    ?.let { span ->
                                        when (span.tag) {
                                            "PASSIVE_PROD" -> openWebView(WebType.PASSIVE_PRODUCT_OPENING_CONSENT.url)
                                            "PERSONAL_DATA" -> openWebView(WebType.POLICY.url)
                                        }
                                    }
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))

                // The button is always active and runs no checks of its own. It hands over the
                // MutableState holders of the tab and both checkboxes, so submitCardOrder reads
                // their current values when it is clicked.
                GreenButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = {
                        submitCardOrder(
                            orderCardViewModel,
                            onButtonClick,
                            fromBankCardViewModel,
                            feeAmount,
                            selectedTabFee,
                            isCheckedFee,
                            isCheckedDataProcess
                        )
                    },
                    value = stringResource(R.string.sign_key),
                    active = true,
                )
            }
        }

        // Drawn last inside the Box, so the loader sits on top of the whole screen, centered. A
        // null or false state hides it.
        if (loaderState.value == true) {
            SetLoadingView(loaderState.value)
        }
    }
}
