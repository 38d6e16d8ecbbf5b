/*
 * A function object that forwards the given chooser callback type unchanged to the fragment's
 * openOutComingAccountChooser.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.chooser.data.ChooserCallBeckType

internal class OpenOutComingAccountChooserRef(
    private val fragment: PaymentFragment
) : (ChooserCallBeckType) -> Unit {
    override fun invoke(chooserCallback: ChooserCallBeckType) {
        fragment.openOutComingAccountChooser(chooserCallback)
    }
}
