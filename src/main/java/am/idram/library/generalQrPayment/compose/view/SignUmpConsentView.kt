/*
 * Renders a full-screen consent screen whose title, HTML body and checkbox label come from the
 * view model's consent data, and hands the checkbox state to the caller when the sign button is
 * pressed. Links tapped in the HTML body are posted to the view model as a page to open plus a
 * visibility flag, and a bottom dialog observing that flag shows the page in a web view until it
 * is closed. A loading overlay is drawn over everything while the view model's loader state is
 * true.
 */
package am.idram.library.generalQrPayment.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.compose.view.WebView
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.WebViewUrlType
import am.idram.library.generalQrPayment.viewmodel.GeneralQrViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.HtmlTextView
import am.idram.library.more_screen.compose.textStyle.CustomTextStyle
import am.idram.library.util.BottomDialog
import am.idram.library.util.CustomCheckBox
import am.idram.library.util.SetLoadingView
import am.idram.library.util.columnWithBorder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun SignUmpConsentView(
    signUpmConsent: (state: Boolean) -> Unit,
    qrViewModel: GeneralQrViewModel,
    onClose: () -> Unit,
) {
    // Checkbox state is kept with rememberSaveable so it survives recreation; it starts unchecked,
    // so pressing sign without ticking passes false.
    var state by rememberSaveable { mutableStateOf(false) }
    // observeAsState yields null until the LiveData holds a value, which the check at the bottom
    // treats the same as not loading.
    val loaderState = qrViewModel.loaderState.observeAsState().value
    // Null until consent data arrives; each text below then falls back to an empty string instead
    // of failing.
    val upmConsentData = qrViewModel.upmConsentData.observeAsState().value
    // Children of the Box are stacked in order: the content column, then the bottom dialog, then
    // the loader, so later ones draw on top of earlier ones.
    Box(
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SetCloseIcon {
                    onClose()
                }
            }
            // Clipping before the background keeps the rounded top corners showing the outer
            // static_2 color, and padding after the background lets the colored area reach the
            // edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(
                        RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp
                        )
                    )
                    .background(colorResource(id = R.color.main_background))
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 24.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = upmConsentData?.formatedTitle ?: "",
                    style = textStyleWithColor(CustomTextStyles.text20BoldBlackOp80)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The trailing lambda receives the tapped link and builds the page with a URL type
                // derived by WebViewUrlType.getUrlType; the page is posted before the visibility
                // flag is set to true.
                HtmlTextView(
                    upmConsentData?.formatedText ?: "",
                    textStyle = CustomTextStyle(
                        14F,
                        textColor = LocalContext.current.getColor(R.color.neutral_3),
                        linkColor = LocalContext.current.getColor(R.color.link)
                    ),
                ) { resource ->
                    qrViewModel.openWebPageLiveData.postValue(
                        WebViewDataClass(
                            resource,
                            WebViewUrlType.getUrlType(resource)
                        )
                    )
                    qrViewModel.showWebView.postValue(true)
                }


                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier
                        .columnWithBorder(12.dp, 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Row(modifier= Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top) {
                        Spacer(modifier = Modifier.width(3.dp))
                        // The change callback ignores any value passed to it and simply flips the
                        // local state.
                        CustomCheckBox(checked = state, onCheckedChange = {
                            state = !state
                        })
                        Spacer(modifier = Modifier.width(15.dp))
                        Text(
                            text = upmConsentData?.formatedConsentText ?: "",
                            style = textStyleWithColor(CustomTextStyles.text13Neutral5),
                        )

                    }
                }
                Spacer(modifier = Modifier.height(30.dp))

                // The button has no enabled check, so it fires with either state and the caller
                // decides what false means.
                GreenButton(
                    value = stringResource(id = R.string.sign_key).uppercase(),
                    onClick = { signUpmConsent(state) },
                )


            }
        }

        // Only a true value shows the dialog; null, before anything is posted, and false both keep
        // it hidden.
        val showWebView = qrViewModel.showWebView.observeAsState().value
        // Swiping is disabled, so the sheet closes only through this close callback or the web
        // view's own callback, and both post false to the same flag the link handler sets to true.
        BottomDialog(visible = showWebView == true, sheetSwipeEnabled = false, onClose = {
            qrViewModel.showWebView.postValue(false)

        }, content = {
            WebView(qrViewModel.openWebPageLiveData.observeAsState().value) {
                qrViewModel.showWebView.postValue(false)
            }
        })
        // The overlay is added only while loading, so the value passed to it is always true.
        if (loaderState == true) {
            SetLoadingView(loaderState)
        }
    }


}
