/*
 * Exposes the fragment's showContactChooser as a no-argument function value.
 */
package am.idram.library.payment_screen.fragment

internal class ShowContactChooserFunction(private val fragment: PayAndTransferFragment) : () -> Unit {
    override fun invoke() {
        fragment.showContactChooser()
    }
}
