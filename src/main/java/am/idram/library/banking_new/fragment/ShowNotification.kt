/*
 * Callable that passes its message string unchanged to the fragment's showNotification.
 */
package am.idram.library.banking_new.fragment

internal class ShowNotification(private val fragment: BankingFragment) : ((String) -> Unit) {
    override fun invoke(message: String) {
        fragment.showNotification(message)
    }
}
