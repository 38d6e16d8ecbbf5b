package am.idram.library.banking_new.fragment

/**
 * Argument order is kept: message then spannableText reach signCombineLoan unchanged.
 */
internal class SignCombineLoan(private val fragment: BankingFragment) : (String, String) -> Unit {
    override fun invoke(message: String, spannableText: String) {
        fragment.signCombineLoan(message, spannableText)
    }
}
