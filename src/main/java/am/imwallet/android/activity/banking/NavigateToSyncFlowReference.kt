/*
 * Zero-argument bound reference that calls navigateToSyncFlow on the captured
 * CreditLineInfoActivity each time it is invoked.
 */
package am.imwallet.android.activity.banking

import kotlin.jvm.internal.FunctionReferenceImpl

private class NavigateToSyncFlowReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, CreditLineInfoActivity::class.java, "navigateToSyncFlow", "navigateToSyncFlow()V", 0),
    Function0<Any?> {
    override fun invoke() = (this.receiver as CreditLineInfoActivity).navigateToSyncFlow()
}
