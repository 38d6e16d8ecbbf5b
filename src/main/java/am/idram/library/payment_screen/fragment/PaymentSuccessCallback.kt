/*
 * Turns PaymentFragment.success into a plain callback, calling it once per invoke.
 */
package am.idram.library.payment_screen.fragment

internal class PaymentSuccessCallback(
    private val fragment: PaymentFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.success()
    }
}
