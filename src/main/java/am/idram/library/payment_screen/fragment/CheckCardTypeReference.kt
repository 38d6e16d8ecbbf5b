/*
 * Adapts a PaymentSearchFragment into a one-argument callback that passes a nullable card type to
 * its checkCardType method.
 */
package am.idram.library.payment_screen.fragment

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class CheckCardTypeReference(receiver: Any) : FunctionReferenceImpl(1, receiver, PaymentSearchFragment::class.java, "checkCardType", "checkCardType(Ljava/lang/Integer;)V", 0), Function1<Int?, Any?> {
	/**
	 * A null card type is forwarded unchanged.
	 */
	override fun invoke(cardType: Int?): Unit = (receiver as PaymentSearchFragment).checkCardType(cardType)
}
