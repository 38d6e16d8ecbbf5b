/*
 * Builds a full-screen page with a toolbar row on top and, below it, an embedded Android WebView
 * that loads the address from webViewData. The toolbar is always drawn. The web area appears only
 * when data is present. One flag picks the close button's side and drives both the spacer and
 * which branch draws the icon.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.WebViewToolbarType
import am.idram.library.banking_new.data.WebViewUrlType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.PDF_BASE_URL
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Page of webViewData in a WebView under a toolbar whose close icon sits left or right as
 * toolbarType says and calls onBack. A PDF url is opened through the PDF viewer. Null data shows
 * the toolbar only.
 */
@Composable
fun WebView(
    webViewData: WebViewDataClass?,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.main_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only RIGHT_CLOSE moves the button right. Null data or any other toolbar type keeps it on
        // the left.
        val closeOnLeft = webViewData?.toolbarType != WebViewToolbarType.RIGHT_CLOSE
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (closeOnLeft) {
                SetCloseIcon(color = colorResource(R.color.neutral_3), onClick = onBack)
                Spacer(modifier = Modifier.width(12.dp))
            }
            // weight(1f) gives the title the remaining width, which pushes a right-side close icon
            // to the row's end. A missing title resource shows an empty string.
            Text(
                text = webViewData?.titleRes?.let { stringResource(it) } ?: "",
                modifier = Modifier.weight(1f),
                style = CustomTextStyles.text17Neutral3Weight600.textStyleWithColor()
            )
            if (!closeOnLeft) {
                SetCloseIcon(color = colorResource(R.color.neutral_3), onClick = onBack)
            }
        }
        // For the PDF url type, the document url is appended to PDF_BASE_URL. Other types load the
        // url as given.
        webViewData?.let { data ->
            val url = if (data.urlType == WebViewUrlType.PDF) PDF_BASE_URL + data.url else data.url
            // factory creates the WebView once. update then calls loadUrl with the current url on
            // that same view.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context ->
                    android.webkit.WebView(context).apply {
                        settings.javaScriptEnabled = true
                        // Wide viewport plus overview mode let the page lay out at its own width
                        // and then be zoomed out to fit the screen.
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        // With a plain WebViewClient set, links the page follows load inside this
                        // WebView instead of being handed to another app.
                        webViewClient = WebViewClient()
                    }
                },
                update = { it.loadUrl(url) }
            )
        }
    }
}
