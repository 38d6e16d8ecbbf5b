/*
 * Zero-argument callback that asks the held LoanViewModel for the loan leaflet.
 */
package am.idram.library.banking_new.viewmodel

internal class CombineLoanTermLeafletAction(private val viewModel: LoanViewModel) : ()->Unit {
    override fun invoke() {
        viewModel.getLoanLeaflet()
    }
}
