package am.idram.library.banking_new.fragment

/**
 * All three arguments reach showLoanRestrictionDialog in the same order.
 */
internal class ShowLoanRestrictionDialog(private val fragment: BankingFragment) : (String, String, Boolean) -> Unit {
    override fun invoke(p1: String, p2: String, p3: Boolean) {
        fragment.showLoanRestrictionDialog(p1, p2, p3)
    }
}
