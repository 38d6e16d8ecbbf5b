/*
 * Forwards message, title and the not-synced flag to showLoanRestrictionDialog in the same order
 * they arrive.
 */
package am.idram.library.banking_new.fragment

internal class ShowLoanRestrictionDialog(private val fragment: BankingFragment) : (String, String, Boolean) -> Unit {
    override fun invoke(message: String, title: String, isNotSyncedDialog: Boolean) {
        fragment.showLoanRestrictionDialog(message, title, isNotSyncedDialog)
    }
}
