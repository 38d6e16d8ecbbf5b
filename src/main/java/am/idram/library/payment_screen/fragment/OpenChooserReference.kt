/*
 * Adapts a PaymentSearchFragment into a one-argument callback that hands a nullable
 * ServiceDataModel to its openChooser method.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.ServiceDataModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class OpenChooserReference(receiver: Any) : FunctionReferenceImpl(1, receiver, PaymentSearchFragment::class.java, "openChooser", "openChooser(Lam/idram/library/payment_screen/data/ServiceDataModel;)V", 0), Function1<ServiceDataModel?, Any?> {
	/**
	 * The data is forwarded as is, including null.
	 */
	override fun invoke(data: ServiceDataModel?): Unit = (receiver as PaymentSearchFragment).openChooser(data)
}
