/*
 * Adapts the loan view model to a () -> Unit callback, where every invocation calls getLoansByType
 * once.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.viewmodel.LoanViewModel

class LoansByTypeReference(private val loanViewModel: LoanViewModel): () -> Unit {
    override fun invoke() {
        loanViewModel.getLoansByType()
    }
}
