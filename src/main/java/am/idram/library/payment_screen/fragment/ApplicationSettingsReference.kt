/*
 * Adapts a PaymentSearchFragment into a no-argument callback that opens its application settings
 * dialog.
 */
package am.idram.library.payment_screen.fragment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class ApplicationSettingsReference(receiver: Any) : FunctionReferenceImpl(0, receiver, PaymentSearchFragment::class.java, "openApplicationSettingsDialog", "openApplicationSettingsDialog()V", 0), Function0<Any?> {
	/**
	 * The stored receiver is cast back to PaymentSearchFragment on every call, not at
	 * construction.
	 */
	override fun invoke(): Unit = (receiver as PaymentSearchFragment).openApplicationSettingsDialog()
}
