/*
 * Orders ServiceFieldDataModel elements by paymentOrderId; compareValues ranks a null id before
 * any value, and other element types fail the cast.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.payment_screen.data.ServiceFieldDataModel

internal class PayAndTransferViewModelParseMemoParamsToPayParamsSortedBy1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as ServiceFieldDataModel).paymentOrderId, (b as ServiceFieldDataModel).paymentOrderId)
}
