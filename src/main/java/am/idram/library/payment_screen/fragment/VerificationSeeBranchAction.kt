/*
 * A no-argument function value that forwards to the fragment's onVerificationSeeBranchClick
 * handler.
 */
package am.idram.library.payment_screen.fragment

class VerificationSeeBranchAction(
    private val fragment: PayAndTransferFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.onVerificationSeeBranchClick()
    }
}
