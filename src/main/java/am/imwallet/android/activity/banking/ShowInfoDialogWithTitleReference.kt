/*
 * Bound one-argument reference that forwards a possibly null description to
 * showInfoDialogWithTitle on the captured CreditLineInfoActivity.
 */
package am.imwallet.android.activity.banking

import kotlin.jvm.internal.FunctionReferenceImpl

private class ShowInfoDialogWithTitleReference(receiver: Any) :
    FunctionReferenceImpl(1, receiver, CreditLineInfoActivity::class.java, "showInfoDialogWithTitle", "showInfoDialogWithTitle(Ljava/lang/String;)V", 0),
    Function1<String?, Any?> {
    override fun invoke(description: String?) = (this.receiver as CreditLineInfoActivity).showInfoDialogWithTitle(description)
}
