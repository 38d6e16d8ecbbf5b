/*
 * Wraps the no-argument BankingFragment.unBlockCard as a Function0 bound to one fragment; invoking
 * it runs that method and returns Unit.
 */
package am.idram.library.banking_new.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UnBlockCardRef(receiver: BankingFragment) : FunctionReferenceImpl(
    0, receiver, BankingFragment::class.java,
    "unBlockCard", "unBlockCard()V", 0
), Function0<Any?> {
    override fun invoke() {
        (boundReceiver as BankingFragment).unBlockCard()
    }
}
