/*
 * No-argument callable that forwards straight to the fragment's onVerificationSeeBranchClick
 * handler.
 */
package am.idram.library.banking_new.fragment

internal class OnVerificationSeeBranchClick(private val fragment: BankingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.onVerificationSeeBranchClick()
    }

}
