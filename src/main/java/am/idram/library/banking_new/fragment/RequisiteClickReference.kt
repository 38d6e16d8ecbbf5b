package am.idram.library.banking_new.fragment

/**
 * Handle to onRequisiteClick; a null account is forwarded without any check.
 */
internal class RequisiteClickReference(
    private val receiver: BankingFragment
) : (String?) -> Unit {
    override fun invoke(
        account: String?
    ) = receiver.onRequisiteClick(
        account
    )
}
