/*
 * Shows a full-screen page with a toolbar above a WebView that loads the loan approval URL held by
 * the view model, sending the view model's headers. One Boolean state, true at first, is shared by
 * the WebView client and the loading overlay. The client sets it to false when a page finishes,
 * and the overlay, drawn last in the centred Box so it sits over the column, reads it on each
 * recomposition.
 */
package am.idram.library.loan_topup.compose

import am.idram.library.R
import am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel
import am.idram.library.util.SetLoadingView
import am.idram.library.util.ToolbarView
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController

@Composable
fun ApproveView(
    navHostController: NavHostController,
    showDialog: (String, Boolean) -> Unit,
    loanPartnerViewModel: LoanPartnerViewModel
) {
    val context = LocalContext.current
    // remember keeps one state object across recompositions, so the client created in the factory
    // and SetLoadingView always see the same flag.
    val mState = remember { mutableStateOf(true) }
    val mainTitle = stringResource(id = R.string.by_loan_title_key)

    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.main_background)),
            Arrangement.Top,
            Alignment.Start
        ) {
            // The back action pops the navigation back stack.
            ToolbarView(Modifier, mainTitle, { navHostController.popBackStack() }, false, { }, false)
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                Modifier.fillMaxSize(),
                Arrangement.Top,
                Alignment.Start
            ) {
                // The factory runs only when the view is first created, so the URL is loaded once
                // and not on every recomposition; the bottom padding keeps 80dp below the page
                // free.
                AndroidView(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 80.dp
                        ),

                    factory = { context ->
                        WebView(context).apply {
                            settings.javaScriptEnabled = true
                            webViewClient = WebViewClient()
                            settings.loadWithOverviewMode = true
                            settings.useWideViewPort = true
                            settings.setSupportZoom(true)
                            // The client gets the shared state so that onPageFinished can turn the
                            // loading flag off.
                            webViewClient = ApproveWebViewClient(state = mState)
                            // A null loanAmountData or url is turned into an empty string by
                            // orEmpty.
                            loadUrl(loanPartnerViewModel.loanAmountData?.url.orEmpty(), loanPartnerViewModel.getHeaders())
                        }
                    }
                )
            }
        }
        // Placed after the Column, so the overlay is drawn on top of the WebView.
        SetLoadingView(mState.value)
    }
}
