/*
 * Orders PaymentSource elements by accountType through compareValues, so null types come first;
 * other element types fail the cast.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.payment_screen.data.responce_model.PaymentSource

internal class PayAndTransferViewModelGetRocketCardSortedBy1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as PaymentSource).accountType, (b as PaymentSource).accountType)
}
