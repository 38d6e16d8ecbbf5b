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
    // Blank input is always accepted, so the field can be cleared even when the regex rejects an
    // empty string.
    if (newValue.length <= inputSettings.first && (regex16.matches(newValue) || newValue.isBlank())) {
        setCardNumberText(cardNumberText, newValue)
        model.cardNumber = newValue

        // The 6..16 range counts the raw text, spaces included. A lookup is skipped while the flag
        // is set, and this function never sets it.
        if (newValue.length in 6..16 && !isBankNameRequested(isBankNameRequestedState)) {
            // For example, "1234 5678" yields the BIN "123456".
            val cardBin =
                newValue.replace(" ", "").take(6) // Use first 6 digits for getting bank info
            model.getBankNameByCard(cardBin)
        } else if (newValue.length < 6) {
            model.cardInfoLiveData.postValue(null)
        }
    }
}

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
        // Locale.ROOT keeps uppercasing the same under every device locale.
        val sanitizedValue = newValue.uppercase(Locale.ROOT)
        setFullNameText(fullNameText, sanitizedValue)
        model.fullName = getFullNameText(fullNameText)
    }
}

private fun handleCvvInput(
    newValue: String,
    cvvInputSettings: Pair<Int, Int>,
    regex: Regex,
    model: FromBankCardViewModel,
    cvvText: MutableState<String>,
) {
    // The CVV length limit comes from the pair's second value, while the card number uses its
    // first.
    if (newValue.length <= cvvInputSettings.second && (regex.matches(newValue) || newValue.isBlank())) {
        setCvvText(cvvText, newValue)
        model.cardCvv = newValue
    }
}

@Composable
private fun buildMaskText(cvvLength: Int): Unit {
    // Only a length of 4 gives four dots; any other length shows three.
    val mask = if (cvvLength == 4) "••••" else "•••"
    Text(
        text = mask,
        color = colorResource(R.color.static_1).copy(alpha = 0.5f),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

private fun handleExpiryInput(newInput: String, regex: Regex, model: FromBankCardViewModel, expiryText: MutableState<String>) {
    // Expiry is kept as digits only, at most four, with no separator.
    if (newInput.length <= 4 && (regex.matches(newInput) || newInput.isBlank())) {
        setExpiryText(expiryText, newInput)

        // Update ViewModel values
        model.month = if (getExpiryText(expiryText).length > 1) getExpiryText(expiryText).substring(0, 2) else ""
        // Year is set only at the full four characters, so "1226" gives month "12" and year "26",
        // while "122" gives month "12" and an empty year.
        model.year =
            if (getExpiryText(expiryText).length > 2 && getExpiryText(expiryText).length != 3) getExpiryText(
                expiryText
            ).substring(2, 4) else ""
    }
}

private fun getCardInfo(state: State<GetCardByNumberResponseModel?>) = state.value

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
