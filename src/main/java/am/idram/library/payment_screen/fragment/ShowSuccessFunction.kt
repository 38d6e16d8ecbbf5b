/*
 * Adapts the fragment's showSuccess into a four-argument function that forwards title, optional
 * subtitle, message and optional positive-button callback unchanged.
 */
package am.idram.library.payment_screen.fragment

internal class ShowSuccessFunction(private val fragment: PayAndTransferFragment) : (String, String?, String, (() -> Unit)?) -> Unit {
    override fun invoke(title: String, subtitle: String?, message: String, onPosBtnClick: (() -> Unit)?) {
        fragment.showSuccess(title, subtitle, message, onPosBtnClick)
    }
}
