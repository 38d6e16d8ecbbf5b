/*
 * A function object that hands a possibly null payment source to the fragment's onLearnMoreClick
 * handler.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

internal class OnLearnMoreClickRef(
    private val fragment: PaymentFragment
) : (PaymentSource?) -> Unit {
    override fun invoke(item: PaymentSource?) {
        fragment.onLearnMoreClick(item)
    }
}
