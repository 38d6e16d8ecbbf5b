/*
 * Wraps the fragment's info-dialog opener as a six-argument function value for the rocket line,
 * relaying each argument unchanged.
 */
package am.idram.library.payment_screen.fragment

class RocketLineInfoDialogAction(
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
        // Same call and argument order as InfoDialogAction, so both open the dialog in the same
        // way.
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
