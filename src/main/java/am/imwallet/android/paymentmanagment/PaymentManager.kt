/*
 * Creates a PaymentView, adds it to a layout the caller supplies, and forwards its action-button
 * and rocket clicks to the outer listener. createPaymentView must be called before getPaymentView.
 */
package am.imwallet.android.paymentmanagment

import am.imwallet.android.activity.BaseActivity
import am.imwallet.android.data.RocketLineDate
import android.view.ViewGroup

class PaymentManager(private val listener: PaymentActionListener) : PaymentView.PaymentActionListener {
	private var paymentView: PaymentView? = null

	fun createPaymentView(activity: BaseActivity, layout: ViewGroup) {
		// The manager registers itself as the view's listener, so clicks reach the forwarding
		// overrides below. Calling this again adds a new view and keeps only the newest reference.
		paymentView = PaymentView(activity, this)
		layout.addView(paymentView)
	}

	fun getPaymentView(): PaymentView =
		paymentView ?: throw IllegalStateException("Payment view not initialized. Must call createPaymentView() first")

	interface PaymentActionListener {
		fun onPaymentActionClick()
		fun onRocketClick(rocketLineDate: RocketLineDate)
	}

	override fun onPaymentActionButtonClick() {
		listener.onPaymentActionClick()
	}

	override fun onRocketClick(rocketLineDate: RocketLineDate) {
		listener.onRocketClick(rocketLineDate)
	}
}
