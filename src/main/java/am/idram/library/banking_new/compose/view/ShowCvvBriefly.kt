package am.idram.library.banking_new.compose.view

import am.idram.library.payment_screen.data.BankCardModel

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

suspend fun showCvvBriefly(info: BankCardModel, cvvText: MutableState<String>) {
    cvvText.value = info.cvv
    // The clear below also runs if the coroutine is cancelled during this delay, so the CVV
    // does not stay shown.
    try {
        delay(3000)
    } finally {
        cvvText.value = ""
    }
}
