/*
 * Adapts a PaymentSearchFragment into a no-argument callback that forwards to
 * onVerificationSeeBranchClick.
 */
package am.idram.library.payment_screen.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class SeeBranchReference(receiver: Any) : FunctionReferenceImpl(0, receiver, PaymentSearchFragment::class.java, "onVerificationSeeBranchClick", "onVerificationSeeBranchClick()V", 0), Function0<Any?> {
	/**
	 * Each call casts the receiver and runs the handler. The Unit result carries nothing.
	 */
	override fun invoke(): Unit = (receiver as PaymentSearchFragment).onVerificationSeeBranchClick()
}
