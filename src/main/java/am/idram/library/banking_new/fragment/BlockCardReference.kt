/*
 * Function object that passes a nullable id and a text straight to BankingFragment.blockCard,
 * adding no checks.
 */
package am.idram.library.banking_new.fragment

internal class BlockCardReference(
    private val receiver: BankingFragment
) : (Int?, String) -> Unit {
    override fun invoke(
        id: Int?,
        text: String
    ) = receiver.blockCard(
        id,
        text
    )
}
