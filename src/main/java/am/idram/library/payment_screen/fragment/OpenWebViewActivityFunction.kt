/*
 * Forwards a URL and the boolean token flag unchanged to the fragment's openWebViewActivity.
 */
package am.idram.library.payment_screen.fragment

internal class OpenWebViewActivityFunction(private val fragment: PayAndTransferFragment) : (String, Boolean) -> Unit {
    override fun invoke(url: String, token: Boolean) {
        fragment.openWebViewActivity(url, token)
    }
}
