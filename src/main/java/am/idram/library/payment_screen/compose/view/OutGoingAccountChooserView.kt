/*
 * Shows a full-screen list of payment sources from PaymentViewModel so the user can pick an
 * outgoing account. The source list and the loader flag are LiveData observed as Compose state, so
 * the list and the spinner redraw whenever the view model posts new values. A tap on an unverified
 * attached card hands that card to onVerificationRequired and keeps the screen open. Any other tap
 * stores the choice in the view model, clears the pending commission in SearchPaymentViewModel and
 * calls close.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.CardVerificationType
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.borderRadius
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The caller owns dismissal through close, and searchPaymentViewModel is optional; it is only
 * touched after a successful pick.
 */
@Composable
fun ChooseOutGoingAccountView(
    close: () -> Unit,
    paymentViewModel: PaymentViewModel,
    searchPaymentViewModel: SearchPaymentViewModel? = null,
    onVerificationRequired: (PaymentSource) -> Unit = {},
    onInfoClick: (PaymentSource) -> Unit = { },
    onMoreClick: (PaymentSource) -> Unit = { },
) {


    // observeAsState starts from the LiveData's current value, which may be null before the first
    // post; the code below treats null as not loading and as an empty list.
    val loaderState = paymentViewModel.loaderState.observeAsState()
    val paymentSources = paymentViewModel.paymentSourceLiveData.observeAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.static_2))

    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SetCloseIcon(onClick = { close() })

            Spacer(modifier = Modifier.width(26.dp))

            Text(
                text = stringResource(paymentViewModel.title),
                style = textStyleWithColor(CustomTextStyles.text17Static1Weight600),
            )
        }
        // Box centres its children and draws later ones on top, so the loader added after the
        // Column overlays the list.
        Box(contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .borderRadius(20)
                    .background(colorResource(id = R.color.main_background))
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp)
            ) {
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // A null source list yields zero rows rather than failing.
                    items(paymentSources.value?.size ?: 0) { index ->
                        var source = paymentSources.value?.get(index)
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // The first row gets 24dp above it and every later row 12dp.
                            Spacer(modifier = Modifier.height(if (index == 0) 24.dp else 12.dp))
                            // A caption appears only above sources whose paymentSourceEnum is set,
                            // so the grouping follows how the view model fills that field.
                            source?.paymentSourceEnum?.let {
                                Spacer(modifier = Modifier.height(20.dp))
                                Text(modifier = Modifier,
                                    text = stringResource(it.nameRes ?: 0),
                                    style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                            }


                            OutgoingAccountView(
                                onClick = {
                                    if (it != null && it.accountType == PaymentSourceEnum.ATTACHED_CARD.id && it.cardVerificationType != CardVerificationType.VERIFIED.value) {
                                        onVerificationRequired(it)
                                    } else {
                                        if (it != null) {
                                            paymentViewModel.updatePaymentSource(it)
                                        }
                                        // postValue resets the commission asynchronously, so
                                        // observers see null only after the main thread handles
                                        // the post. This runs even when the clicked source is
                                        // null.
                                        searchPaymentViewModel?.commissionUpdated?.postValue(null)

                                        close()
                                    }
                                },
                                interactive = true,
                                source = source)


                            // Only the last row gets a 100dp tail spacer; with 3 sources, index 2
                            // matches 3 - 1. The fallback of 1 would match index 0, but a null
                            // list produces no rows, so it never applies.
                            if (index == (paymentSources.value?.size ?: 1) - 1) {
                                Spacer(modifier = Modifier.height(100.dp))
                            }
                        }
                    }
                }
            }
            // The loader shows only for an explicit true; null or false hides it.
            if (loaderState.value == true) {
                SetLoadingView(loaderState.value)
            }
        }
    }
}
