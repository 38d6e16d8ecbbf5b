/*
 * Calls openIdBankBranches, the same method OpenIdBankBranches calls, so both behave identically.
 */
package am.idram.library.banking_new.fragment

internal class OpenIdBankBranchesFromList(private val fragment: BankingFragment) : () -> Unit {
    override fun invoke() {
        fragment.openIdBankBranches()
    }
}
