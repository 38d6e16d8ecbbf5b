/*
 * Forwards a string and a boolean unchanged to TopUpFragment.showDialog, exposing that call as a
 * two-argument function.
 */
package am.idram.library.payment_screen.fragment

internal class ShowDialogAction(private val receiver: TopUpFragment) :
    kotlin.jvm.functions.Function2<kotlin.String, kotlin.Boolean, kotlin.Unit> {
    override operator fun invoke(string: kotlin.String, boolean: kotlin.Boolean) {
        receiver.showDialog(string, boolean)
    }
}
