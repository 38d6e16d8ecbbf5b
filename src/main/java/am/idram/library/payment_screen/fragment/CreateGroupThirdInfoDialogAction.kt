/*
 * Turns the fragment's info-dialog opener into a six-argument function value, forwarding each
 * argument unchanged to the fragment.
 */
package am.idram.library.payment_screen.fragment

class CreateGroupThirdInfoDialogAction(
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
        // Both callbacks may be null and are passed on as they are, in the order openInfoDialog
        // declares.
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
