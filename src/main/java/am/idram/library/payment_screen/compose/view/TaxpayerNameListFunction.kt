/*
 * Wraps the view model as a plain function, turning a list of taxpayers into
 * getActiveTaxpayerNameList's string.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.service_new.data.TaxPayer

private class TaxpayerNameListFunction(
    private val model: TaxesPaymentViewModel
) : Function1<List<TaxPayer>, String> {
    override fun invoke(choice: List<TaxPayer>): String = model.getActiveTaxpayerNameList(choice)
}
