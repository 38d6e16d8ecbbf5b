/*
 * A function object that forwards a possibly null payment source to the fragment's
 * showInvalidDialog.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

internal class ShowInvalidDialogRef(
    private val fragment: PaymentFragment
) : (PaymentSource?) -> Unit {
    override fun invoke(paymentSource: PaymentSource?) {
        fragment.showInvalidDialog(paymentSource)
    }
}
