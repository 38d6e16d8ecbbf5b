/*
 * Takes a title and an account string and passes them, in that order, to
 * BankingFragment.openStatementView.
 */
package am.idram.library.banking_new.fragment

internal class StatementViewReference(
    private val receiver: BankingFragment
) : (String, String) -> Unit {
    override fun invoke(
        title: String,
        account: String
    ) = receiver.openStatementView(
        title,
        account
    )
}
