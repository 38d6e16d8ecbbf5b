/*
 * Shows a loan partner's information page in an embedded Android WebView, between a toolbar and a
 * "next" button, with a loading overlay on top. The WebView's client and the overlay share
 * model.loaderState: the client writes false when a page finishes, and this screen observes the
 * flag to drive SetLoadingView. The page URL is built once from the model's selected partner and
 * amount. The back action pops the nav stack, and the button hands control to the caller through
 * onSubmitClick.
 */
package am.idram.library.loan_topup.compose

import am.idram.library.R
import am.idram.library.loan_topup.data.response_model.LoanPartnerResponseModel
import am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel
import am.idram.library.util.OrangeButton
import am.idram.library.util.ToolbarView
import am.idram.library.util.SetLoadingView
import am.idram.library.util.parseToDp
import am.idram.library.util.parseToPx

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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController

@Composable
fun WebView(
    controller: NavHostController,
    model: LoanPartnerViewModel,
    onSubmitClick: () -> Unit
) {
    // The result becomes the fixed height of the web area below, so the button's position does not
    // depend on the page's content height.
    val configuration = LocalConfiguration.current
    // Screen height minus the space reserved for the sticky bottom button
    val calculatedHeight = Dp(
        parseToDp(
            configuration,
            LocalContext.current.resources.displayMetrics.heightPixels - parseToPx(configuration, 260)
        )
    )

    // Observing as state recomposes this screen whenever loaderState changes; no initial value is
    // given, so it can be null until the LiveData holds one.
    val isLoading = model.loaderState.observeAsState()
    // Box stacks its children, so the loading view added last is drawn over the column, centered.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
                .background(colorResource(id = R.color.main_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ToolbarView(
                title = stringResource(id = R.string.by_loan_title_key),
                onBackPressed = {
                    controller.popBackStack()
                },
                showFavoriteButton = false,
                onClickFavoriteButton = {},
                isFavorite = false
            )

            Column(
                modifier = Modifier
                    .height(calculatedHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The factory runs only when the view is first created and there is no update
                // block, so later changes to the selected partner or amount do not reload the
                // page.
                AndroidView(factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        webViewClient = WebViewClient()
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        settings.setSupportZoom(true)
                        // This client replaces the one set above; each finished page load,
                        // including later navigations inside the page, posts false to loaderState,
                        // which hides the overlay through the observer above.
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                model.loaderState.postValue(false)
                                super.onPageFinished(view, url)
                            }
                        }
                        // Read once as a snapshot, not observed.
                        val partner: LoanPartnerResponseModel? = model.selectedLoanPartner.value
                        // With X as the partner's infoUrl and selectedAmount 50000, this gives
                        // X?amount=50000; a null partner or a null infoUrl gives an empty string.
                        val url = partner?.infoUrl?.let { "$it?amount=${model.selectedAmount}" } ?: ""
                        loadUrl(url)
                    }
                })
            }

            Spacer(modifier = Modifier.height(12.dp))
            OrangeButton(
                onClick = { onSubmitClick() },
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(id = R.string.next_key)
            )
        }

        SetLoadingView(isLoading.value)
    }
}
