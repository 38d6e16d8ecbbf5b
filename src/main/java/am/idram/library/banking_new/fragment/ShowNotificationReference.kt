/*
 * Routes a single message to the one-argument BankingFragment.showNotification overload.
 */
package am.idram.library.banking_new.fragment

internal class ShowNotificationReference(
    private val receiver: BankingFragment
) : (String) -> Unit {
    override fun invoke(
        message: String
    ) = receiver.showNotification(
        message
    )
}
