/*
 * Wraps BankingFragment.openStatementView as a bound two-argument function value.
 */
package am.idram.library.banking_new.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OpenStatementViewRef(receiver: BankingFragment) : FunctionReferenceImpl(
    2, receiver, BankingFragment::class.java,
    "openStatementView",
    "openStatementView(Ljava/lang/String;Ljava/lang/String;)V", 0
), Function2<String, String, Any?> {
    /**
     * Both strings are non-null and forwarded in order, product type first and product id second.
     */
    override fun invoke(productType: String, productId: String) {
        (boundReceiver as BankingFragment).openStatementView(productType, productId)
    }
}
