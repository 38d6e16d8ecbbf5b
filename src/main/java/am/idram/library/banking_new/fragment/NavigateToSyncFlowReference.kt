/*
 * No-argument function that simply calls BankingFragment.navigateToSyncFlow when invoked.
 */
package am.idram.library.banking_new.fragment

internal class NavigateToSyncFlowReference(
    private val receiver: BankingFragment
) : () -> Unit {
    override fun invoke() = receiver.navigateToSyncFlow()
}
