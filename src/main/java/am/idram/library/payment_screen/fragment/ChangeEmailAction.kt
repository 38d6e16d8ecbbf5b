/*
 * Adapts TopUpFragment.changeEmail into a one-argument function that passes the given string
 * straight through on each call.
 */
package am.idram.library.payment_screen.fragment

internal class ChangeEmailAction(private val receiver: TopUpFragment) :
    kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(string: kotlin.String) {
        receiver.changeEmail(string)
    }
}
