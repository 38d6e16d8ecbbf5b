/*
 * Wraps the no-argument BankingFragment.openIdBankBranches as a Function0 bound to one fragment;
 * calling invoke just runs that method.
 */
package am.idram.library.banking_new.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OpenIdBankBranchesRef(receiver: BankingFragment) : FunctionReferenceImpl(
    0, receiver, BankingFragment::class.java,
    "openIdBankBranches", "openIdBankBranches()V", 0
), Function0<Any?> {
    override fun invoke() {
        (boundReceiver as BankingFragment).openIdBankBranches()
    }
}
