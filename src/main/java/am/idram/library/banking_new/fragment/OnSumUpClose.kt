/*
 * Passes the caller's onClose callback to onSumUpClose without running it here.
 */
package am.idram.library.banking_new.fragment

internal class OnSumUpClose(private val fragment: BankingFragment) : ((() -> Unit) -> Unit) {
    override fun invoke(onClose: () -> Unit) {
        fragment.onSumUpClose(onClose)
    }
}
