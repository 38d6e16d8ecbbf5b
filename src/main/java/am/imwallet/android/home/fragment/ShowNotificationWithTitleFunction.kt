/*
 * Wraps HomeFragment.showNotificationWithTitle as a function that takes only the message string.
 */
package am.imwallet.android.home.fragment

internal class ShowNotificationWithTitleFunction(
    private val receiver: HomeFragment,
) : Function1<String, Unit> {
    override fun invoke(message: String) = receiver.showNotificationWithTitle(message)
}
