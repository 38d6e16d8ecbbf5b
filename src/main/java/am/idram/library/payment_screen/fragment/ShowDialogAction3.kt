/*
 * A third identical adapter that passes a string and a boolean straight to
 * TopUpFragment.showDialog on invocation.
 */
package am.idram.library.payment_screen.fragment

internal class ShowDialogAction3(private val receiver: TopUpFragment) :
    kotlin.jvm.functions.Function2<kotlin.String, kotlin.Boolean, kotlin.Unit> {
    override operator fun invoke(string: kotlin.String, boolean: kotlin.Boolean) {
        receiver.showDialog(string, boolean)
    }
}
