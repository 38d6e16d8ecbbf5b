/*
 * Exposes TopUpFragment.showNotification as a one-argument function, passing the given string
 * unchanged.
 */
package am.idram.library.payment_screen.fragment

internal class ShowNotificationAction(private val receiver: TopUpFragment) :
    kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(string: kotlin.String) {
        receiver.showNotification(string)
    }
}
