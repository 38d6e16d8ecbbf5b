/*
 * Wraps the fragment's showPinConfirmation call as a no-argument callback.
 */
package am.idram.library.generalQrPayment.fragment

internal class PinConfirmationAction(
    private val fragment: GeneralQrFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showPinConfirmation()
    }
}
