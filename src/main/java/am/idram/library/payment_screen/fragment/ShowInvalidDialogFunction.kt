/*
 * Adapts the fragment's showInvalidDialog into a (PaymentSource) -> Unit function that passes the
 * source through unchanged.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

// Function adapters
internal class ShowInvalidDialogFunction(private val fragment: PayAndTransferFragment) : (PaymentSource) -> Unit {
    override fun invoke(param: PaymentSource) {
        fragment.showInvalidDialog(param)
    }
}
