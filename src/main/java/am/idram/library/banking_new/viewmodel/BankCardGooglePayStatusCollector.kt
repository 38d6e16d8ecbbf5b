/*
 * Fills in display fields for every bank card concurrently by starting one async coroutine per
 * card in the caller's scope. Each coroutine asks the view model whether the card is attached to
 * Google Wallet and which status icon colour and text go with its status. It then builds the shown
 * card number from the number and a reformatted expiry. The same card objects are changed in place
 * and returned in input order once all have finished.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.formattedDateType

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.collectBankCardGooglePayStatus(list: List<BankCardModel>, model: BankingViewModel, context: Context): List<BankCardModel> {
    return list.map {
        async {
            val isAttached = model.isAttachedToGoogleWallet(context, it)
            it.isGoogleWalletAttached = isAttached
            val cardStatusEnum = it.cardStatusEnum
            it.statusIconColor = model.getBankCardStatusIconColor(cardStatusEnum)
            it.statusTextAndColor = model.getBankCardStatusTextAndColor(cardStatusEnum)
            val cardNumber = it.number
            val cardExpiration = it.expiryDate
            // A null expiry is passed as an empty string. The expiry is read as dd.MM.yyyy and
            // written out as MM/yy, so 31.12.2027 would become 12/27.
            val date = formattedDateType(cardExpiration.orEmpty(), "dd.MM.yyyy", "MM/yy")
            val number = getCardNumber(cardNumber, date)
            it.cardNumber = number
            it
        }
    }.awaitAll()
}
