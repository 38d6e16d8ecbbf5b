/*
 * Function value that hands the message string to BankingFragment.showErrorDialog.
 */
package am.idram.library.banking_new.fragment

internal class ShowErrorDialogReference(
    private val receiver: BankingFragment
) : (String) -> Unit {
    override fun invoke(
        message: String
    ) = receiver.showErrorDialog(
        message
    )
}
