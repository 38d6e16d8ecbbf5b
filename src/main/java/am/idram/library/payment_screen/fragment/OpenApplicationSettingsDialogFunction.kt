/*
 * Exposes the fragment's openApplicationSettingsDialog as a no-argument function value for
 * callbacks.
 */
package am.idram.library.payment_screen.fragment

internal class OpenApplicationSettingsDialogFunction(private val fragment: PayAndTransferFragment) : () -> Unit {
    override fun invoke() {
        fragment.openApplicationSettingsDialog()
    }
}
