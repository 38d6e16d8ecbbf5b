/*
 * Adapts the fragment's openInfoDialog into a six-argument function: title, optional subtitle,
 * message, optional bold text, and optional positive and negative button callbacks, all forwarded
 * unchanged.
 */
package am.idram.library.payment_screen.fragment

internal class ShowCustomInfoDialogFunction(private val fragment: PayAndTransferFragment) : (String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit {
    override fun invoke(title: String, subtitle: String?, message: String, messageBold: String?, onPosBtnClick: (() -> Unit)?, onNegBtnClick: (() -> Unit)?) {
        fragment.openInfoDialog(title, subtitle, message, messageBold, onPosBtnClick, onNegBtnClick)
    }
}
