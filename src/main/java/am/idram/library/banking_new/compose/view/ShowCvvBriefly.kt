package am.idram.library.banking_new.compose.view

import am.idram.library.payment_screen.data.BankCardModel

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun showCvvBriefly(info: BankCardModel, cvvText: MutableState<String>) {
    cvvText.value = info.cvv
    // If the coroutine is cancelled during this delay, the clear below never runs and the CVV
    // stays shown.
    delay(3000)
    cvvText.value = ""
}
