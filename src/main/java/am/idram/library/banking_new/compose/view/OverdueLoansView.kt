/*
 * Renders a scrolling screen under a toolbar with two card lists: timed loans taken from
 * `overdueLoansLiveData`, and rocket-line entries taken from the `ROCKET_LINES` section of
 * `bankingMainLiveData`. Each list branches on its result wrapper. An error shows a reload view,
 * loading shows two placeholders, and success draws one bordered `LoanItem` card per entry. A
 * list's header appears only after a successful non-empty result sets a remembered visibility flag
 * during composition. One balance-visibility flag, toggled from the toolbar, is shared by every
 * card. A card click passes the section model, the item, its index and a `BankingItemModel` to
 * `onItemClick`.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.compose.ItemLoadingState
import am.idram.library.banking_new.compose.LoanItem
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.ReloadErrorView
import am.idram.library.util.borderRadius
import am.idram.library.util.onClick

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Stateless apart from remembered UI flags. All data comes from the view model's LiveData, and
 * navigation is delegated to `onBackPressed` and `onItemClick`.
 */
@Composable
internal fun OverdueLoansView(
    bankingViewModel: BankingViewModel,
    onBackPressed: () -> Unit,
    onItemClick: (BankingSectionModel, Any?, Int, BankingItemModel) -> Unit,
) {

    // Captured here because the reload lambdas run outside composition, where `LocalContext`
    // cannot be read.
    val context = LocalContext.current
    // Null until the LiveData first emits. While it is null, `rocketLineSection` below is null too
    // and the rocket-line block is skipped entirely.
    val bankingSections by bankingViewModel.bankingMainLiveData.observeAsState()
    // Holds an `IdramError`, `Loading` or `IdramSuccess` wrapper. While it is null, nothing from
    // the loans block is drawn, not even its trailing spacer.
    val mainSection by bankingViewModel.overdueLoansLiveData.observeAsState()
    // Picks the first main section whose type is `ROCKET_LINES`. If there is none, the second list
    // is not shown.
    val rocketLineSection = bankingSections?.firstOrNull { it.sectionData.sectionType == BankingSectionType.ROCKET_LINES }
    val scrollState = rememberScrollState()
    // Seeded once from the view model. Later eye clicks flip only this remembered value, which
    // every card reads through `balanceVisible`.
    var isBalanceVisible by remember {
        mutableStateOf(bankingViewModel.isBalanceVisible())
    }
    // Becomes true only in the success branch when the filtered list is non-empty. Nothing here
    // resets it, so the header stays shown for as long as this state is remembered.
    var isMainSectionVisible by remember {
        mutableStateOf(false)
    }
    // Same rule as `isMainSectionVisible`, but for the rocket-line header. It is set from inside
    // the success branch.
    var isRocketLineSectionVisible by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.main_background)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The third argument is passed positionally as null. The eye click toggles the shared
        // balance flag, and the back click forwards to `onBackPressed`.
        BankingDetailsToolbar(
            title = stringResource(R.string.rocket_line_title_key),
            isBalanceVisible = isBalanceVisible,
            null,
            onEyeClick = {
                isBalanceVisible = !isBalanceVisible
            },
            onBackClick = { onBackPressed() },
        )
        // Only this inner column scrolls; the toolbar above stays fixed. Its `scrollState` is also
        // handed to each card as `isScrollingInProgress`.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(top = 16.dp, bottom = 140.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is drawn before the result is examined. On the first successful pass the
            // flag is still false, so the header appears on the recomposition that follows the
            // flag being set.
            mainSection?.let { sectionData ->
                if (isMainSectionVisible) {
                    Text(
                        modifier = Modifier.offset(16.dp),
                        text = stringResource(id = R.string.idbank_loans_key),
                        style = textStyleWithColor(CustomTextStyles.text18Neutral2Weight500),
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // If the value matches none of the three branches, only the trailing spacer is
                // drawn.
                when (sectionData) {
                    is IdramError -> {
                        val errorModel = sectionData.errorModel
                        // An error whose action is `BANKING_EMPTY_ERROR` draws nothing, so an
                        // empty loans result shows no reload button. Any other error offers a
                        // reload.
                        if (errorModel.action != IdramErrorEnum.BANKING_EMPTY_ERROR) {
                            // Reload asks the view model for the `LOANS` section with the captured
                            // context. The reloaded result is expected back through the observed
                            // LiveData.
                            ReloadErrorView(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                onReLoadClick = {
                                    bankingViewModel.getBankingDataBySection(BankingSectionType.LOANS, context)
                                }
                            )
                        }
                    }
                    is Loading -> {
                        // An invisible, empty text in the header style. It takes up vertical space
                        // while loading even though the real header is still hidden.
                        Text(
                            modifier = Modifier.offset(16.dp),
                            text = "",
                            color = Color.Transparent,
                            style = textStyleWithColor(CustomTextStyles.text18Neutral2Weight500),
                        )
                        // Two 114dp loading placeholders separated by 10dp stand in for cards
                        // until a result arrives.
                        ItemLoadingState(114.dp)
                        Spacer(modifier = Modifier.height(10.dp))
                        ItemLoadingState(114.dp)
                    }
                    is IdramSuccess -> {
                        val mainData = sectionData.data
                        // Keeps only entries whose `isTimed` is exactly the string "1". If none
                        // pass, the success branch draws nothing and the header flag stays false.
                        val mainList = mainData.filter { it.isTimed == "1" }
                        if (mainList.isNotEmpty()) {
                            // State is written during composition here. The write triggers a
                            // recomposition in which the header above becomes visible.
                            isMainSectionVisible = true
                            // `index` is the position within the filtered list, not within
                            // `sectionData.data`. That filtered index is what `onItemClick`
                            // receives.
                            mainList.forEachIndexed { index, item ->
                                val color = when (item.destId) {
                                    "9" -> {
                                        // `isNullOrEmpty` treats both null and "" as missing. This
                                        // sends an empty next-payment amount to the `vETCUR`
                                        // fallback.
                                        if (!item.nextPaymentAmount.isNullOrEmpty()) {
                                            item.nextPaymentAmount
                                        } else item.vETCUR ?: "0"
                                    }
                                    else -> item.vETCUR ?: "0"
                                }
                                Column {
                                    // The outer surface draws a 12dp shadow with rounded corners
                                    // on the main background colour. The inner column then clips,
                                    // fills and outlines the card.
                                    Surface(
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                            .shadow(
                                                elevation = 12.dp,
                                                shape = RoundedCornerShape(12.dp),
                                                spotColor = colorResource(id = R.color.shadow_color),
                                            )
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                            .background(color = Color.Transparent),
                                        color = colorResource(id = R.color.main_background),
                                    ) {
                                        // The clip, the table background and the 1dp stroke all
                                        // use a 12dp radius so the border lines up with the
                                        // rounded shadow.
                                        Column(
                                            modifier = Modifier
                                                .borderRadius(12)
                                                .background(color = colorResource(id = R.color.table_bg))
                                                .border(
                                                    width = 1.dp,
                                                    color = colorResource(id = R.color.table_stroke),
                                                    shape = RoundedCornerShape(12.dp),
                                                )
                                        ) {
                                            LoanItem(
                                                modifier = Modifier.onClick {
                                                    // The section model for the click is looked up in
                                                    // `bankingSectionsList` by type `LOANS`. If no such
                                                    // section exists, the click does nothing.
                                                    bankingViewModel.bankingSectionsList.find {
                                                        it.sectionType == BankingSectionType.LOANS
                                                    }?.let { foundSection ->
                                                        val loansList = mainList.toMutableList().apply {
                                                            removeAt(0)
                                                        }
                                                        // The clicked item and its index travel alongside
                                                        // the split list, so the receiver gets both the
                                                        // selection and the whole ordered set.
                                                        onItemClick(
                                                            foundSection,
                                                            item,
                                                            index,
                                                            BankingItemModel(
                                                                firstItem = mainList.firstOrNull(),
                                                                itemsList = loansList,
                                                            )
                                                        )
                                                    }
                                                },
                                                isScrollingInProgress = scrollState.isScrollInProgress,
                                                sectionTitle = item.destination,
                                                balance = bankingViewModel.getUserOverdueLoanBalance(item),
                                                account = item.accNum,
                                                currency = item.currency ?: "",
                                                currencyResId = getCurrencyIcon(item.currency),
                                                newLabelValue = showNewLabel(item.termStart),
                                                balanceVisible = isBalanceVisible,
                                                accAmount = color,
                                                accAmountCurrency = item.currency,
                                                accDueDate = item.dueDate,
                                                accAmountColor = colorResource(id = R.color.error),
                                                rate = item.rate,
                                                isTimed = item.isTimed == "1",
                                            )
                                        }
                                    }
                                    // Each loan card is followed by 16dp of spacing. Rocket-line
                                    // cards are followed by 10dp.
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            }
                        }
                    }
                }
                // Drawn whenever a result exists, including an empty or error result that shows
                // nothing else.
                Spacer(modifier = Modifier.height(10.dp))
            }
            // Only runs when the main sections have emitted, contain a `ROCKET_LINES` section, and
            // that section's `mainData` is non-null.
            rocketLineSection?.mainData?.let { sectionData ->
                if (isRocketLineSectionVisible) {
                    Text(
                        modifier = Modifier.offset(16.dp),
                        text = stringResource(id = R.string.idbank_rocket_lines_key),
                        style = textStyleWithColor(CustomTextStyles.text18Neutral2Weight500),
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                when (sectionData) {
                    is IdramError -> {
                        // Unlike the loans list, every rocket-line error offers a reload, with no
                        // exemption for empty results. Reload requests the `ROCKET_LINES` section.
                        ReloadErrorView(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            onReLoadClick = {
                                bankingViewModel.getBankingDataBySection(BankingSectionType.ROCKET_LINES, context)
                            }
                        )
                    }
                    is Loading -> {
                        Text(
                            modifier = Modifier.offset(16.dp),
                            text = "",
                            color = Color.Transparent,
                            style = textStyleWithColor(CustomTextStyles.text18Neutral2Weight500),
                        )
                        ItemLoadingState(114.dp)
                        Spacer(modifier = Modifier.height(10.dp))
                        ItemLoadingState(114.dp)
                    }
                    is IdramSuccess -> {
                        val mainData = sectionData.data
                        // A null `wholeList` becomes an empty list, which draws no cards and keeps
                        // the header hidden. Elements are treated as nullable, so every field
                        // access below uses safe calls. No `isTimed` filter is applied to this
                        // list.
                        val mainList = (mainData.wholeList ?: emptyList()) as List<BankingLoanResponseModel?>
                        if (mainList.isNotEmpty()) {
                            isRocketLineSectionVisible = true
                            mainList.forEachIndexed { index, item ->
                                val color = when (item?.destId) {
                                    "9" -> {
                                        if (!item.nextPaymentAmount.isNullOrEmpty()) {
                                            item.nextPaymentAmount
                                        } else item.vETCUR ?: "0"
                                    }
                                    else -> item?.vETCUR ?: "0"
                                }
                                Column {
                                    Surface(
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                            .shadow(
                                                elevation = 12.dp,
                                                shape = RoundedCornerShape(12.dp),
                                                spotColor = colorResource(id = R.color.shadow_color),
                                            )
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                            .background(color = Color.Transparent),
                                        color = colorResource(id = R.color.main_background),
                                    ) {
                                        Column(
                                            modifier = Modifier
                                                .borderRadius(12)
                                                .background(color = colorResource(id = R.color.table_bg))
                                                .border(
                                                    width = 1.dp,
                                                    color = colorResource(id = R.color.table_stroke),
                                                    shape = RoundedCornerShape(12.dp),
                                                )
                                        ) {
                                            LoanItem(
                                                modifier = Modifier.onClick {
                                                    // Unlike the loans list, no head/rest split is
                                                    // built. The section's own model and the unfiltered
                                                    // `mainData` are passed as they are, with `index`
                                                    // pointing into `wholeList`.
                                                    onItemClick(
                                                        rocketLineSection.sectionData,
                                                        item,
                                                        index,
                                                        mainData,
                                                    )
                                                },
                                                isScrollingInProgress = scrollState.isScrollInProgress,
                                                sectionTitle = item?.destination,
                                                balance = bankingViewModel.getUserOverdueLoanBalance(item),
                                                account = item?.accNum,
                                                accAmountColor = item?.iconColor?.let { it1 -> colorResource(id = it1) },
                                                currency = item?.currency ?: "",
                                                currencyResId = getCurrencyIcon(item?.currency),
                                                newLabelValue = showNewLabel(item?.termStart),
                                                balanceVisible = isBalanceVisible,
                                                accAmount = color,
                                                accAmountCurrency = item?.currency,
                                                accDueDate = item?.dueDate,
                                                rate = item?.rate,
                                                isTimed = item?.isTimed == "1",
                                            )
                                        }
                                    }
                                    // 10dp of spacing after each rocket-line card, compared with
                                    // 16dp after loan cards.
                                    Spacer(modifier = Modifier.height(10.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
