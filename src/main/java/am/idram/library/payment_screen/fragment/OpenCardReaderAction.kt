/*
 * Calls openCardReader on the held TopUpFragment when invoked as a no-argument function.
 */
package am.idram.library.payment_screen.fragment

internal class OpenCardReaderAction(private val receiver: TopUpFragment) :
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() {
        receiver.openCardReader()
    }
}
