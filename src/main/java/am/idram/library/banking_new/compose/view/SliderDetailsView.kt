/*
 * Shows a banking section as a swipeable slider of items, with a detail view for the selected item
 * below it. The list in `selectedSliderData` drives a pager. Each time the pager's target page
 * changes, the item at that page is fetched through `getSliderItemData` and stored in
 * `selectedItem`. The section type picks which detail view gets the view model and callbacks. A
 * balance-visibility flag is shared by the toolbar, the slider and every detail view, and a
 * loading overlay covers everything while `loaderState` is true.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.util.SetLoadingView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.google.gson.Gson

@Composable
fun SliderDetailsView(sectionType: BankingSectionType?,
                      navHostController: NavHostController,
                      initialPage: Int?,
                      bankingViewModel: BankingViewModel,
                      payAndTransferViewModel: PayAndTransferViewModel,
                      openFragmentListener: OpenFragmentListener,
                      showNotification: (String, () -> Unit) -> Unit,
                      showErrorDialog: (String) -> Unit,
                      onRepaymentClick: (BankingLoanResponseModel) -> Unit,
                      onRequisiteClick: (String?) -> Unit,
                      openAliasPage: (BankingAccountModel, Boolean) -> Unit,
                      onDepositReplenishmentClick: (BankDepositResponseModel) -> Unit,
                      openStatementView: (String, String) -> Unit,
                      onCombineClick: (BankingLoanResponseModel) -> Unit) {
    val context = LocalContext.current
    // Seeded once from `innerViewBalanceState` and kept by an unkeyed `remember`, so later changes
    // to that view-model value do not reach this screen; from then on only the toolbar toggle
    // changes it.
    var balanceVisible by remember { mutableStateOf(bankingViewModel.innerViewBalanceState) }
    val loaderState = bankingViewModel.loaderState.observeAsState()
    val selectedSliderData = bankingViewModel.selectedSliderData.observeAsState()

    // The page count is read from the observed list each time it is needed, so it is 0 until the
    // list arrives. A null `initialPage` starts at page 0.
    val pagerState = rememberPagerState(
        initialPage = initialPage ?: 0,
        pageCount = { selectedSliderData.value?.size ?: 0 }
    )
    // `getOrNull` gives null when the list is not loaded yet or the page is out of range, for
    // example `initialPage` 3 with only 2 items.
    val selectedItem = remember { mutableStateOf(selectedSliderData.value?.getOrNull(pagerState.currentPage)) }

    // Keyed on `targetPage`, so this runs on first composition and again whenever a swipe changes
    // the target. When no item exists at that page, an empty id is passed to `getSliderItemData`
    // and `selectedItem` becomes null.
    LaunchedEffect(pagerState.targetPage) {
        selectedSliderData.value?.getOrNull(pagerState.targetPage).also {
            bankingViewModel.getSliderItemData(sectionType, context, it?.id ?: "")
            selectedItem.value = it
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(id = R.color.main_background)),
        contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The first callback flips the flag and then logs the new value, so the event records
            // the state after the toggle. The second callback leaves the screen by popping the
            // navigation stack.
            BankingDetailsToolbar("", balanceVisible, null, {
                balanceVisible = !balanceVisible
                bankingViewModel.balanceChangeLogFirebaseEvent(sectionType, BankingNavigationEnum.BANKING_INNER_SLIDER_VIEW, balanceVisible)
            }, {
                navHostController.popBackStack()
            })
            Spacer(modifier = Modifier.height(16.dp))
            // The slider shares `pagerState`, so swiping in it changes `targetPage` and starts the
            // effect above.
            BankingCardSliderView(selectedSliderData.value, pagerState, balanceVisible)
            Spacer(modifier = Modifier.height(20.dp))

            // A null or unlisted section type matches the `else` branch and shows no detail view.
            when (sectionType) {
                BankingSectionType.ACCOUNTS -> {
                    AccountView(bankingViewModel,
                                payAndTransferViewModel,
                                openFragmentListener,
                                showNotification,
                                showErrorDialog,
                                balanceVisible,
                                { account, changeAlias -> account?.let { openAliasPage(it, changeAlias) } },
                                onRequisiteClick,
                                openStatementView)
                }

                BankingSectionType.DEPOSITS -> {
                    DepositView(bankingViewModel,
                                balanceVisible,
                                { it?.let(onDepositReplenishmentClick) },
                                openFragmentListener,
                                openStatementView)
                }

                // Both loan-like section types share one view, and `sectionType` is passed along
                // unchanged.
                BankingSectionType.LOANS,
                BankingSectionType.ROCKET_LINES -> {
                    LoanView(bankingViewModel,
                             sectionType,
                             onRepaymentClick,
                             balanceVisible,
                             openFragmentListener,
                             openStatementView,
                             { it?.let(onCombineClick) })
                }
                BankingSectionType.BONDS -> {
                    BondsView(bankingViewModel = bankingViewModel,
                              isBalanceVisible = balanceVisible,
                              index = pagerState.targetPage)
                }
                BankingSectionType.CREDIT_LINES -> {
                    val gson = Gson()
                    // Converts the selected slider item into a loan model through its JSON form
                    val selectedLoanModel: BankingLoanResponseModel? = try {
                        // Gson turns a null item into the JSON `null`, and parsing that back
                        // yields null. Fields of the slider item are matched to the loan model by
                        // name, so fields with no match are dropped.
                        val jsonElement = gson.toJson(selectedItem.value)
                        gson.fromJson(jsonElement, BankingLoanResponseModel::class.java)
                    } catch (ex: Exception) {
                        // Any failure while converting leaves `CreditLineView` with a null model,
                        // and the repayment callback skips null values.
                        null
                    }
                    CreditLineView(selectedLoanModel,
                                   { it?.let(onRepaymentClick) },
                                   bankingViewModel,
                                   balanceVisible,
                                   openFragmentListener,
                                   openStatementView)
                }
                else -> {}
            }
        }

        // Placed last in the `Box` so it draws over the column. Before `loaderState` has a value,
        // the overlay is not shown.
        if (loaderState.value == true) {
            SetLoadingView(true)
        }
    }
}
