/*
 * Bound one-argument reference that passes a possibly null description string to showInfoDialog on
 * the captured CreditLineInfoActivity.
 */
package am.imwallet.android.activity.banking

import kotlin.jvm.internal.FunctionReferenceImpl

private class ShowInfoDialogReference(receiver: Any) :
    FunctionReferenceImpl(1, receiver, CreditLineInfoActivity::class.java, "showInfoDialog", "showInfoDialog(Ljava/lang/String;)V", 0),
    Function1<String?, Any?> {
    override fun invoke(description: String?) = (this.receiver as CreditLineInfoActivity).showInfoDialog(description)
}
