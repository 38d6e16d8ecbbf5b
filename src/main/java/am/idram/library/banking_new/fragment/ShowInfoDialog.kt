/*
 * Callable that passes its message string unchanged to the fragment's showInfoDialog.
 */
package am.idram.library.banking_new.fragment

internal class ShowInfoDialog(private val fragment: BankingFragment) :
    (String) -> Unit {
    override fun invoke(message: String) {
        fragment.showInfoDialog(message)
    }
}
