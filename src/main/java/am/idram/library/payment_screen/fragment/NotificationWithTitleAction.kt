/*
 * Passes a message to the fragment's titled notification through a one-argument function value.
 */
package am.idram.library.payment_screen.fragment

class NotificationWithTitleAction(
    private val fragment: PayAndTransferFragment
) : Function1<String, Unit> {

    override fun invoke(message: String) {
        fragment.showNotificationWithTitle(message)
    }
}
