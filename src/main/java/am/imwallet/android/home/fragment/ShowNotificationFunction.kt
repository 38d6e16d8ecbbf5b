/*
 * Wraps HomeFragment.showNotification as a function that takes the message string.
 */
package am.imwallet.android.home.fragment

internal class ShowNotificationFunction(
    private val receiver: HomeFragment,
) : Function1<String, Unit> {
    override fun invoke(message: String) = receiver.showNotification(message)
}
