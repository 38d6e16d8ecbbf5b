package am.idram.library.payment_screen.fragment

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class OpenInfoDialogReference(p0: Any) : FunctionReferenceImpl(3, p0, PaymentSearchFragment::class.java, "openInfoDialog", "openInfoDialog(Ljava/lang/String;Ljava/lang/Integer;Ljava/util/Map;)V", 0), Function3<String?, Int?, Map<String, Any>?, Any?> {
	/**
	 * All three arguments may be null and are forwarded unchanged; the cast throws unless the
	 * receiver is a PaymentSearchFragment.
	 */
	override fun invoke(p1: String?, p2: Int?, p3: Map<String, Any>?): Unit = (receiver as PaymentSearchFragment).openInfoDialog(p1, p2, p3)
}
