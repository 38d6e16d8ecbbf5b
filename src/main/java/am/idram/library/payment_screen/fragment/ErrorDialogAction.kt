/*
 * Forwards an error message to the fragment's showErrorDialog as a function value.
 */
package am.idram.library.payment_screen.fragment

class ErrorDialogAction(
    private val fragment: PayAndTransferFragment
) : Function1<String, Unit> {

    override fun invoke(message: String) {
        fragment.showErrorDialog(message)
    }
}
