/*
 * A six-argument function object that passes a dialog's message, optional title, button labels and
 * optional button callbacks, unchanged and in the same order, to the fragment's openInfoDialog.
 */
package am.idram.library.payment_screen.fragment

internal class OpenInfoDialogRef(
    private val fragment: PaymentFragment
) : (String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit {
    override fun invoke(
        errorMessage: String,
        title: String?,
        positiveBtnText: String,
        negativeBtnText: String?,
        onPositiveButtonClick: (() -> Unit)?,
        onNegativeButtonClick: (() -> Unit)?
    ) {
        fragment.openInfoDialog(errorMessage, title, positiveBtnText, negativeBtnText, onPositiveButtonClick, onNegativeButtonClick)
    }
}
