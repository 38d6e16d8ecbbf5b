/*
 * Adapts a PaymentSearchFragment into a two-argument callback that forwards a URL and an
 * open-browser flag to openWebViewActivity.
 */
package am.idram.library.payment_screen.fragment

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/** Adapted function reference. */
internal class OpenWebViewReference(receiver: Any) : FunctionReferenceImpl(2, receiver, PaymentSearchFragment::class.java, "openWebViewActivity", "openWebViewActivity(Ljava/lang/String;Z)V", 0), Function2<String, Boolean, Any?> {
	/**
	 * actionUrl is typed non-null. The flag is passed on unchanged.
	 */
	override fun invoke(actionUrl: String, openBrowser: Boolean): Unit = (receiver as PaymentSearchFragment).openWebViewActivity(actionUrl, openBrowser)
}
