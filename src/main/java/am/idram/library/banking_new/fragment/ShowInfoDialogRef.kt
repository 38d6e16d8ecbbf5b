/*
 * Wraps BankingFragment.showInfoDialog as a bound function value taking a non-null text, unlike
 * the nullable subtitle of the delete dialog wrappers.
 */
package am.idram.library.banking_new.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowInfoDialogRef(receiver: BankingFragment) : FunctionReferenceImpl(
    1, receiver, BankingFragment::class.java,
    "showInfoDialog", "showInfoDialog(Ljava/lang/String;)V", 0
), Function1<String, Any?> {
    override fun invoke(text: String) {
        (boundReceiver as BankingFragment).showInfoDialog(text)
    }
}
