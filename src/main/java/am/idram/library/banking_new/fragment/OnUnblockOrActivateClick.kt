package am.idram.library.banking_new.fragment

/**
 * Takes an untyped, nullable item and forwards it without casting.
 */
internal class OnUnblockOrActivateClick(private val fragment: BankingFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.onUnblockOrActivateClick(p1)
    }
}
