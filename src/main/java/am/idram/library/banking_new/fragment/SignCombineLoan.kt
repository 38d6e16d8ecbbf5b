package am.idram.library.banking_new.fragment

/**
 * Argument order is kept: p1 then p2 reach signCombineLoan unchanged.
 */
internal class SignCombineLoan(private val fragment: BankingFragment) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        fragment.signCombineLoan(p1, p2)
    }
}
