/*
 * Wraps the no-argument BankingFragment.getGooglePayInformation as a Function0 bound to one
 * fragment; invoking it takes no input and yields Unit.
 */
package am.idram.library.banking_new.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetGooglePayInformationRef(receiver: BankingFragment) : FunctionReferenceImpl(
    0, receiver, BankingFragment::class.java,
    "getGooglePayInformation", "getGooglePayInformation()V", 0
), Function0<Any?> {
    override fun invoke() {
        (boundReceiver as BankingFragment).getGooglePayInformation()
    }
}
