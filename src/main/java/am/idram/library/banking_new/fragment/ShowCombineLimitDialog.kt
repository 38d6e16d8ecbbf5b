/*
 * No-argument callable that forwards straight to the fragment's showCombineLimitDialog.
 */
package am.idram.library.banking_new.fragment

internal class ShowCombineLimitDialog(private val fragment: BankingFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.showCombineLimitDialog()
    }
}
