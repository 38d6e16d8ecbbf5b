/*
 * Wraps BankingFragment.onRequisiteClick as a bound function value taking a nullable account
 * string, which is forwarded as is.
 */
package am.idram.library.banking_new.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnRequisiteClickRef(receiver: BankingFragment) : FunctionReferenceImpl(
    1, receiver, BankingFragment::class.java,
    "onRequisiteClick", "onRequisiteClick(Ljava/lang/String;)V", 0
), Function1<String?, Any?> {
    override fun invoke(account: String?) {
        (boundReceiver as BankingFragment).onRequisiteClick(account)
    }
}
