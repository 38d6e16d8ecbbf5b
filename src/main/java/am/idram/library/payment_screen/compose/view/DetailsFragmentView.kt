/*
 * Renders a scrollable details screen for a payment item in Jetpack Compose. MoreDetailsView
 * builds a Scaffold whose toolbar is titled from the item's main service title and closes the
 * fragment through the listener, then shows the customer info followed by one bordered block per
 * entry of the item's more-details list. ShowMoreDetailsView draws each block: an optional header
 * taken from the pair's second element, then one row per DebtDetailModel with the key on the left
 * and the value with its currency on the right.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.compose.composeUtil.SetCustomerInfoColumnInPayment
import am.idram.library.payment_screen.compose.composeUtil.columnWithBorder
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.DebtDetailModel
import am.idram.library.util.CustomDivider
import am.idram.library.util.getIdramString

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import kotlin.collections.last

@Composable
fun MoreDetailsView(modifier: Modifier = Modifier, openFragment: OpenFragmentListener, basePaymentItem: BasePaymentItem) {
    val focusManager = LocalFocusManager.current
    // Tapping anywhere in the content clears the current focus
    val clearFocusModifier = modifier
        .pointerInput(Unit) {
            detectTapGestures(onTap = {
                focusManager.clearFocus()
            })
        }
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.main_background))
            ) {
                // The title is resolved through getIdramString from the item's main service title,
                // and the first lambda ends the screen by calling closeFragment on the listener.
                ToolbarView(
                    Modifier,

                    getIdramString(LocalContext.current, basePaymentItem.mainServiceTitle()),
                    { openFragment.closeFragment() },
                    false,
                    {},
                    false
                )
            }
        }
    ) { contentPadding ->
        Column(modifier = clearFocusModifier
            .fillMaxSize()
            .background(colorResource(id = R.color.main_background))) {
            // Horizontal padding sits before verticalScroll, so it stays fixed at the sides, while
            // the top and bottom padding sit after it and scroll with the content. The top value
            // adds the Scaffold's top padding to 16dp so the first item starts below the toolbar,
            // and the bottom leaves 140dp of empty space after the last block.
            Column(
                modifier = clearFocusModifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.main_background))
                    .padding(horizontal = 15.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(top = contentPadding.calculateTopPadding() + 16.dp, bottom = 140.dp)
            ) {
                SetCustomerInfoColumnInPayment(basePaymentItem, onIconClick = {

                })
                Spacer(modifier = Modifier.height(20.dp))
                // Each list entry is one block, and a 20dp spacer follows every block, the last
                // one included.
                basePaymentItem.getMoreDetailsList().forEach {
                    ShowMoreDetailsView(modifier = clearFocusModifier, debtDetailModels = it)
                    Spacer(modifier = clearFocusModifier.height(20.dp))
                }
            }
        }
    }
}

/**
 * The pair's first element holds the rows, and its optional second element holds a header pair.
 * For a header whose key resolves to "Debt" with a second part of "3", the header text is "Debt
 * (3)".
 */
@Composable
fun ShowMoreDetailsView(
    modifier: Modifier = Modifier,
    debtDetailModels: Pair<List<DebtDetailModel>, Pair<Any, String>?>,
) {
    Column(modifier = Modifier.columnWithBorder(0.dp, 16.dp)) {
        debtDetailModels.second?.let {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "${getIdramString(LocalContext.current, it.first)} (${it.second})",
                style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
            )
            Spacer(modifier = Modifier.height(11.5.dp))
        }
        // A divider is drawn before every row, so dividers separate the header from the first row
        // and each row from the next. Each row gets 10dp above it and 10dp below it, except the
        // last row, which gets none below.
        debtDetailModels.first.forEach {
            CustomDivider()
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = getIdramString(LocalContext.current, it.key),
                    style = textStyleWithColor(if (it.isKeyBold)CustomTextStyles.text14Neutral3Weight500 else CustomTextStyles.text13Neutral5Weight400 )
                )
                // The value and the resolved currency are joined by a space, so a value of 1500
                // gives "1500" followed by the currency text.
                Text(
                    text = "${it.value} ${getIdramString(LocalContext.current, it.currency)}",
                    style = textStyleWithColor(if (it.isValueBold)CustomTextStyles.text14Neutral2Weight600 else CustomTextStyles.text13Neutral3Weight500 )
                )
            }
            // The check uses equality with last(), which is only reached inside the loop, so an
            // empty row list never calls it.
            if (it != debtDetailModels.first.last()) {
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        // This closes the block with 16dp of space inside the border below the final row.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
