/*
 * Adapts a PaymentSearchFragment into a no-argument callback that forwards to showContactChooser.
 */
package am.idram.library.payment_screen.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class ShowContactChooserReference(receiver: Any) : FunctionReferenceImpl(0, receiver, PaymentSearchFragment::class.java, "showContactChooser", "showContactChooser()V", 0), Function0<Any?> {
	/**
	 * The receiver is cast on every call, not at construction.
	 */
	override fun invoke(): Unit = (receiver as PaymentSearchFragment).showContactChooser()
}
