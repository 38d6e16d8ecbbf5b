/*
 * Forwards an untyped payload, which may be null, unchanged to onUnblockOrActivateClick.
 */
package am.idram.library.banking_new.fragment

internal class OnUnblockOrActivateClick(private val fragment: BankingFragment) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        fragment.onUnblockOrActivateClick(data)
    }
}
