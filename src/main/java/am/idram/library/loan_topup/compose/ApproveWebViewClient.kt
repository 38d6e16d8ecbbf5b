/*
 * Clears a shared Compose loading flag each time the WebView finishes loading a page; nothing here
 * sets it back to true.
 */
package am.idram.library.loan_topup.compose

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class ApproveWebViewClient(private val state: MutableState<Boolean>): WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        state.value = false
        super.onPageFinished(view, url)
    }
}
