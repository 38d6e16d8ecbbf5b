/*
 * Behaves exactly like ShowDialogAction: passes its string and boolean unchanged to
 * TopUpFragment.showDialog.
 */
package am.idram.library.payment_screen.fragment

internal class ShowDialogAction2(private val receiver: TopUpFragment) :
    kotlin.jvm.functions.Function2<kotlin.String, kotlin.Boolean, kotlin.Unit> {
    override operator fun invoke(string: kotlin.String, boolean: kotlin.Boolean) {
        receiver.showDialog(string, boolean)
    }
}
