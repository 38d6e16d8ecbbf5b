/*
 * Renders a scrolling list of loan offers taken from LoanViewModel, with a toolbar and a loading
 * overlay. LoanOffersView builds one LoanOfferItem per entry in loanOfferList. Each item shows a
 * header, the logo, a title and a description. It then shows either a LoanOfferError box, when the
 * offer carries a reason message, or detail rows built with LoanRowItem and a button. The button
 * calls back into the view model with that item. Back pops the navigation stack, and close calls
 * the caller's onDismiss.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.more_screen.compose.composeUtil.SetLoadingView
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.ToolbarWithBackPressedAndClose
import am.idram.library.util.OrangeButton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Shows an error message inside a rounded box with a 0.5dp border in the error color and a fill of
 * the same color at 7% alpha. The last padding is applied after the border and background, so it
 * spaces the text inside the box (16dp sides, 20dp top and bottom).
 */
@Composable
fun LoanOfferError(error: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .border(
                width = 0.5.dp,
                color = colorResource(R.color.error),
                shape = RoundedCornerShape(12.dp)
            )
            .background(
                color = colorResource(R.color.error).copy(alpha = 0.07f),
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(error, style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral3Weight400))
    }
}

@Composable
fun LoanOfferItem(model: ApplyLoanInfoResponseModel, onItemSelect: () -> Unit) {
    // Theme colors used for the button when the model gives no color codes or a code cannot be
    // parsed.
    var buttonColor = colorResource(R.color.primary_accent_1)
    var buttonTextColor = colorResource(R.color.static_1)
    // parseColor throws on a string it cannot read, and the catch keeps whatever was set before
    // the failure. For example, if the button color parses but the text color does not, the button
    // gets the parsed color and the text keeps static_1.
    try {
        if (model.buttonHexColorCode != null)
            buttonColor = Color(android.graphics.Color.parseColor(model.buttonHexColorCode))

        if (model.buttonTextHexColorCode != null)
            buttonTextColor = Color(android.graphics.Color.parseColor(model.buttonTextHexColorCode))
    } catch (e: Exception) {
        // An invalid color code keeps the default colors
    }

    // offerTypeName is passed to stringResource, so it must be a string resource id, not display
    // text.
    Text(
        text = stringResource(model.offerTypeName),
        style = textStyleWithColor(textStyle = CustomTextStyles.text20Neutral3Weight700)
    )
    Spacer(modifier = Modifier.height(12.dp))
    Column(
        modifier = Modifier
            .background(colorResource(R.color.table_bg), RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null logo is passed to Glide as an empty string, so no image is shown but the 56dp
            // slot keeps its size.
            GlideImage(
                model = model.logo ?: "",
                contentDescription = "",
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
            Spacer(modifier = Modifier.width(20.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = model.finalTitle,
                    style = textStyleWithColor(textStyle = CustomTextStyles.text16Neutral2Weight700)
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = model.finalDescription,
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        // A non-empty reasonMessage replaces all detail rows and the button with the error box, so
        // such an offer has no button to select it here.
        if (!model.reasonMessage.isNullOrEmpty()) {
            val error = model.reasonMessage
            LoanOfferError(error = error)
        } else {
            HorizontalDivider(
                thickness = 1.dp,
                color = colorResource(R.color.neutral_9),
            )
            // Shown only when finalAmount is non-null. For example, 500000 with currencyCode "AMD"
            // displays "500000 AMD".
            model.finalAmount?.let {
                LoanRowItem(
                    title = stringResource(R.string.amount_key),
                    value = "$it ${model.currencyCode}"
                )
            }
            // Shown only when finalTerm is non-null. For example, 12 displays as "12" followed by
            // the localized months word.
            model.finalTerm?.let {
                LoanRowItem(
                    title = stringResource(R.string.loan_term_key),
                    value = "$it ${stringResource(R.string.months_key)}"
                )
            }
            // Always shown. A null interestRate leaves only " %".
            LoanRowItem(
                title = stringResource(R.string.annual_nominal_interest_rate_key),
                value = "${model.interestRate ?: ""} %"
            )
            // Shown only when monthlyCommission is non-null. The label reads "service fee" for
            // productKey "ROCKET_LOAN" and "commission" for every other key.
            model.monthlyCommission?.let {
                LoanRowItem(
                    title = if (model.productKey == "ROCKET_LOAN")
                        stringResource(R.string.monthly_service_fee_key) else stringResource(R.string.monthly_commission_key),
                    value = it
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The click invokes onItemSelect, which the list sets to select this model. The colors
            // are the parsed or default ones from the top of the function.
            OrangeButton(
                onItemSelect,
                text = stringResource(R.string.edit_key),
                containerColor = buttonColor, contentColor = buttonTextColor
            )
        }
    }
    // The 30dp gap after every item separates consecutive offers.
    Spacer(modifier = Modifier.height(30.dp))
}

@Composable
fun LoanOffersView(navController: NavHostController, loanViewModel: LoanViewModel, onDismiss: () -> Unit) {
    // Bottom padding of the scroll column, fixed at 140dp. It is only read in this file, never
    // changed.
    val bottomPadding = remember { mutableStateOf(140.dp) }
    // observeAsState yields null until the LiveData emits, and null does not show the loader.
    val loaderState by loanViewModel.loaderState.observeAsState()
    // The top bar is empty. The content lambda's padding is used only for the top padding of the
    // scroll column.
    Scaffold(topBar = {}) {
        // The Box stacks the loading view on top of the content and centers it.
        Box(contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.static_2)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ToolbarWithBackPressedAndClose(
                    title = stringResource(R.string.apply_for_loan_key),
                    onBackPressed = {
                        navController.popBackStack()
                    },
                    onClose = onDismiss
                )
                // clip comes before background, so the background gets the rounded top corners.
                // verticalScroll comes before padding, so the padding is part of the scrolled
                // content and moves with it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(colorResource(R.color.main_background))
                        .verticalScroll(rememberScrollState())
                        .padding(start = 16.dp, top = it.calculateTopPadding(), end = 16.dp, bottom = bottomPadding.value),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // Each callback captures its own item, so tapping an offer's button passes
                    // that offer to onLoanItemSelect.
                    for (item in loanViewModel.loanOfferList) {
                        LoanOfferItem(item) {
                            loanViewModel.onLoanItemSelect(item)
                        }
                    }
                }
            }
            // The overlay is added only while loaderState is true.
            if (loaderState == true) {
                SetLoadingView(loaderState)
            }
        }
    }
}

/**
 * One label and value row with 10dp above and below and a divider underneath. LoanOfferItem stacks
 * these so each row ends with a divider.
 */
@Composable
fun LoanRowItem(title: String, value: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight with fill set to false makes the title measured after the spacer and the
            // value. It takes at most its share of the space left over, wraps to two lines, and
            // then ends with an ellipsis. The value therefore always keeps its full width.
            Text(
                text = title,
                modifier = Modifier.weight(0.75f, false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral5Weight400)
            )
            Spacer(modifier = Modifier.width(20.dp))
            // The value sits at the right edge because of the SpaceBetween arrangement and end
            // alignment.
            Text(
                text = value,
                modifier = Modifier,
                textAlign = TextAlign.End,
                style = textStyleWithColor(textStyle = CustomTextStyles.text17Neutral3Weight500)
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.neutral_9),
        )
    }
}
