/*
 * A function object that passes an action URL to the fragment's openWebViewActivity.
 */
package am.idram.library.payment_screen.fragment

internal class OpenWebViewActivityRef(
    private val fragment: PaymentFragment
) : (String) -> Unit {
    override fun invoke(actionUrl: String) {
        fragment.openWebViewActivity(actionUrl)
    }
}
