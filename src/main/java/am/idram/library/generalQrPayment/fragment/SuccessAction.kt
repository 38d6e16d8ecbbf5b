/*
 * Wraps the fragment's success method as a no-argument callback.
 */
package am.idram.library.generalQrPayment.fragment

internal class SuccessAction(
    private val fragment: GeneralQrFragment
) : () -> Unit {

    override fun invoke() {
        fragment.success()
    }
}
