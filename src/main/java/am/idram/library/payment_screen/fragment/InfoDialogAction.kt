/*
 * Makes the fragment's info-dialog opener usable as a six-argument function value, relaying every
 * argument without change.
 */
package am.idram.library.payment_screen.fragment

class InfoDialogAction(
    private val fragment: PayAndTransferFragment
) : Function6<String, String?, String, String?, (() -> Unit)?, (() -> Unit)?, Unit> {

    override fun invoke(
        title: String,
        message: String?,
        buttonText: String,
        error: String?,
        onFirstAction: (() -> Unit)?,
        onSecondAction: (() -> Unit)?
    ) {
        // Nullable message, error and callbacks are not checked here; they reach openInfoDialog
        // exactly as given.
        fragment.openInfoDialog(
            title,
            message,
            buttonText,
            error,
            onFirstAction,
            onSecondAction
        )
    }
}
