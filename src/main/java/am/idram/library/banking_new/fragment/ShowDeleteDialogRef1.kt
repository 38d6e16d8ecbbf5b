/*
 * Wraps BankingFragment.showDeleteDialog as a bound function value. The nullable subtitle is
 * forwarded unchanged, exactly as in ShowDeleteDialogRef2.
 */
package am.idram.library.banking_new.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowDeleteDialogRef1(receiver: BankingFragment) : FunctionReferenceImpl(
    1, receiver, BankingFragment::class.java,
    "showDeleteDialog", "showDeleteDialog(Ljava/lang/String;)V", 0
), Function1<String?, Any?> {
    override fun invoke(subTitle: String?) {
        (boundReceiver as BankingFragment).showDeleteDialog(subTitle)
    }
}
