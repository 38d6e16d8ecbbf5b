/*
 * Wraps a TopUpFragment as a no-argument function whose invocation calls that fragment's
 * approveLoanDialog.
 */
package am.idram.library.payment_screen.fragment

internal class ApproveLoanDialogAction(private val receiver: TopUpFragment) :
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        receiver.approveLoanDialog()
    }
}
