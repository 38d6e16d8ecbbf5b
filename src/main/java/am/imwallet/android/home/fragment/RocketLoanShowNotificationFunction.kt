/*
 * Routes a message string to HomeFragment.showNotification, the same target that
 * ShowNotificationFunction uses.
 */
package am.imwallet.android.home.fragment

internal class RocketLoanShowNotificationFunction(
    private val receiver: HomeFragment,
) : Function1<String, Unit> {
    override fun invoke(message: String) = receiver.showNotification(message)
}
