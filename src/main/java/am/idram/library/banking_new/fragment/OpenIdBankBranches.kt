/*
 * No-argument callable that forwards straight to the fragment's openIdBankBranches.
 */
package am.idram.library.banking_new.fragment

internal class OpenIdBankBranches(private val fragment: BankingFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.openIdBankBranches()
    }
}
