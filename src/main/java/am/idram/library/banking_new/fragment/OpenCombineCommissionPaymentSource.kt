/*
 * No-argument callable that forwards straight to the fragment's
 * openCombineCommissionPaymentSource.
 */
package am.idram.library.banking_new.fragment

internal class OpenCombineCommissionPaymentSource(private val fragment: BankingFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.openCombineCommissionPaymentSource()
    }
}
