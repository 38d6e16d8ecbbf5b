/*
 * Adapts a PaymentSearchFragment into a two-argument callback that passes a ServiceIconActionType
 * and an optional prefix to onServiceIconClick.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.ServiceIconActionType
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class ServiceIconClickReference(receiver: Any) : FunctionReferenceImpl(2, receiver, PaymentSearchFragment::class.java, "onServiceIconClick", "onServiceIconClick(Lam/idram/library/payment_screen/data/ServiceIconActionType;Ljava/lang/String;)V", 0), Function2<ServiceIconActionType, String?, Any?> {
	/**
	 * The action type must be non-null, while a null prefix is forwarded unchanged for the
	 * fragment to handle.
	 */
	override fun invoke(actionType: ServiceIconActionType, prefix: String?): Unit = (receiver as PaymentSearchFragment).onServiceIconClick(actionType, prefix)
}
