/*
 * Routes a rocket-line error message to the same showErrorDialog call that ErrorDialogAction
 * makes.
 */
package am.idram.library.payment_screen.fragment

class RocketLineErrorDialogAction(
    private val fragment: PayAndTransferFragment
) : Function1<String, Unit> {

    override fun invoke(message: String) {
        fragment.showErrorDialog(message)
    }
}
