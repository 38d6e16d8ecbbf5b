/*
 * Passes its single string, named title, unchanged to showNotificationWithTitle as the only
 * argument.
 */
package am.idram.library.banking_new.fragment

internal class ShowNotificationWithTitle(private val fragment: BankingFragment) : ((String) -> Unit) {
    override fun invoke(title: String) {
        fragment.showNotificationWithTitle(title)
    }
}
