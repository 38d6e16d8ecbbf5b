/*
 * Wraps the fragment's info-dialog opener as a six-argument function value, passing every argument
 * through untouched.
 */
package am.idram.library.payment_screen.fragment

class CreateGroupSecondInfoDialogAction(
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
        // Order matters here: title, message, button text, error, then the first and second
        // callbacks, exactly as openInfoDialog takes them.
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
