/*
 * Orders RocketLineDate elements by month, earliest first, with compareValues placing nulls first.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.payment_screen.data.RocketLineDate

internal class PaymentViewModelCalculateBestRocketLineSortedBy1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as RocketLineDate).month, (b as RocketLineDate).month)
}
