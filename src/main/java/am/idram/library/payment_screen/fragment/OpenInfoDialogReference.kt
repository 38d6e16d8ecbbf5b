/*
 * Adapts a PaymentSearchFragment into a three-argument callback that forwards an optional message,
 * service id and parameter map to openInfoDialog.
 */
package am.idram.library.payment_screen.fragment

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class OpenInfoDialogReference(receiver: Any) : FunctionReferenceImpl(3, receiver, PaymentSearchFragment::class.java, "openInfoDialog", "openInfoDialog(Ljava/lang/String;Ljava/lang/Integer;Ljava/util/Map;)V", 0), Function3<String?, Int?, Map<String, Any>?, Any?> {
	/**
	 * All three arguments are nullable and are passed on in the same order.
	 */
	override fun invoke(message: String?, serviceId: Int?, params: Map<String, Any>?): Unit = (receiver as PaymentSearchFragment).openInfoDialog(message, serviceId, params)
}
