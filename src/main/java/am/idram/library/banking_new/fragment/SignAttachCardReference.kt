/*
 * Parameterless function that triggers BankingFragment.signAttachCard on each invocation.
 */
package am.idram.library.banking_new.fragment

internal class SignAttachCardReference(
    private val receiver: BankingFragment
) : () -> Unit {
    override fun invoke() = receiver.signAttachCard()
}
