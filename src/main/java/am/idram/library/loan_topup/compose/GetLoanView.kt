/*
 * Renders the loan top-up screen from the view model's LiveData (partner list, selected partner,
 * amount, loader flag, payment source) and recomposes whenever one of them changes. Both
 * selectable rows open one shared chooser screen: before navigating they write chooserList,
 * selectedItem and onChooserClick into the view model, so the chooser reads what was just set. The
 * chooser hands the pick back through that callback, which posts to LiveData this screen observes.
 * The next button raises the loader flag and then navigates to the web view.
 */
package am.idram.library.loan_topup.compose

import am.idram.library.R
import am.idram.library.loan_topup.data.NavigationEnum
import am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel
import am.idram.library.payment_screen.compose.composeUtil.DrawLine
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.payment_screen.compose.composeUtil.columnWithBorder
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.util.OrangeButton
import am.idram.library.util.SetLoadingView
import am.idram.library.util.ToolbarView
import am.idram.library.util.getFormattedValue

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

@Composable
fun GetLoanView(navHostController: NavHostController, loanPartnerViewModel: LoanPartnerViewModel) {
    // observeAsState yields null until each LiveData has a value, so every use below falls back
    // with ?: or a safe call.
    val companyList by loanPartnerViewModel.loanCompanyData.observeAsState()
    val selectedPartner by loanPartnerViewModel.selectedLoanPartner.observeAsState()
    val context = LocalContext.current
    val selectedAmount by  loanPartnerViewModel.selectedAmountLiveData.observeAsState()
    val loaderState by loanPartnerViewModel.loaderState.observeAsState()
    val paymentSource by loanPartnerViewModel.paymentSource.observeAsState()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.main_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            ToolbarView(
                title = stringResource(R.string.by_loan_title_key),
                onBackPressed = {
                    navHostController.popBackStack()
                },
                showFavoriteButton = false,
                onClickFavoriteButton = {},
                isFavorite = false
            )
            Column(modifier = Modifier.verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, bottom = 140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Spacer(Modifier.height(16.dp))
                // The account row is display-only here: it is non-interactive and its click
                // handler does nothing.
                OutgoingAccountView(onClick = {}, interactive = false, source = paymentSource)
                Spacer(Modifier.height(20.dp))
                Column(modifier = Modifier.columnWithBorder(20.dp, 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                    // The arrow and the tap action appear only when there are more than one
                    // company; a null list counts as 0, so zero or one company gives a static row.
                    ItemWithIconAndRightArrow(imageName = selectedPartner?.mainLogo, label = "company_key", subLabel = selectedPartner?.partnerName, isRemoteImage = true, showArrow = (companyList?.size ?: 0) > 1) {
                        if ((companyList?.size ?: 0) > 1) {

                            // Chooser inputs must be stored on the view model before navigate is
                            // called, because the chooser screen reads them from there rather than
                            // from route arguments.
                            loanPartnerViewModel.chooserList = loanPartnerViewModel.parseLoanPartnerToChooser(companyList ?: emptyList())
                            // The current partner is passed as the selected item, with an empty
                            // title when the partner or its name is null.
                            loanPartnerViewModel.selectedItem = ChooserDataClass(id = selectedPartner?.partnerId, title = selectedPartner?.partnerName ?: "", logo = selectedPartner?.logo)
                            // The picked id is matched back to a partner by partnerId; if nothing
                            // matches, firstOrNull posts null and the selection is cleared.
                            // postValue delivers on the main thread later, not immediately.
                            loanPartnerViewModel.onChooserClick = {
                                loanPartnerViewModel.selectedLoanPartner.postValue(companyList?.firstOrNull { item -> item.partnerId == it.id })
                            }
                            navHostController.navigate(NavigationEnum.CHOOSER_VIEW.route)
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    // The subtitle is the formatted amount, a space and the currency string; a
                    // null amount is formatted from an empty string, so only the space and
                    // currency remain.
                    ItemWithIconAndRightArrow(imageName = null, label = "selected_loan_amount_key", subLabel = getFormattedValue(selectedAmount ?: "") + " " + stringResource(
                        R.string.amd_key), showArrow = (selectedPartner?.scale?.size ?: 0) > 1) {
                        // The same guard as the company row, based on the size of the selected
                        // partner's scale list.
                        if ((selectedPartner?.scale?.size ?: 0) > 1) {
                            loanPartnerViewModel.chooserList = loanPartnerViewModel.parseAmountToChooserList(selectedPartner?.scale ?: emptyList(), context)
                            // The selected item uses the plain selectedAmount field, not the
                            // LiveData, for both id and title.
                            loanPartnerViewModel.selectedItem = ChooserDataClass(id = loanPartnerViewModel.selectedAmount, title = loanPartnerViewModel.selectedAmount ?: "")
                            // Both copies of the amount must be updated: the field is what the
                            // next chooser opening reads, and the LiveData drives this row's
                            // subtitle.
                            loanPartnerViewModel.onChooserClick =  {
                                loanPartnerViewModel.selectedAmount = it.id
                                loanPartnerViewModel.selectedAmountLiveData.postValue(it.id)
                            }
                            navHostController.navigate(NavigationEnum.CHOOSER_VIEW.route)
                        }
                    }

                    Spacer(Modifier.height(30.dp))
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Image(painter = painterResource(id = R.drawable.ic_info_tiny), contentDescription = "", modifier = Modifier.size(12.dp))
                        Spacer(Modifier.width(4.dp))
                        Column(modifier = Modifier.offset(y = -4.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Text(text = stringResource(R.string.final_amount_info_key), style = textStyleWithColor(
                                CustomTextStyles.text12Neutral5))
                            Spacer(Modifier.height(15.dp))
                        }
                    }
                    DrawLine()
                    Spacer(Modifier.height(15.dp))
                    // The loader flag is set before navigating, and this screen never sets it back
                    // to false.
                    OrangeButton(onClick = {
                        loanPartnerViewModel.loaderState.postValue(true)
                        navHostController.navigate(NavigationEnum.WEB_VIEW.route)
                    }, text = stringResource(R.string.next_key))

                }
            }
        }

    }
    // Only an explicit true shows the loading view; null before the first emission and false both
    // show nothing.
    if (loaderState == true) {
        SetLoadingView(loaderState)
    }
}
