/*
 * Renders a full-screen view that shows one payment item's customer details and a button that adds
 * the item to a group. A top bar holds back and close icons, and each tap is passed straight to
 * the caller's lambda. A loading overlay is drawn over everything while the `loading` LiveData
 * holds true.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.SetCustomerInfoColumnInPayment
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.util.borderRadius

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

@Composable
fun AddItemToGroupView(
    item: BasePaymentItem?,
    loading: MutableLiveData<Boolean>,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onButtonClick: () -> Unit
) {

    // `observeAsState` without an initial value yields `State<Boolean?>`, which is null until the
    // LiveData emits. Each later emission recomposes this function.
    val isLoading = loading.observeAsState()
    // A `Box` stacks its children, so the loading view declared after the column is drawn on top
    // of it.
    Box(contentAlignment = Alignment.Center) {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.static_2), shape = RectangleShape)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painterResource(id = R.drawable.arrow_back),
                    "",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                            onBackClick()
                        },
                    tint = colorResource(id = R.color.static_1)
                )
                // The weighted spacer takes all the leftover row width, which pushes the close
                // icon to the far end.
                Spacer(Modifier.weight(1f))
                SetCloseIcon {
                    onCloseClick()
                }
            }

            Box(modifier = Modifier, contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .borderRadius(20)
                        .background(colorResource(id = R.color.main_background))
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The trailing lambda is empty, so that column's callback does nothing on this
                    // screen.
                    SetCustomerInfoColumnInPayment(item) { }
                    Spacer(modifier = Modifier.height(32.dp))
                    GreenButton(
                        onClick = {onButtonClick()},
                        value = stringResource(id = R.string.add_key)
                    )
                }
            }
        }
        // Comparing with `== true` treats null (no emission yet) and false alike, so the overlay
        // appears only after a true value arrives.
        if (isLoading.value == true) SetLoadingView(isLoading.value)
    }
}
