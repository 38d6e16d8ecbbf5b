/*
 * Exposes the fragment's navigateToSyncFlow as a no-argument function value.
 */
package am.idram.library.payment_screen.fragment

internal class NavigateToSyncFlowFunction(private val fragment: PayAndTransferFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateToSyncFlow()
    }
}
