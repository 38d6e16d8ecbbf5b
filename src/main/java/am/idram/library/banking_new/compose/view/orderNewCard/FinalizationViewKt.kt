/*
 * Builds the pieces of a card-order finalization screen in Compose. Input handlers filter each
 * typed value and write accepted text both to a remembered MutableState and to
 * FromBankCardViewModel fields; the card-number handler also asks the view model for bank details
 * once six or more characters are present. SelectorTabs switches a shared
 * MutableState<SelectorButtonType> between two tabs. FromCardPayment and IdramPayment draw the
 * panel below the tabs, and submitCardOrder reads that same selector state plus two checkbox
 * states to build the order call. Document links are opened by matching string annotations at the
 * tapped offset.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.getRegex
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.GetCardByNumberResponseModel
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import am.idram.library.payment_screen.viewmodel.FromBankCardViewModel
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import java.util.Locale
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.SelectorButtonType
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import androidx.compose.ui.graphics.painter.Painter

// Helpers for the card data form in FillCardDataView: input handlers, state getters and
// setters, and the masked CVV text.

private fun handleCardNumberInput(
    newValue: String,
    inputSettings: Pair<Int, Int>,
    regex16: Regex,
    model: FromBankCardViewModel,
    cardNumberText: MutableState<String>,
    isBankNameRequestedState: MutableState<Boolean>,
) {
    // A value is accepted only if it fits the length cap in inputSettings.first and either matches
    // regex16 or is blank, so a blank string can always clear the field. A rejected keystroke
    // leaves both the state and model.cardNumber at their previous value.
    if (newValue.length <= inputSettings.first && (regex16.matches(newValue) || newValue.isBlank())) {
        setCardNumberText(cardNumberText, newValue)
        model.cardNumber = newValue

        // The length here includes any spaces, so "4111 11" (7 characters) already qualifies. The
        // lookup runs only while the requested flag reads false, and this function never sets that
        // flag itself.
        if (newValue.length in 6..16 && !isBankNameRequested(isBankNameRequestedState)) {
            val cardBin =
                newValue.replace(" ", "").take(6) // Use first 6 digits for getting bank info
            model.getBankNameByCard(cardBin)
        } else if (newValue.length < 6) {
            model.cardInfoLiveData.postValue(null)
        }
    }
}

/**
 * Accepts only text matching the ONLY_ENGLISH_CHARACTERS text regex, or blank text. Accepted text
 * is stored uppercased, so typing "john" stores "JOHN".
 */
private fun handleFullNameInput(
    newValue: String,
    model: FromBankCardViewModel,
    fullNameText: MutableState<String>,
) {
    if (getRegex(
            FieldInputType.TEXT.type,
            ServiceFieldValidationType.ONLY_ENGLISH_CHARACTERS.type
        ).matches(newValue) || newValue.isBlank()
    ) {
        // Locale.ROOT makes uppercasing independent of the device locale. With a Turkish locale,
        // for example, "i" would otherwise become a dotted capital.
        val sanitizedValue = newValue.uppercase(Locale.ROOT)
        setFullNameText(fullNameText, sanitizedValue)
        // model.fullName is read back from the state, so the model always holds the uppercased
        // form and never the raw input.
        model.fullName = getFullNameText(fullNameText)
    }
}

/**
 * The CVV cap is the second value of its settings pair, while the card number uses the first value
 * of its own pair. A value must fit that cap and match regex, or be blank.
 */
private fun handleCvvInput(
    newValue: String,
    cvvInputSettings: Pair<Int, Int>,
    regex: Regex,
    model: FromBankCardViewModel,
    cvvText: MutableState<String>,
) {
    if (newValue.length <= cvvInputSettings.second && (regex.matches(newValue) || newValue.isBlank())) {
        setCvvText(cvvText, newValue)
        model.cardCvv = newValue
    }
}

/**
 * Shows a placeholder of bullet dots at half opacity. It has four dots when cvvLength is exactly 4
 * and three dots for any other length.
 */
@Composable
private fun buildMaskText(cvvLength: Int): Unit {
    val mask = if (cvvLength == 4) "••••" else "•••"
    Text(
        text = mask,
        color = colorResource(R.color.static_1).copy(alpha = 0.5f),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Expiry is kept as at most four raw characters in month-then-year order, and the filter is the
 * same as for the other fields.
 */
private fun handleExpiryInput(newInput: String, regex: Regex, model: FromBankCardViewModel, expiryText: MutableState<String>) {
    if (newInput.length <= 4 && (regex.matches(newInput) || newInput.isBlank())) {
        setExpiryText(expiryText, newInput)

        // Update ViewModel values
        model.month = if (getExpiryText(expiryText).length > 1) getExpiryText(expiryText).substring(0, 2) else ""
        // Since length is capped at 4, this condition is true only at exactly four characters.
        // "052" leaves year empty, while "0527" gives month "05" and year "27".
        model.year =
            if (getExpiryText(expiryText).length > 2 && getExpiryText(expiryText).length != 3) getExpiryText(
                expiryText
            ).substring(2, 4) else ""
    }
}

/**
 * Returns the current bank-card lookup result. It is null when no result is present, for example
 * after the card number drops below six characters.
 */
private fun getCardInfo(state: State<GetCardByNumberResponseModel?>) = state.value

/**
 * remember keeps the empty initial string across recompositions, so typed text survives redraws.
 * Each of the four create*State functions gives its field its own independent state.
 */
@Composable
private fun createCardNumberState() = remember { mutableStateOf("") }
private fun getCardNumberText(state: MutableState<String>) = state.value
private fun setCardNumberText(state: MutableState<String>, value: String) {
    state.value = value
}

@Composable
private fun createExpiryState() = remember { mutableStateOf("") }
private fun getExpiryText(state: MutableState<String>) = state.value
private fun setExpiryText(state: MutableState<String>, value: String) {
    state.value = value
}

@Composable
private fun createCvvState() = remember { mutableStateOf("") }
private fun getCvvText(state: MutableState<String>) = state.value
private fun setCvvText(state: MutableState<String>, value: String) {
    state.value = value
}

@Composable
private fun createFullNameState() = remember { mutableStateOf("") }
private fun getFullNameText(state: MutableState<String>) = state.value
private fun setFullNameText(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Checks if a bank info request has been made.
 */
private fun isBankNameRequested(state: MutableState<Boolean>) = state.value

/**
 * Sets the flag indicating a bank info request has been made.
 */
private fun setBankNameRequested(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Unlike the other readers, this one returns a nullable Boolean, so callers must handle a null
 * value.
 */
private fun readBooleanState(state: State<Boolean?>): Boolean? {
    return state.value
}

private fun readToggle(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeToggle(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readPending(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writePending(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readText(state: MutableState<String>): String {
    return state.value
}

/**
 * Draws two equal-weight tabs that share selectedPosition. The selected tab gets a 1dp outline
 * with rounded top corners and no bottom edge, so it opens onto the panel below. The unselected
 * tab instead draws a 2dp line along its bottom edge.
 */
@Composable
private fun ColumnScope.SelectorTabs(
    context: Context,
    selectedPosition: MutableState<SelectorButtonType>
) {
    Tab(
        selected = selectedPosition.value.position == 0,
        onClick = { selectedPosition.value = SelectorButtonType.FIRST_POSITION },
        modifier = Modifier
            .weight(1f)
            .height(68.dp)
            .then(
                if (selectedPosition.value == SelectorButtonType.SECOND_POSITION) {
                    Modifier
                        .drawBehind {
                            // colorResource is composable and cannot run inside the drawBehind
                            // lambda, so the colour is read through the Context there.
                            val borderSize = 2.dp.toPx()
                            val borderColor = Color(context.resources.getColor(R.color.neutral_8, null))
                            // The line is drawn at y = size.height, the bottom edge, so it lines
                            // up with the top border of the panel below.
                            drawLine(
                                color = borderColor,
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = borderSize
                            )
                        }
                        .padding(start = 14.5.dp, top = 10.dp, end = 15.3.dp, bottom = 9.1.dp)
                } else {
                    // The outer clip at 13dp is filled with neutral_8. A 1dp padding on the top
                    // and sides, with no bottom padding, followed by an inner 12dp clip filled
                    // with main_background, leaves a 1dp border on three sides only.
                    Modifier
                        .clip(RoundedCornerShape(
                            topStart = 13.dp,
                            topEnd = 13.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        ))
                        .background(colorResource(R.color.neutral_8))
                        .padding(start = 1.dp, top = 1.dp, end = 1.dp, bottom = 0.dp)
                        .clip(RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        ))
                        .background(colorResource(R.color.main_background))
                        .padding(horizontal = 13.3.dp, vertical = 9.1.dp)
                }
            ),
        interactionSource = remember { MutableInteractionSource() },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 10.dp, vertical = 8.5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_idram_lettering),
                    contentDescription = "",
                    tint = Color.Black,
                    modifier = Modifier.height(13.8.dp)
                )

                // Only this first tab has a label. It shows a lettering icon above the accounts
                // string.
                Text(
                    text = context.getString(R.string.idram_idbank_accounts_key),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = textStyleWithColor(CustomTextStyles.text11Neutral7)
                )
            }
        }
    )

    // The second tab is selected only for SECOND_POSITION, and it has the mirrored styling of the
    // first tab.
    Tab(
        selected = selectedPosition.value == SelectorButtonType.SECOND_POSITION,
        onClick = { selectedPosition.value = SelectorButtonType.SECOND_POSITION },
        modifier = Modifier
            .weight(1f)
            .height(68.dp)
            .then(
                if (selectedPosition.value == SelectorButtonType.FIRST_POSITION) {
                    Modifier
                        .drawBehind {
                            val borderSize = 2.dp.toPx()
                            val borderColor = Color(context.resources.getColor(R.color.neutral_8, null))
                            drawLine(
                                color = borderColor,
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = borderSize
                            )
                        }
                        .padding(start = 1.dp, top = 1.dp, end = 1.dp)
                        .padding(horizontal = 11.5.dp)
                } else {
                    Modifier
                        .clip(RoundedCornerShape(
                            topStart = 13.dp,
                            topEnd = 13.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        ))
                        .background(colorResource(R.color.neutral_8))
                        .padding(start = 1.dp, top = 1.dp, end = 1.dp)
                        .clip(RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        ))
                        .background(colorResource(R.color.main_background))
                        .padding(horizontal = 11.5.dp)
                }
            ),
        interactionSource = remember { MutableInteractionSource() },
        content = {}
    )
}

/**
 * Posts true to the view model's openCardReader LiveData. Because postValue is used, this can be
 * called from a thread other than the main thread.
 */
internal fun OrderCardViewModel.openCardReader() = openCardReader.postValue(true)

// This excerpt is one part of a larger file. It holds the card-order finalization
// helpers that open the document links, track the consent checkboxes and submit the
// order, and the composable that lays out the card-payment information block.
// Used here, declared in other parts:
//   private fun isFirstChecked(state: MutableState<Boolean>): Boolean
//   private fun isSecondChecked(state: MutableState<Boolean>): Boolean
//   private fun setCheckedState(state: MutableState<Boolean>, z: Boolean)
//   fun FillCardDataView(modifier: Modifier?, fromBankCardViewModel: FromBankCardViewModel, title: String?, openCardReader: () -> Unit)
private fun openCardFeesAndRules(
    annotatedText: AnnotatedString,
    openUrl: (String) -> Unit,
    offset: Int
) {
    // A zero-width range at offset finds any annotation whose span covers that character.
    // firstOrNull makes a tap outside the tag do nothing.
    annotatedText.getStringAnnotations(tag = "CARD_FEES", start = offset, end = offset).firstOrNull()?.let {
        openUrl("{{base_with_api_url}}/Templates/unified_bulletin_of_bank_cards_{{lang}}.pdf")
    }
    annotatedText.getStringAnnotations(tag = "CARD_RULES", start = offset, end = offset).firstOrNull()?.let {
        openUrl("{{base_with_api_url}}/Templates/card_service_rules_{{lang}}.pdf")
    }
}

private fun isFirstChecked(state: MutableState<Boolean>): Boolean = state.value

private fun isSecondChecked(state: MutableState<Boolean>): Boolean = state.value

private fun setCheckedState(state: MutableState<Boolean>, z: Boolean) {
    state.value = z
}

/**
 * Routes the second checkbox's change callback into the shared setter.
 */
private fun onSecondCheckedChange(mutableState: MutableState<Boolean>, boolean: Boolean) {
    setCheckedState(mutableState, boolean)
}
/**
 * Works the same way as openCardFeesAndRules, but for the passive-products consent and
 * personal-data consent documents.
 */
private fun openPassiveAndPersonalLinks(
    annotatedText: AnnotatedString,
    openUrl: (String) -> Unit,
    offset: Int
) {
    annotatedText.getStringAnnotations(tag = "PASSIVE_PROD", start = offset, end = offset).firstOrNull()?.let {
        openUrl("{{base_with_api_url}}/Templates/Passive_products_opening_consent_{{lang}}.pdf")
    }
    annotatedText.getStringAnnotations(tag = "PERSONAL_DATA", start = offset, end = offset).firstOrNull()?.let {
        openUrl("{{base_with_api_url}}/Templates/Personal_data_processing_consent_{{lang}}.pdf")
    }
}

/**
 * Call this when the user confirms the order. It passes the two checkbox values and the refill
 * parameters, built with false and amount, to onSubmit.
 */
internal fun submitCardOrder(
    orderCardViewModel: OrderCardViewModel,
    onSubmit: (Boolean, Boolean, HashMap<String, String>) -> Unit,
    fromBankCardViewModel: FromBankCardViewModel,
    amount: Double,
    selectorButtonTypeState: MutableState<SelectorButtonType>,
    firstCheckedState: MutableState<Boolean>,
    secondCheckedState: MutableState<Boolean>
) {
    // The second tab means paying from a card, and any other selection sets this to false.
    val payFromCard = getSelectedButtonType(selectorButtonTypeState) == SelectorButtonType.SECOND_POSITION
    // payFromCardCase is set before onSubmit runs, so the callback and later view-model logic see
    // the current choice.
    orderCardViewModel.payFromCardCase = payFromCard
    onSubmit(
        isFirstChecked(firstCheckedState),
        isSecondChecked(secondCheckedState),
        fromBankCardViewModel.getRefillCardDataParams(false, amount)
    )
}

private fun getSelectedButtonType(state: MutableState<SelectorButtonType>): SelectorButtonType {
    return state.value
}

private fun setSelectedButtonType(state: MutableState<SelectorButtonType>, type: SelectorButtonType) {
    state.value = type
}

/**
 * Draws the panel shown under the selected card tab: the card-data form, two info notes and a row
 * of security logos.
 */
@Composable
fun FromCardPayment(
    modifier: Modifier = Modifier,
    fromBankCardViewModel: FromBankCardViewModel,
    title: String?,
    openCardReader: () -> Unit,
) {
    // The frame uses the same two-layer border as the tabs but with top padding 0 and only the
    // bottom corners rounded. This leaves the top edge open so it joins the selected tab above.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(
                topStart = 0.dp, topEnd = 0.dp,
                bottomStart = 13.dp, bottomEnd = 13.dp
            ))
            .background(colorResource(R.color.neutral_8))
            .padding(start = 1.dp, top = 0.dp, end = 1.dp, bottom = 1.dp) // 1.dp border around the content
            .clip(RoundedCornerShape(
                topStart = 0.dp, topEnd = 0.dp,
                bottomStart = 12.dp, bottomEnd = 12.dp
            ))
            .background(colorResource(R.color.main_background))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title argument is passed as cardNumber to FillCardDataView, together with the view
        // model and the reader callback.
        FillCardDataView(fromBankCardViewModel = fromBankCardViewModel, cardNumber = title, openCardReader = openCardReader)

        Spacer(modifier = Modifier.height(20.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(painter = painterResource(id = R.drawable.ic_info_tiny), contentDescription = "")
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.bank_card_topup_service_commission_info_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral5Weight400)
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(painter = painterResource(id = R.drawable.ic_info_tiny), contentDescription = "")
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(id = R.string.processing_info_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral5Weight400)
            )
        }


        Spacer(modifier = Modifier.height(4.dp))
        // The logo row is indented a further 16dp inside the panel's own 16dp padding. Each logo
        // is followed by a 20dp gap, except the last.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_arca_security), contentDescription = ""
            )
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_master_card_security),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_visa_security),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_american_express_security),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_pci_security),
                contentDescription = ""
            )
        }
    }
}

/**
 * Draws the panel for the other payment choice. It shows a label and an OutgoingAccountView that
 * shows outSource, which may be null, and calls openChooser when tapped.
 */
@Composable
fun IdramPayment(
    modifier: Modifier = Modifier,
    outSource: PaymentSource?,
    openChooser: () -> Unit,
) {

    val borderWidth = 1.dp
    // Outer and inner shapes differ by 1dp of corner radius so the border keeps an even width
    // around the curves.
    val outerShape = RoundedCornerShape(bottomStart = 13.dp, bottomEnd = 13.dp)
    val innerShape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)

    // The outer background shows through the side and bottom padding as a thin border
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(outerShape)
            .background(colorResource(R.color.neutral_8))
            .padding(start = borderWidth, end = borderWidth, top = 0.dp, bottom = borderWidth)
            .clip(innerShape)
            .background(colorResource(R.color.main_background))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.out_account_key),
            style = textStyleWithColor(CustomTextStyles.text14Neutral3)
        )
        Spacer(modifier = Modifier.height(10.dp))
        OutgoingAccountView(
            onClick = { openChooser() },
            source = outSource
        )
    }
}

/**
 * Draws each painter as a 40%-opacity tinted icon in the order given.
 */
@Composable
private fun SetFillCardCTypeIcons(
    icons: List<Painter>,
){
    icons.forEach { painter ->
        Icon(
            painter = painter,
            contentDescription = "",
            tint = colorResource(R.color.static_1).copy(alpha = .4f)
        )
        // The spacer follows every icon, including the last one, so the row ends with a 10dp gap.
        // An empty list draws nothing.
        Spacer(modifier = Modifier.width(10.dp))
    }
}
