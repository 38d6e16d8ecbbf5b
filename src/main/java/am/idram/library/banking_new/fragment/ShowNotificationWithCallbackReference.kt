/*
 * Targets the showNotification overload that also takes an optional callback, forwarding both the
 * message and the callback unchanged.
 */
package am.idram.library.banking_new.fragment

internal class ShowNotificationWithCallbackReference(
    private val receiver: BankingFragment
) : (String, (() -> Unit)?) -> Unit {
    override fun invoke(
        message: String,
        callback: (() -> Unit)?
    ) = receiver.showNotification(
        message,
        callback
    )
}
