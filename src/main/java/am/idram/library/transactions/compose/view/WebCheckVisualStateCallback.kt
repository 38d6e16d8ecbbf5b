/*
 * Handles a WebView visual state request: when the requested state is ready to draw, it posts
 * false to the view model's loader and sets the shared flag to true.
 */
package am.idram.library.transactions.compose.view

import am.idram.library.transactions.viewmodel.TransactionViewModel
import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebCheckVisualStateCallback internal constructor(
    private val transactionViewModel: TransactionViewModel,
    private val state: MutableState<Boolean>
) : WebView.VisualStateCallback() {
    override fun onComplete(requestId: Long) {
        transactionViewModel.loaderState.postValue(false)
        state.value = true
    }

}
