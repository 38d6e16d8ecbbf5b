/*
 * Renders a form for topping up from a bank card: card number, expiry, CVC, holder name and
 * amount, on a gradient card face with a bank and network header and a pay button. Typed values
 * live in local Compose state. FromBankCardViewModel supplies a card number set from outside
 * (selectedTextFieldValue) and the card and bank found from the number's first six digits
 * (cardInfoLiveData), which redraws the header. The pay button checks the fields and amount
 * limits, packs them into a RefilCardPaymentItem and passes it to makePayment, or reports the
 * problem through showInfoDialog. The toolbar back action posts null to three view-model LiveData
 * before popping the back stack.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel
import am.idram.library.payment_screen.compose.composeUtil.AmexCardTransformation
import am.idram.library.payment_screen.compose.composeUtil.CardTransformation
import am.idram.library.payment_screen.compose.composeUtil.DateTransformation
import am.idram.library.payment_screen.compose.composeUtil.DrawLine
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.payment_screen.compose.composeUtil.SetCustomerInfoColumnInPayment
import am.idram.library.payment_screen.compose.composeUtil.columnWithBorder
import am.idram.library.payment_screen.compose.composeUtil.getRegex
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.CardTypeEnum
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import am.idram.library.payment_screen.data.serviceDataModel.RefilCardPaymentItem
import am.idram.library.payment_screen.viewmodel.FromBankCardViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.SetLoadingView
import am.idram.library.util.borderRadius
import am.idram.library.util.formatMoney
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getIdramString

import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController

import java.util.Locale

/**
 * Draws the whole top-up screen. When item is null, the user types the amount and the header shows
 * the outgoing payment source from loanPartnerViewModel. When item is given, the amount is locked
 * to its deptAmount and its customer info is shown instead. openCardReader, makePayment and
 * showInfoDialog are caller callbacks. This function only calls them and never waits for a result.
 * A new card number reaches the field only through selectedTextFieldValue.
 */
@Composable
fun FromBankCardView(
    navHostController: NavHostController,
    fromBankCardViewModel: FromBankCardViewModel,
    paymentViewModel: PaymentViewModel,
    openCardReader: () -> Unit,
    makePayment: (basePaymentItem: BasePaymentItem) -> Unit,
    loanPartnerViewModel: LoanPartnerViewModel,
    showInfoDialog: (String, Boolean) -> Unit,
    item: BasePaymentItem?
) {
    // Captured here because the pay button's click lambda runs outside composition, where
    // LocalContext cannot be read, yet still needs getString for the dialog texts.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // A tap anywhere inside a view carrying this modifier clears focus, which hides the keyboard.
    // It is reused on the outer Box, the card face, its header row, the amount panel and the logo
    // row. Keying pointerInput on Unit keeps one gesture handler for the whole life of the screen.
    val dismissKeyboardModifier = Modifier.pointerInput(Unit) {
        detectTapGestures(
            onTap = {
                focusManager.clearFocus()  // Dismiss the keyboard and remove focus
            }
        )
    }
    // This is 40% of the screen height in dp, and it feeds the bottom padding below. For example,
    // an 800dp-tall screen gives 320dp here.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp * 0.4f
    // Both this and focusManager read the same LocalFocusManager.current. This one is used only by
    // the amount field's Done action.
    val manager = LocalFocusManager.current
    // This accepts one or more digits or whitespace characters. Letters and symbols never match.
    // An empty string fails the '+', so every use of it adds isBlank() to let a field be cleared.
    val cardNumberRegex = "^[\\d\\s]+\$".toRegex()

    // This holds the scrollable column's bottom padding. It starts at 140dp and, after the first
    // focus change, is either screenHeight or screenHeight / 3.
    var cardFieldHeight by remember { mutableStateOf(140.dp) }
    // Unlike the fields below, the card number uses plain remember. After recreation it is
    // refilled only when the LaunchedEffect copies selectedText again.
    var cardNumber by remember { mutableStateOf("") }
    var month by rememberSaveable { mutableStateOf("") }
    var cvc by rememberSaveable { mutableStateOf("") }
    var holderName by rememberSaveable { mutableStateOf("") }
    var amount by rememberSaveable { mutableStateOf("") }

    // This runs on every composition, not once, so any other value in amount is replaced while
    // item is non-null. The amount field is disabled in that case, so the user cannot fight this.
    if (item != null) {
        amount = formatMoney(item.deptAmount).getFormattedMoney()
    }
    var deleteKeyPressed by remember { mutableStateOf(false) }
    // A fresh RefilCardPaymentItem(null) is built on every composition. The pay button's minimum
    // and maximum checks read its minAmount and maxAmount. The successful branch only reassigns
    // this local before passing it on, so nothing carries over to the next composition.
    var basePaymentItem: BasePaymentItem = RefilCardPaymentItem(null)

    // loaderState is a nullable Boolean. Only an explicit true shows the loading overlay at the
    // end.
    val loaderState by paymentViewModel.loaderState.observeAsState()
    val selectedText by fromBankCardViewModel.selectedTextFieldValue.observeAsState()
    // This holds the card and bank that getBankNameByCard finds. It is reset to null when the
    // number drops below six characters and when leaving through the toolbar.
    val cardInfo by fromBankCardViewModel.cardInfoLiveData.observeAsState()
    val paymentSource by loanPartnerViewModel.paymentSource.observeAsState()

    // The card type comes from the looked-up card info, not from the typed digits. Until a lookup
    // result arrives, the type reflects whatever cardInfo last held, or null.
    val currentCardType = CardTypeEnum.fromString(cardInfo?.card?.cardType)
    // Amex numbers (starting with 3) have 15 digits and a 4-digit code, others 16 and 3
    val pattern = if (cardNumber.startsWith("3")) Pair(15, 4) else Pair(16, 3)

    // This runs on first composition and again whenever selectedTextFieldValue changes. It
    // replaces whatever was typed and asks for the bank by the first six characters once spaces
    // are removed. For example, "1234 5678 9012" queries "123456". The text is not passed through
    // the field's digit filter.
    LaunchedEffect(key1 = selectedText) {
        cardNumber = selectedText ?: ""
        fromBankCardViewModel.getBankNameByCard(cardNumber.replace(" ", "").take(6))
    }

    // The colours run from static_6 to static_7 along a diagonal from (50, 0) to (0, 200) in
    // pixels. Past those points the edge colours are held.
    val gradient = Brush.linearGradient(
        colors = listOf(colorResource(R.color.static_6), colorResource(R.color.static_7)),
        start = Offset(50f, 0f),
        end = Offset(0f, 200f)
    )

    // This is a Box, so the loading view added after the Column at the end is drawn on top of the
    // whole form.
    Box(
        modifier = dismissKeyboardModifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.main_background))
        ) {
            // postValue hands the nulls to the main thread later, while popBackStack acts at once.
            // The nulls are therefore applied after this screen has started leaving.
            ToolbarView(
                title = LocalContext.current.getIdramString(R.string.from_bank_card_title_key),
                onBackPressed = {
                    fromBankCardViewModel.cardInfoLiveData.postValue(null)
                    fromBankCardViewModel.getBankNameLiveData.postValue(null)
                    fromBankCardViewModel.selectedTextFieldValue.postValue(null)
                    navHostController.popBackStack()
                },
                isFavoriteButtonVisible = false,
                onClickFavoriteButton = {},
                isFavorite = false
            )
            // onFocusChanged sits on the scrolling column, so it reports whether any field inside
            // holds focus. For example, with screenHeight 320dp, focusing a field gives 320dp of
            // bottom padding and leaving all fields gives about 106.7dp. The first change replaces
            // the initial 140dp.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.main_background))
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 15.dp,
                        top = 16.dp,
                        end = 15.dp,
                        bottom = cardFieldHeight
                    )
                    .onFocusChanged { state ->
                        cardFieldHeight = if (!state.hasFocus) {
                            screenHeight / 3
                        } else {
                            screenHeight
                        }
                    }
            ) {

                Spacer(modifier = Modifier.height(16.dp))

                // Without an item, the payment source from loanPartnerViewModel is shown, with a
                // no-op click. With an item, its customer info is shown only if serviceTitle() is
                // non-null; otherwise nothing fills this slot.
                if (item == null) {
                    OutgoingAccountView(
                        onClick = {},
                        source = paymentSource
                    )
                } else {
                    if (item.serviceTitle() != null) {
                        SetCustomerInfoColumnInPayment(item, {})
                    }
                }
                Spacer(modifier = Modifier.height(28.dp))

                Column(
                    modifier = dismissKeyboardModifier
                        .borderRadius(8)
                        .background(gradient)
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 10.dp)
                ) {
                    // The header has three cases. If the card type has an icon and a number is
                    // present, the header shows the icon plus the bank name when known. Otherwise,
                    // if the bank name is known and a number is present, it shows only the name.
                    // In all other cases it shows all four network logos dimmed to 40% alpha. A
                    // resource id of 0 counts as "no icon".
                    Row(
                        modifier = dismissKeyboardModifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val iconRes = currentCardType.iconRes
                        if (iconRes != 0 && cardNumber.isNotEmpty()) {
                            Icon(
                                painter = painterResource(id = iconRes),
                                contentDescription = "",
                                tint = colorResource(R.color.static_1)
                            )
                            cardInfo?.card?.bank?.name?.let { name ->
                                Spacer(modifier = Modifier.width(28.dp))
                                Text(
                                    text = name,
                                    style = CustomTextStyles.text13Static1Weight400.textStyleWithColor()
                                )
                            }

                        } else if (cardInfo?.card?.bank?.name != null && cardNumber.isNotEmpty()) {
                            Spacer(modifier = Modifier.width(28.dp))
                            cardInfo?.card?.bank?.name?.let { name ->
                                Text(
                                    text = name,
                                    style = CustomTextStyles.text13Static1Weight400.textStyleWithColor()
                                )
                            }
                        } else {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arca),
                                contentDescription = "",
                                tint = colorResource(R.color.static_1).copy(alpha = 0.4f)
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_mastercard_credit_card),
                                contentDescription = "",
                                tint = colorResource(R.color.static_1).copy(alpha = 0.4f)
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_visa_blue),
                                contentDescription = "",
                                tint = colorResource(R.color.static_1).copy(alpha = 0.4f)
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_amex),
                                contentDescription = "",
                                tint = colorResource(R.color.static_1).copy(alpha = 0.4f)
                            )
                        }

                        // The weighted spacer takes the remaining width, so the camera button
                        // stays at the right edge whichever branch above was drawn.
                        Spacer(modifier = Modifier.weight(1F))


                        // Tapping only calls openCardReader. Any number produced elsewhere comes
                        // back through selectedTextFieldValue and the LaunchedEffect above.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_photo_camera),
                            contentDescription = "",
                            tint = colorResource(R.color.static_1),
                            modifier = Modifier
                                .size(36.dp)
                                .clip(shape = CircleShape)
                                .background(colorResource(R.color.static_5))
                                .padding(8.dp)
                                .clickable {
                                    openCardReader()
                                }
                        )
                    }

                    Spacer(modifier = Modifier.height(34.dp))

                    // The edit filter admits only digits and whitespace, where upper-casing
                    // changes nothing. Text copied in from selectedText skips that filter, and
                    // this is where it gets upper-cased for display.
                    TextField(
                        value = cardNumber.uppercase(Locale.ROOT),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent
                        ),
                        visualTransformation = if (pattern.first == 15) AmexCardTransformation() else CardTransformation(),
                        textStyle = CustomTextStyles.text18Static1Weight700.textStyleWithColor(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(x = (-16).dp, y = (-10).dp)
                            .onKeyEvent {
                                // Remembers whether the last key was backspace so that deleting does not re-query the bank
                                var handled = false
                                // An empty field always resets the flag, so the first digit typed
                                // after clearing can trigger a bank lookup again.
                                if (cardNumber.isBlank()) {
                                    deleteKeyPressed = false
                                } else if (it.key == Key.Backspace) {
                                    handled = true
                                    deleteKeyPressed = true
                                } else {
                                    deleteKeyPressed = false
                                }
                                handled
                            },
                        onValueChange = {
                            if (it.length <= pattern.first && (cardNumberRegex.matches(it) || it.isBlank())) {
                                cardNumber = it
                                // Both bounds count raw characters. For example, typing the sixth
                                // digit of "123456" queries "123456", and each later digit up to
                                // length 16 queries the same six-digit prefix again. An edit made
                                // right after Backspace, with six or more characters left, keeps
                                // the previous cardInfo without a new query.
                                if (it.length in 6..16 && !deleteKeyPressed) {
                                    fromBankCardViewModel.getBankNameByCard(it.replace(" ", "").take(6))
                                } else if (it.length < 6) {
                                    // Below six characters there is no prefix to look up. Clearing
                                    // cardInfo drops the type icon and bank name from the header.
                                    fromBankCardViewModel.cardInfoLiveData.postValue(null)
                                }
                            }
                        },
                        placeholder = {
                            Text(
                                text = "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022",
                                color = colorResource(R.color.static_1).copy(alpha = 0.5f),
                                fontSize = 18.sp,
                                fontWeight = FontWeight(700)
                            )
                        },
                        singleLine = true,
                        maxLines = 1
                    )
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = (-20).dp),
                        color = colorResource(R.color.static_1)
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                    Row {
                        Text(
                            text = stringResource(R.string.valid_thru_key),
                            color = colorResource(R.color.static_1).copy(alpha = 0.7f),
                            style = CustomTextStyles.text11Static1Weight400.textStyleWithColor()
                        )
                        Column {
                            TextField(
                                value = month,
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = Color.Transparent,
                                    unfocusedContainerColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    focusedIndicatorColor = Color.Transparent
                                ),
                                visualTransformation = DateTransformation(),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                textStyle = CustomTextStyles.text16Static1Weight700.textStyleWithColor(),
                                modifier = Modifier
                                    .offset(y = (-21).dp)
                                    .width(150.dp),
                                onValueChange = {
                                    if (it.length <= 4 && (cardNumberRegex.matches(it) || it.isBlank())) {
                                        // Up to four digits are kept as MMYY, shown through
                                        // DateTransformation. The pay button later requires
                                        // exactly four, so "123" is kept here but rejected on
                                        // submit.
                                        month = it
                                    }
                                },
                                placeholder = {
                                    Text(
                                        text = "MM/YY",
                                        color = colorResource(R.color.static_1).copy(alpha = 0.5f),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight(700)
                                    )
                                },
                                singleLine = true,
                                maxLines = 1
                            )
                            Divider(
                                modifier = Modifier
                                    .width(85.dp)
                                    .offset(x = 16.dp, y = (-30).dp),
                                color = colorResource(R.color.static_1)
                            )
                        }
                        Text(
                            text = stringResource(R.string.cvc_cvv_key),
                            color = colorResource(R.color.static_1).copy(alpha = 0.7f),
                            style = CustomTextStyles.text11Static1Weight400.textStyleWithColor()
                        )
                        Column {
                            TextField(
                                value = cvc,
                                colors = TextFieldDefaults.colors(
                                    focusedContainerColor = Color.Transparent,
                                    unfocusedContainerColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    focusedIndicatorColor = Color.Transparent
                                ),
                                visualTransformation = PasswordVisualTransformation(),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                textStyle = CustomTextStyles.text16Static1Weight700.textStyleWithColor(),
                                modifier = Modifier.offset(y = (-21).dp),
                                onValueChange = {
                                    if (it.length <= pattern.second && (cardNumberRegex.matches(it) || it.isBlank())) {
                                        // The cap follows pattern.second, so a number starting
                                        // with "3" allows four digits and any other allows three.
                                        // The pay button checks only that the CVC is not blank,
                                        // not its exact length.
                                        cvc = it
                                    }
                                },
                                placeholder = {
                                    Text(
                                        text = if (pattern.second == 4) "\u2022\u2022\u2022\u2022" else "\u2022\u2022\u2022",
                                        color = colorResource(R.color.static_1).copy(alpha = 0.5f),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight(700)
                                    )
                                },
                                singleLine = true,
                                maxLines = 1
                            )
                            Divider(
                                modifier = Modifier
                                    .width(60.dp)
                                    .offset(x = 16.dp, y = (-30).dp),
                                color = colorResource(R.color.static_1)
                            )
                        }
                    }

                    TextField(
                        value = holderName,
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent
                        ),
                        textStyle = CustomTextStyles.text16Static1Weight700.textStyleWithColor(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(x = (-16).dp, y = (-18).dp),
                        onValueChange = {
                            if (getRegex(
                                    FieldInputType.TEXT.type,
                                    ServiceFieldValidationType.ONLY_ENGLISH_CHARACTERS.type
                                ).matches(it) || it.isBlank()
                            ) {
                                // Locale.ROOT makes the upper-casing independent of the device
                                // language. Under a Turkish locale, for instance, "i" would
                                // otherwise become a dotted capital İ.
                                holderName = it.uppercase(Locale.ROOT)
                            }
                        },
                        placeholder = {
                            Text(
                                text = "CARD HOLDER",
                                color = colorResource(R.color.static_1).copy(alpha = 0.5f),
                                fontSize = 16.sp,
                                fontWeight = FontWeight(700)
                            )
                        },
                        singleLine = true,
                        maxLines = 1
                    )
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(y = (-24).dp),
                        color = colorResource(R.color.static_1)
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                Column(modifier = dismissKeyboardModifier.columnWithBorder(16.dp, 16.dp)) {
                    Text(
                        text = stringResource(R.string.amount_key),
                        style = CustomTextStyles.text14Neutral6.textStyleWithColor()
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .borderRadius(6)
                            .background(colorResource(R.color.table_bg))
                            .border(0.5.dp, colorResource(R.color.table_stroke), RoundedCornerShape(6.dp))
                            .padding(end = 12.dp)
                    ) {
                        // The field is editable only when no item was passed. With an item, amount
                        // is forced from deptAmount on each composition.
                        TextField(
                            enabled = item == null,
                            value = amount,
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Decimal,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = { manager.clearFocus() }
                            ),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                disabledContainerColor = Color.Transparent,
                                cursorColor = Color.Black,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                focusedLabelColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent
                            ),
                            textStyle = CustomTextStyles.text17Neutral3Weight500.textStyleWithColor(),
                            onValueChange = { string ->
                                if (string.length < 10) {
                                    amount = string
                                }
                            },
                            placeholder = {
                                Text(text = "0.00")
                            }
                        )
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {}
                                .height(26.dp)
                                .borderRadius(5)
                                .border(width = 1.dp, color = Color.Transparent)
                                .background(colorResource(R.color.gray_background))
                                .padding(horizontal = 8.dp, vertical = 4.dp)
                        ) {
                            Text(
                                text = "AMD",
                                modifier = Modifier,
                                textAlign = TextAlign.Center,
                                style = CustomTextStyles.text13Neutral7.textStyleWithColor()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    Row {
                        Image(
                            painter = painterResource(R.drawable.ic_info_tiny),
                            contentDescription = ""
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.bank_card_topup_service_commission_info_key),
                            style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Row {
                        Image(
                            painter = painterResource(R.drawable.ic_info_tiny),
                            contentDescription = ""
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(R.string.processing_info_key),
                            style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        modifier = dismissKeyboardModifier.padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_arca_security),
                            contentDescription = ""
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_master_card_security),
                            contentDescription = ""
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_visa_security),
                            contentDescription = ""
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_american_express_security),
                            contentDescription = ""
                        )
                        Spacer(modifier = Modifier.width(20.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_pci_security),
                            contentDescription = ""
                        )
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    DrawLine()
                    Spacer(modifier = Modifier.height(15.dp))
                    // The checks run in a fixed order: every field filled and expiry exactly four
                    // digits, then the amount against minAmount, then against maxAmount. Only
                    // after all three pass is makePayment called. Failing the first check shows
                    // the fill-all-fields dialog. Failing a limit shows a dialog formatted with
                    // that limit and basePaymentItem.chosedCurrency.
                    GreenButton(
                        onClick = {
                            if (cardNumber.isNotBlank() && holderName.isNotBlank() && month.length == 4 &&
                                cvc.isNotBlank() && amount.isNotBlank()
                            ) {
                                // formatToDecimal parses the amount string as typed, or as built
                                // from deptAmount by formatMoney and getFormattedMoney.
                                if (formatToDecimal(amount) < basePaymentItem.minAmount) {
                                    showInfoDialog(
                                        context.getString(
                                            R.string.minimum_amount_key,
                                            formatMoney(basePaymentItem.minAmount),
                                            basePaymentItem.chosedCurrency
                                        ),
                                        false
                                    )
                                } else if (formatToDecimal(amount) > basePaymentItem.maxAmount) {
                                    showInfoDialog(
                                        context.getString(
                                            R.string.maximum_amount_key,
                                            formatMoney(basePaymentItem.maxAmount),
                                            basePaymentItem.chosedCurrency
                                        ),
                                        false
                                    )
                                } else {
                                    // These keys are the whole payload of the
                                    // RefilCardPaymentItem. The card number goes in exactly as
                                    // held in state, including any whitespace, and the amount is
                                    // the raw string.
                                    val map = HashMap<String, Any>()
                                    map["CVC"] = cvc
                                    map["FromCardNum"] = cardNumber
                                    map["HolderName"] = holderName
                                    // Expiry is typed as MMYY
                                    map["Month"] = if (month.length > 1) month.substring(0, 2) else ""
                                    map["Year"] = if (month.length > 2 && month.length != 3) month.substring(2, 4) else ""
                                    map["Amount"] = amount
                                    basePaymentItem = RefilCardPaymentItem(map)
                                    makePayment(basePaymentItem)
                                }
                            } else {
                                showInfoDialog(context.getIdramString(R.string.fill_all_fields_key), false)
                            }
                        },
                        label = stringResource(R.string.top_up_key),
                        value = if (!TextUtils.isEmpty(amount)) amount.getFormattedMoney() else "0.00",
                        suffix = "AMD"
                    )
                }
            }
        }
        // SetLoadingView is reached only while the flag is true. It is the Box's last child, so it
        // covers the form.
        if (loaderState == true) {
            SetLoadingView(loaderState)
        }
    }
}
