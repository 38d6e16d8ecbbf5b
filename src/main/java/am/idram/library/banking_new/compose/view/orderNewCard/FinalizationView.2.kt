package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.payment_screen.compose.composeUtil.AmexCardTransformation
import am.idram.library.payment_screen.compose.composeUtil.CardTransformation
import am.idram.library.payment_screen.compose.composeUtil.DateTransformation
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.CardTypeEnum
import am.idram.library.payment_screen.viewmodel.FromBankCardViewModel
import am.idram.library.util.borderRadius
import am.idram.library.util.onClick
import am.idram.library.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun FillCardDataView(
    modifier: Modifier = Modifier,
    fromBankCardViewModel: FromBankCardViewModel,
    cardNumber: String?,
    openCardReader: () -> Unit,
) {
    val cardInfo by fromBankCardViewModel.cardInfoLiveData.observeAsState()
    val cardType = CardTypeEnum.fromString(cardInfo?.card?.cardType)
    // Matches one or more digits or spaces. The expiry and CVC filters use it whole-string through
    // matches(), and the number field uses it with "$0 " to append a space.
    val regex = Regex("[\\d ]+")
    var cNumber by remember { mutableStateOf("") }
    var expiryDate by rememberSaveable { mutableStateOf("") }
    var cvc by rememberSaveable { mutableStateOf("") }
    var cardHolder by rememberSaveable { mutableStateOf("") }
    var screenKeyIsBackspace by remember { mutableStateOf(false) }
    // first: number of digits, second: length of the security code
    val pair = if (cNumber.startsWith("3")) Pair(15, 4) else Pair(16, 3)
    val gradient = Brush.linearGradient(
        colors = listOf(
            colorResource(id = R.color.static_6),
            colorResource(id = R.color.static_7),
        ),
        start = Offset(50f, 0f),
        end = Offset(0f, 200f),
    )

    // Runs on first composition and whenever cardNumber changes, overwriting anything typed.
    // cNumber uses remember rather than rememberSaveable, so after recreation this effect is what
    // restores it. A null cardNumber gives an empty field.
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
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val iconRes = cardType.iconRes
            // A resource id of 0 means the card type has no icon; then only the bank name is
            // shown, if known. Icons and names appear only once a number has been entered.
            if (iconRes != 0 && cNumber.isNotEmpty()) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = "",
                    tint = colorResource(id = R.color.static_1)
                )
                cardInfo?.card?.bank?.name?.let {
                    Spacer(modifier = Modifier.width(28.dp))
                    Text(
                        text = it,
                        style = textStyleWithColor(CustomTextStyles.text13Static1Weight400)
                    )
                    // Runs on every recomposition that shows the name, pushing it into the view
                    // model each time.
                    fromBankCardViewModel.setBankName(it)
                }
            } else if (cardInfo?.card?.bank?.name != null && cNumber.isNotEmpty()) {
                Spacer(modifier = Modifier.width(28.dp))
                cardInfo?.card?.bank?.name?.let {
                    Text(
                        text = it,
                        style = textStyleWithColor(CustomTextStyles.text13Static1Weight400)
                    )
                    fromBankCardViewModel.setBankName(it)
                }
            } else {
                // Neither a type icon nor a bank name is available, so all four network logos are
                // shown.
                SetFillCardCTypeIcons(
                    listOf(
                        painterResource(id = R.drawable.ic_arca),
                        painterResource(id = R.drawable.ic_mastercard_credit_card),
                        painterResource(id = R.drawable.ic_visa_blue),
                        painterResource(id = R.drawable.ic_amex),
                    )
                )
            }
            // The weight takes the leftover width, so the camera button sits at the row's right
            // end.
            Spacer(modifier = Modifier.weight(1f))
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
        Spacer(modifier = Modifier.height(34.dp))
        // cNumber holds digits plus separator spaces, capped by pair. 16-digit cards take at most
        // 21 characters (16 + 3 + 2), and numbers starting with "3" take at most 22 (15 + 4 + 3).
        // That prefix also switches the display to AmexCardTransformation. An edit is kept only
        // if, with spaces removed, it parses as a Long and ends in a digit. Twenty digits exceed
        // Long.MAX_VALUE and are ignored. The stored text is rebuilt from digits alone, so a sign
        // accepted by toLongOrNull is dropped. The -16dp offset cancels the column's start
        // padding.
        TextField(
            value = cNumber.uppercase(),
            onValueChange = { newValue ->
                val newTextFiltered =
                    newValue.take(pair.first + pair.second).filter { newChar ->
                        newChar in '0'..'9'
                    }
                val newText = if (cNumber.length + 1 == newValue.length && newValue != " " && newValue.length < pair.first + pair.second) {
                    // Reached only for a one-character insertion shorter than first + second.
                    // Beyond pair.first digits, a space is inserted at index pair.first to split
                    // off the extra digits.
                    if (newTextFiltered.length > pair.first) {
                        newTextFiltered.replaceRange(
                            pair.first,
                            pair.first,
                            " "
                        )
                    } else {
                        // The filtered text is digits only, so the regex matches it whole and this
                        // appends one trailing space. For example, "1234" becomes "1234 ".
                        newTextFiltered.replace(
                            regex,
                            "$0 "
                        )
                    }
                } else newTextFiltered

                if (screenKeyIsBackspace && newValue == " ") {
                    // Reached only while the backspace flag is set, and keeps a lone space as the
                    // number.
                    cNumber = newValue
                    if (cNumber.length >= 6)
                        fromBankCardViewModel.getBankNameByCard(newTextFiltered)
                    else fromBankCardViewModel.clearSetBankName()
                } else if ((newValue.trim()
                        .replace(" ".toRegex(), "").toLongOrNull() != null
                            || newValue == " ")
                    && newValue[newValue.length - 1].digitToIntOrNull() != null && newValue !in "a".."z"
                    && (!screenKeyIsBackspace || newValue == " ") && newValue.length <= pair.first
                    + pair.second + (
                            pair.second - 1
                            )
                ) {
                    // Six digits are the minimum for a bank lookup, matching the take(6) prefix
                    // used when cardNumber arrives. Below that, the stored bank name is cleared.
                    // Here the full digit string is passed.
                    if (newText.replace(" ".toRegex(), "").length >= 6) {
                        cNumber = newText
                        fromBankCardViewModel.getBankNameByCard(newTextFiltered)
                    } else {
                        cNumber = newText
                        fromBankCardViewModel.clearSetBankName()
                    }
                } else if (screenKeyIsBackspace && newValue == "") {
                    // A backspace that empties the field resets both the number and the bank name.
                    fromBankCardViewModel.clearSetBankName()
                    cNumber = ""
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .offset(x = (-16).dp, y = (-10).dp)
                .onKeyEvent {
                    // The flag is sticky. It stays true after Backspace until another key event
                    // arrives. While it is set, the accept branch in onValueChange rejects
                    // ordinary edits. A blank number always clears it. Backspace is reported as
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
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-20).dp),
            color = colorResource(id = R.color.static_1)
        )
        Spacer(modifier = Modifier.height(8.dp))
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
                // Stores up to four raw characters (digits or spaces), or empty.
                // DateTransformation supplies the MM/YY display, so a slash is never part of
                // expiryDate.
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
                // Accepts at most pair.second characters of digits or spaces, and a rejected edit
                // keeps the previous value. The cap is checked only on edit, so a 4-character code
                // stays when the number changes to a 16-digit card.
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
                Divider(
                    modifier = Modifier
                        .width(60.dp)
                        .offset(x = 16.dp, y = (-30).dp)
                        .padding(end = 12.dp),
                    color = colorResource(id = R.color.static_1)
                )
            }
        }
        // Any text is accepted, with no length or character limit.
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
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-24).dp),
            color = colorResource(id = R.color.static_1)
        )
    }
}

/**
 * Draws the painters in list order with no spacing; an empty list draws nothing.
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
