/*
 * Zero-argument callback that calls getLoanOfferta on the held LoanViewModel.
 */
package am.idram.library.banking_new.viewmodel

internal class CombineLoanTermOfferAction(private val viewModel: LoanViewModel) : ()->Unit {
    override fun invoke() {
        viewModel.getLoanOfferta()
    }
}
