/*
 * A no-argument function object that calls the fragment's openFine.
 */
package am.idram.library.payment_screen.fragment

internal class OpenFineRef(
    private val fragment: PaymentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openFine()
    }
}
