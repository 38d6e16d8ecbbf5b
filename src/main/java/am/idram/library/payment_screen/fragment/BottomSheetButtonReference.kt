/*
 * Adapts a PaymentSearchFragment into a no-argument callback that forwards to its bottom sheet
 * button click handler.
 */
package am.idram.library.payment_screen.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class BottomSheetButtonReference(receiver: Any) : FunctionReferenceImpl(0, receiver, PaymentSearchFragment::class.java, "onBottomSheetButtonClick", "onBottomSheetButtonClick()V", 0), Function0<Any?> {
	/**
	 * Any receiver that is not a PaymentSearchFragment fails the cast at call time.
	 */
	override fun invoke(): Unit = (receiver as PaymentSearchFragment).onBottomSheetButtonClick()
}
