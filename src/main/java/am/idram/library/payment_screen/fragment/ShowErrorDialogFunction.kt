/*
 * Forwards an error message and an optional dialog callback unchanged to the fragment's
 * showErrorDialog.
 */
package am.idram.library.payment_screen.fragment

internal class ShowErrorDialogFunction(private val fragment: PayAndTransferFragment) : (String, (() -> Unit)?) -> Unit {
    override fun invoke(message: String, dialogCallback: (() -> Unit)?) {
        fragment.showErrorDialog(message, dialogCallback)
    }
}
