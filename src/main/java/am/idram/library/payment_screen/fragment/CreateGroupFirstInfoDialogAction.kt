/*
 * Adapts the fragment's info-dialog opener to a six-argument function value, so it can be handed
 * around as a plain callback; every argument reaches the fragment unchanged.
 */
package am.idram.library.payment_screen.fragment

class CreateGroupFirstInfoDialogAction(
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
        // Arguments must keep openInfoDialog's order; swapping the two nullable callbacks would
        // swap their roles.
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
