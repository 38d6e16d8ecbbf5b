/*
 * Orders PayTransferItemModel elements by homeOrderId; compareValues puts null ids first, and any
 * other element type fails the cast.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.payment_screen.data.PayTransferItemModel

internal class PayAndTransferViewModelGetPayTransferHomeSortBy1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as PayTransferItemModel).homeOrderId, (b as PayTransferItemModel).homeOrderId)
}
