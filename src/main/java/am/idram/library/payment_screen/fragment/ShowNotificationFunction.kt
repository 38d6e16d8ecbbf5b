/*
 * Exposes the fragment's showNotification as a (String) -> Unit that forwards the message.
 */
package am.idram.library.payment_screen.fragment

internal class ShowNotificationFunction(private val fragment: PayAndTransferFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.showNotification(message)
    }
}
