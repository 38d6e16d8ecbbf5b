/*
 * Adapts the fragment's warning dialog to a six-argument function; unlike the info-dialog actions,
 * the message is non-null and the optional second button text comes last.
 */
package am.idram.library.payment_screen.fragment

class WarningDialogAction(
    private val fragment: PayAndTransferFragment
) : Function6<String, String, String, (() -> Unit)?, (() -> Unit)?, String?, Unit> {

    override fun invoke(
        title: String,
        message: String,
        buttonText: String,
        onGoClick: (() -> Unit)?,
        onCancelClick: (() -> Unit)?,
        secondButtonText: String?
    ) {
        // Arguments go in declared order, so callers supply the cancel callback before the second
        // button text.
        fragment.showWarningDialog(
            title,
            message,
            buttonText,
            onGoClick,
            onCancelClick,
            secondButtonText
        )
    }
}
