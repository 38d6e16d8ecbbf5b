package am.idram.library.payment_screen.fragment

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class CheckCardTypeReference(p0: Any) : FunctionReferenceImpl(1, p0, PaymentSearchFragment::class.java, "checkCardType", "checkCardType(Ljava/lang/Integer;)V", 0), Function1<Int?, Any?> {
	/**
	 * Integer in the signature, not int, is what lets a null card type through.
	 */
	override fun invoke(p1: Int?): Unit = (receiver as PaymentSearchFragment).checkCardType(p1)
}
