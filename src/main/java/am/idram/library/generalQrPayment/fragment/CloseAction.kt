/*
 * Adapts the fragment's close method into a no-argument callback.
 */
package am.idram.library.generalQrPayment.fragment

internal class CloseAction(
    private val fragment: GeneralQrFragment
) : () -> Unit {

    override fun invoke() {
        fragment.close()
    }
}
