/*
 * Wraps the view model as a plain function, turning a list of scavenging payers into
 * getActiveScavengingNameList's string.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.service_new.data.ScavengingPayer

private class ScavengingNameListFunction(
    private val model: TaxesPaymentViewModel
) : Function1<List<ScavengingPayer>, String> {
    override fun invoke(choice: List<ScavengingPayer>): String = model.getActiveScavengingNameList(choice)
}
