/*
 * Hands a possibly null PaymentSource from a learn-more click to HomeFragment.onLearnMoreClick
 * unchanged.
 */
package am.imwallet.android.home.fragment

import am.idram.library.payment_screen.data.responce_model.PaymentSource

internal class OnLearnMoreClickFunction(
    private val receiver: HomeFragment,
) : Function1<PaymentSource?, Unit> {
    override fun invoke(item: PaymentSource?) = receiver.onLearnMoreClick(item)
}
