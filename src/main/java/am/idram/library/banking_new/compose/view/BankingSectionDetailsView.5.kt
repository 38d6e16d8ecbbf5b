package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserBalanceInfo
import am.idram.library.banking_new.compose.FullSizeBottomDialog
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.util.offsetShadow
import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

@SuppressLint("UnrememberedMutableState")
@Composable
fun WalletDetailsView(
    bankingData: BankingItemModel,
    isVisibleBalance: Boolean,
    userId: String,
    onActionItemClick: (ActionTypeEnum) -> Unit,
    userLimit: String,
    initialPage: Int
) {
    // Card height is 28% of the screen height, but never less than 205dp
    val height = (LocalConfiguration.current.screenHeightDp * 0.28).let {
        // For example, a screen height of 800dp gives 224dp, while 640dp gives 179.2 and is raised
        // to 205dp.
        if (it < 205) 205.dp else it.dp
    }

    val context = LocalContext.current
    // firstItem must be a UserBalanceInfo, or this cast throws ClassCastException.
    val walletModel = bankingData.firstItem as UserBalanceInfo

    // The selected section is kept with rememberSaveable, so it survives configuration changes and
    // saved-state restore.
    var selectedAccountSection by rememberSaveable { mutableStateOf(SelectedSectionEnum.MAIN) }

    val sectionItems = listOf(
        SelectedSectionEnum.MAIN,
    )

    val sectionTitles = sectionItems.map { it.titleRes }

    // Plain remember is used here, so the limit dialog is closed again after the activity is
    // recreated.
    val limitDialogIsVisible = remember { mutableStateOf(false) }

    // The pager has two pages and opens on index 1. Both pages show the same wallet card.
    val pagerState = rememberPagerState(
        pageCount = { 2 },
        initialPage = 1,
    )

    Spacer(modifier = Modifier.height(16.dp))

    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 24.dp),
        pageSize = object : PageSize {
            override fun Density.calculateMainAxisPageSize(
                availableSpace: Int,
                pageSpacing: Int
            ): Int {
                // Each page is the available width minus 2dp, rounded to whole pixels; at density
                // 2.5 that takes off 5px. With the 24dp content padding, the neighbouring card
                // peeks in at the side.
                return availableSpace - 2.dp.toPx().roundToInt()
            }
        },
        beyondViewportPageCount = 1,
        pageSpacing = 10.dp
    ) { page ->
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .offsetShadow(
                    color = colorResource(id = R.color.inner_shadow_color),
                    blurRadius = 6.dp,
                    offsetY = 16.dp,
                    topStartRadius = 16.dp,
                    topEndRadius = 16.dp,
                    bottomStartRadius = 16.dp,
                    bottomEndRadius = 16.dp
                )
                .graphicsLayer {
                    // currentPageOffsetFraction is signed, so it is added before taking the
                    // absolute value. Taking the absolute value first would make the distance
                    // wrong on one side.
                    val pageOffset =
                        ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
                    // Vertical scale follows the distance from the settled page. At offset 0 the
                    // card is full height, halfway through a swipe it is 0.95, and one page or
                    // more away it stays at 0.9 because of the clamp.
                    scaleY = 1f - pageOffset.coerceIn(0f, 1f) * 0.1f
                },
            shape = RoundedCornerShape(16.dp),
            colors = CardColors(
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified
            ),
            border = BorderStroke(
                5.dp,
                colorResource(id = R.color.main_background)
            )
        ) {
            WalletMainView(
                hasCommission = walletModel.hasCommission,
                showBalance = isVisibleBalance,
                balance = walletModel.balance,
                id = userId,
                currency = walletModel.walletCurrency,
                type = walletModel.walletUserType,
                mainCurrency = walletModel.mainCurrency,
                currencyList = walletModel.currencyList,
                onCopyClick = {
                    AppUtils.copyToClipboard(
                        context = context,
                        label = "copyToClipboard",
                        copyValue = userId
                    )
                },
                onWalletLimitClick = {
                    limitDialogIsVisible.value = true
                },
                userLimit = userLimit,
                commission = walletModel.commission
            )
        }
    }

    Spacer(modifier = Modifier.height(28.dp))

    // Tabs are matched to sections by title resource. A section whose title is not in
    // sectionTitles gives index -1. A tab whose title matches no entry selects DETAILS.
    SectionTabs(
        selectedIndex = sectionTitles.indexOf(selectedAccountSection.titleRes),
        onTabSelected = {
            val selectedTabByIndex = sectionTitles[it]
            selectedAccountSection = SelectedSectionEnum.entries.find { section ->
                section.titleRes == selectedTabByIndex
            } ?: SelectedSectionEnum.DETAILS
        },
        tabRes = sectionTitles,
    )

    Spacer(modifier = Modifier.height(28.dp))

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only MAIN renders buttons; DETAILS and MORE render nothing inside the row.
            when (selectedAccountSection) {
                SelectedSectionEnum.MAIN -> {
                    // The click lambdas are remembered per onActionItemClick, so WalletButton gets
                    // a stable instance until the callback itself changes.
                    WalletButton(
                        Modifier
                            .weight(1f)
                            .height(104.dp),
                        painter = painterResource(R.drawable.ic_pay),
                        text = stringResource(R.string.pay_or_transfer_key),
                        onClick = remember(onActionItemClick) {
                            { onActionItemClick(ActionTypeEnum.PAY_OR_TRANSFER) }
                        },
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    WalletButton(
                        Modifier
                            .weight(1f)
                            .height(104.dp),
                        painter = painterResource(R.drawable.ic_new_plus),
                        text = stringResource(R.string.top_up_key),
                        onClick = remember(onActionItemClick) {
                            { onActionItemClick(ActionTypeEnum.TOP_UP) }
                        },
                    )
                }

                SelectedSectionEnum.DETAILS -> {
                }

                SelectedSectionEnum.MORE -> {
                }
            }
        }
    }

    // initialPage is passed to the dialog as the current limit. Dismissing the dialog clears the
    // visibility flag.
    if (limitDialogIsVisible.value) {
        FullSizeBottomDialog(
            { limitDialogIsVisible.value = false },
            true,
            true
        ) { dismiss ->
            WalletLimitDialog(
                currentLimit = initialPage,
                allLimit = userLimit,
                onDismiss = dismiss
            )
        }
    }
}
