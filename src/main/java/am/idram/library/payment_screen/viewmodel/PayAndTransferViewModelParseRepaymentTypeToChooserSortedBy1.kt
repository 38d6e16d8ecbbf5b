/*
 * Puts default repayment types first: the key isDefault == false is false only for true, and false
 * sorts before true, so null or false entries follow.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.service_new.data.RepayTypeModel

internal class PayAndTransferViewModelParseRepaymentTypeToChooserSortedBy1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as RepayTypeModel).isDefault == false, (b as RepayTypeModel).isDefault == false)
}
