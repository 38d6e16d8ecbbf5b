/*
 * Identical to ShowNotificationAction: each invocation hands its string directly to
 * TopUpFragment.showNotification.
 */
package am.idram.library.payment_screen.fragment

internal class ShowNotificationAction2(private val receiver: TopUpFragment) :
    kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(string: kotlin.String) {
        receiver.showNotification(string)
    }
}
