/*
 * Wraps the fragment's showHowToPayDialog call as a no-argument callback.
 */
package am.idram.library.generalQrPayment.fragment

internal class HowToPayDialogAction(
    private val fragment: GeneralQrFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showHowToPayDialog()
    }
}
