/*
 * Builds the loan-combining flow inside a bottom dialog: a terms screen, a loan selection screen
 * and a signing screen share one NavHost, with nested dialogs for choosing an outgoing account and
 * for showing a web page. Each dialog's visibility comes from a LiveData flag on LoanViewModel or
 * PaymentViewModel, and its close action sets that flag back to false. The selection screen keeps
 * its own selected list and running payable sum, seeded from loanViewModel.selectedCombineLoans.
 * It checks each unselected card against the response's count and amount limits through
 * isSelectable, and getDisabledStateMessage explains any refusal. CombineLoanItemView,
 * RoundCheckBox and CombineToolbar are the building blocks these screens render.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.CombineLoanSortingEnum
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.CombineRocketResponseModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.more_screen.compose.composeUtil.SetLoadingView
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.composeUtil.CustomDivider
import am.idram.library.payment_screen.compose.view.ChooseOutGoingAccountView
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.BottomDialog
import am.idram.library.util.OrangeButton
import am.idram.library.util.borderRadius
import am.idram.library.util.formatMoney
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.onClick

import android.content.Context

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import kotlinx.coroutines.launch

/**
 * Hosts the whole flow. The outer dialog's visibility follows
 * loanViewModel.showCombineTermsLoansView. The NavHost always starts at the terms route. This
 * function only pops back; it never navigates forward to the selection or sign routes.
 */
@Composable
fun CombineBottomSheetFlow(
    loanViewModel: LoanViewModel,
    navHostController: NavHostController,
    showMessage: (String) -> Unit,
    showLimitDialog: () -> Unit,
    paymentViewModel: PaymentViewModel,
    onClose: () -> Unit = {},
    signLoan: (String, String) -> Unit,
) {
    // observeAsState without an initial value is null until the LiveData emits, so the dialog
    // below treats null as hidden through ?: false.
    val showCombineTermsLoansView by loanViewModel.showCombineTermsLoansView.observeAsState()

    // Swallows the horizontal leftovers of nested scrolling so the bottom sheet is not dragged by the content
    val connection = remember {
        object : NestedScrollConnection {
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // The returned Velocity is the part this connection consumes. Zeroing x consumes
                // the whole leftover vertical fling and passes any horizontal remainder on to the
                // parents.
                return available.copy(x = 0f)
            }

            /**
             * As with the fling, the returned Offset is what is consumed. Leftover vertical drag
             * that the content could not use stops here, so the bottom sheet does not move with
             * it.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Example: if 30px of vertical and 5px of horizontal drag are left over, (5, 30)
                // arrives and (0, 30) is returned, so only the 5px of horizontal movement reaches
                // the parents.
                return available.copy(x = 0f)
            }
        }
    }

    // Closing pops back to the terms route without removing it, so the next time the dialog opens
    // the stack holds only the start screen. Then the visibility flag is cleared.
    BottomDialog(
        visible = showCombineTermsLoansView ?: false,
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(connection),
        onClose = {
            navHostController.popBackStack(
                route = BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph,
                inclusive = false
            )
            loanViewModel.showCombineTermsLoansView.value = false
        },
        content = {
        NavHost(
            navController = navHostController,
            startDestination = BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            composable(route = BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph) {
                // getLoanTermsAndConditionData is called three times per recomposition, and its
                // first, second and third parts become the title, subtitle and body. Each call
                // runs separately, so all three reads depend on the view model returning
                // consistent data.
                val title = loanViewModel.getLoanTermsAndConditionData().first
                val subTitle = loanViewModel.getLoanTermsAndConditionData().second
                val content = loanViewModel.getLoanTermsAndConditionData().third
                // The initial value false gives the terms screen a non-null loader state before
                // loaderState emits. The State object itself is passed on, so the child reads the
                // current value whenever it recomposes.
                val state = loanViewModel.loaderState.observeAsState(false)

                // The arguments are positional: the close action, the three text parts, a
                // reference to getCombineRocketLoans as the proceed action, and the loader state.
                CombineTermsAndConditions(
                    {
                        // This hides the dialog before popping, the reverse of the outer onClose.
                        // Both orders end with the dialog hidden and the stack reset to the terms
                        // route.
                        loanViewModel.showCombineTermsLoansView.value = false
                        navHostController.popBackStack(
                            BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph,
                            false
                        )
                    },
                    title,
                    subTitle,
                    content,
                    loanViewModel::getCombineRocketLoans,
                    state
                )
            }

            // Selection step. Back pops a single entry, close resets the whole flow, and Next
            // hands the chosen loans to initRocketLineGrouping together with the flag false.
            composable(route = BankingNavigationEnum.SELECT_COMBINE_LOAN_VIEW.graph) {
                SelectCombineLoansView(loanViewModel,
                    onClose = {  loanViewModel.showCombineTermsLoansView.value = false
                        navHostController.popBackStack(
                            route = BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph,
                            inclusive = false
                        )},
                    onBack = {
                        navHostController.popBackStack()
                    },
                    onInfoClick = showLimitDialog,
                    showInfoDialog = showMessage,
                    onNext = { loanGroupInitRequest ->
                        loanViewModel.initRocketLineGrouping(loanGroupInitRequest, false)
                    })
            }

            // Signing step. It has the same close and back behaviour as the selection step.
            // Signing itself is delegated to signLoan, and messages are routed through
            // showMessage.
            composable(route = BankingNavigationEnum.SIGN_COMBINE_LOAN_VIEW.graph) {
                CombineLoanSignView(
                    onClose = {
                        loanViewModel.showCombineTermsLoansView.value = false
                        navHostController.popBackStack(
                            route = BankingNavigationEnum.COMBINE_LOAN_TERMS_CONDITIONS_VIEW.graph,
                            inclusive = false
                        )
                    },
                    onBack = {
                        navHostController.popBackStack()
                    },
                    loanViewModel = loanViewModel,
                    paymentViewModel = paymentViewModel,
                    signLoan = signLoan,
                    showInfoDialog = showMessage
                )
            }
        }

        val showOutgoing  by paymentViewModel.showOutComingAccountChooser.observeAsState()


        BottomDialog(
            visible = showOutgoing==true,
            onClose = { paymentViewModel.showOutComingAccountChooser.postValue(false) },
            content = {
            ChooseOutGoingAccountView(
                close = { paymentViewModel.showOutComingAccountChooser.postValue(false) },
                paymentViewModel = paymentViewModel
            )
        })

        val showWebView by loanViewModel.showWebView.observeAsState()

        BottomDialog(
            visible = showWebView == true,
            onClose = { loanViewModel.showWebView.postValue(false) },
            content = {
            val webData by loanViewModel.openWebPageLiveData.observeAsState()
            WebView(
                webViewData = webData,
                onBack = { loanViewModel.showWebView.postValue(false) }
            )
        })
    })
}

/**
 * A card for one loan. Every field is optional, and each text row is left out when its value is
 * null. A tap anywhere on an enabled card toggles the selection. A tap on a disabled card asks the
 * caller to explain why instead.
 */
@Composable
fun CombineLoanItemView(
    modifier: Modifier = Modifier,
    description: String? = null,
    accountNumber: String? = null,
    rate: String? = null,
    currency: String? = null,
    checked: Boolean? = null,
    enabled: Boolean? = null,
    payDeptAmd: String? = null,
    loanAmount: String? = null,
    termEnd: String? = null,
    onCheckChange: (Boolean) -> Unit,
    showInfoDialog: ()->Unit,
) {
    // The border colour animates between success and a fully transparent version of the same
    // colour, so the highlight fades in and out rather than switching abruptly.
    val targetColor by animateColorAsState(if (checked==true) colorResource(R.color.success) else colorResource(
        R.color.success).copy(alpha = 0f),
        spring(dampingRatio = 0.5f, stiffness = 200f),
        label = ""
    )
    // A null enabled counts as disabled here, so the card is drawn at half opacity unless enabled
    // is exactly true. The clip comes before the background and the border is applied after it, so
    // the gradient fills the rounded shape and the border is drawn over its edge.
    Column(
        modifier
            .alpha(if (enabled==true) 1f else 0.5f)
            .fillMaxWidth()
            .zIndex(5f)
            .clip(RoundedCornerShape(12.dp))
            .onClick {
                if (enabled==true) {
                    // A null checked is read as false, so the first tap on a card with no checked
                    // state reports true.
                    onCheckChange.invoke(!(checked?:false))
                }
                else {
                    // Only disabled cards reach this branch. The caller supplies the explanation,
                    // for example a limit message.
                    showInfoDialog.invoke()
                }
            }
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.table_bg_static_gradient_start),
                        colorResource(R.color.table_bg_static_gradient_end)
                    )
                )
            )
            .border(2.dp, targetColor, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The checkbox receives the same callback as the card. Its own tap handler ignores
            // taps unless enabled is exactly true.
            RoundCheckBox(checked = checked == true, onCheckedChange = onCheckChange, enabled = enabled)
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(0.6f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                if (description != null) {
                    Text(
                        text = description,
                        style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                if (accountNumber != null) {
                    Text(
                        text = accountNumber,
                        style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500)
                    )
                }
            }
            if (rate != null) {
                // A rate that does not parse falls back to 0.0. Example: "12.5" gives a success_2
                // chip reading "12.5%", while "-1" or "n/a" gives a primary_accent_1 chip reading
                // "0%".
                val rateValue = rate.toDoubleOrNull() ?: 0.0
                val chipColor = if (rateValue > 0) {
                    colorResource(R.color.success_2)
                } else {
                    colorResource(R.color.primary_accent_1)
                }

                // For positive rates the raw string is shown, not the parsed number, so "12.50"
                // stays "12.50%".
                val formattedRate = if (rateValue <= 0) {
                    "0%"
                } else "$rate%"

                Text(
                    text = formattedRate,
                    style = textStyleWithColor(CustomTextStyles.text12Static1Weight590),
                    maxLines = 1,
                    modifier = Modifier
                        .borderRadius(3)
                        .background(chipColor)
                        .padding(horizontal = 4.dp, vertical = 1.5.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // This row reuses the 16dp spacer above it, while the later rows each add a 4dp gap of
        // their own.
        if (payDeptAmd!=null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.total_repayment_amount_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
                )
                // The amount string is parsed by formatToDecimal, passed through formatMoney and
                // getFormattedMoney, and then followed by the currency text.
                Text(
                    text = "${formatMoney(formatToDecimal(payDeptAmd)).getFormattedMoney()} ${currency}",
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight600)
                )
            }
        }
        if (loanAmount!=null) {
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.contract_amount_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
                )
                Text(
                    text = "${formatMoney(formatToDecimal(loanAmount)).getFormattedMoney()} ${currency}",
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight600)
                )
            }
        }
        if (termEnd!=null) {
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.contract_term_end_key),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
                )
                Text(
                    text = termEnd,
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight600)
                )
            }
        }
    }
}

/**
 * Toolbar with a back arrow, a title and a close icon. The default title is resolved through
 * stringResource when the composable is called.
 */
@Composable
fun CombineToolbar(
    title: String = stringResource(R.string.combine_loans_key),
    onClose: () -> Unit,
    onBack: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.arrow_back),
            contentDescription = "",
            modifier = Modifier
                .onClick(onBack)
                .size(24.dp),
            tint = colorResource(R.color.static_1)
        )
        Spacer(modifier = Modifier.width(26.dp))
        Text(
            text = title,
            modifier = Modifier.weight(0.6f, true),
            style = textStyleWithColor(CustomTextStyles.text17Static1Weight600)
        )
        SetCloseIcon(
            onClick = onClose
        )
    }
}
/**
 * Stateless checkbox: checked comes from the caller, and a tap only reports the opposite value
 * through onCheckedChange.
 */
@Composable
fun RoundCheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    enabled: Boolean? = true,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // With a damping ratio of 0.5 the spring overshoots, so progress briefly goes past 1 when
    // checking and below 0 when unchecking. This gives the checkmark its bounce.
    val progress by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = ""
    )

    Box(
        modifier = modifier
            .size(24.dp)
            .onClick {
                // enabled defaults to true, but an explicit null blocks taps just like false.
                if (enabled == true) {
                    onCheckedChange(!checked)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // background circle, always visible
        Spacer(
            modifier = Modifier
                .size(24.dp)
                .border(2.dp, color = colorResource(R.color.neutral_8), shape = CircleShape)
        )

        // animated check icon
        if (progress > 0f) {
            // The checkmark is only composed while progress is above 0. This hides it during the
            // negative overshoot and once it has fully shrunk.
            Icon(
                painter = painterResource(R.drawable.ic_checkmark_rounded),
                contentDescription = "",
                tint = colorResource(R.color.success),
                modifier = Modifier
                    .size(24.dp)
                    .scale(progress) // becomes visible when progress > 0
            )
        }

    }
}


/**
 * Selection screen. Its local selected list and running sum start from the view model's previous
 * selection. The displayed loans and sort order come from the view model. Next hands the local
 * list to onNext once at least minRocketLines loans are chosen.
 */
@Composable
fun SelectCombineLoansView(
    loanViewModel: LoanViewModel,
    onClose: () -> Unit = {},
    onBack: () -> Unit = {},
    onInfoClick: () -> Unit = {},
    showInfoDialog: (String) -> Unit,
    onNext: (List<CombineLoanModel>) -> Unit = {},
) {
    // Three observed streams: the response carrying the limits maxCombineLoansCount and
    // maxSumAmount, the list of loans to show in its current sort order, and the loader flag.
    val rocketResponseState = loanViewModel.combineLoansLiveData.observeAsState()
    val loans = loanViewModel.combineLoansStateList.observeAsState()
    val loading = loanViewModel.loaderState.observeAsState()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    // Seeds the running sum from loans chosen earlier, treating a missing payDeptAmd as an empty
    // string. Example: saved amounts "100000" and "50000" start the sum at 150000.0, provided
    // formatToDecimal parses them as plain numbers. The remember call has no keys, so this happens
    // once per entry into composition.
    val selectedAmt = remember { mutableDoubleStateOf(loanViewModel.selectedCombineLoans.sumOf { formatToDecimal(it.payDeptAmd ?: "") }) }
    // A snapshot copy of the earlier selection. The toggles below edit only this copy, and it
    // leaves the screen only through onNext.
    val selectedLoans = remember { mutableStateListOf<CombineLoanModel>().also { it.addAll(loanViewModel.selectedCombineLoans) } }
    val sortingShowState = remember { mutableStateOf(false) }
    // Holds the sorting id. It starts at DEFAULT and is replaced by whatever the sort chooser
    // returns.
    val selectedSorting = remember { mutableIntStateOf(CombineLoanSortingEnum.DEFAULT.id) }

    val rocketLineTermsInfo = loanViewModel.rocketLineTermsInfo
    // A missing or zero minRocketLines falls back to 2. Example: null gives 2, 0 gives 2, and 3
    // gives 3.
    val minRocketLines = rocketLineTermsInfo?.minRocketLines.takeIf { it!=0 } ?: 2


    Box(
        Modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(colorResource(R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CombineToolbar(onClose = onClose, onBack = onBack)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(1f)
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(colorResource(R.color.main_background)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .weight(0.6f, true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(R.string.select_loans_key),
                            modifier = Modifier.weight(0.6f, true),
                            style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                        )
                        // Shows "selected / max". The max part stays blank until
                        // combineLoansLiveData holds a response.
                        Text(
                            text = "${selectedLoans.size} / ${rocketResponseState.value?.maxCombineLoansCount ?: ""}",
                            style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight400)
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // Tapping anywhere on the sort row opens the sort chooser below by setting
                    // sortingShowState.
                    Row(
                        modifier = Modifier.onClick { sortingShowState.value = true },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_sorting),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = colorResource(R.color.neutral_4)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // The label is taken from the enum entry matching the current id, so it
                        // follows every change made in the chooser.
                        val selectedSortingTitle = stringResource(
                            CombineLoanSortingEnum.getFromId(selectedSorting.intValue).titleRes
                        )
                        Text(
                            text = selectedSortingTitle,
                            style = textStyleWithColor(CustomTextStyles.text15Neutral6Weight700)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_down),
                            contentDescription = "",
                            tint = colorResource(R.color.neutral_6)
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Rows are created by index, so after a re-sort each position simply shows
                    // whichever loan is now at that index.
                    LazyColumn(state = listState) {
                        loans.value?.let { list ->
                            items(list.size) { index ->
                                val contractItem = list.getOrNull(index)
                                if (contractItem != null) {
                                    // Membership is matched on agreementId, so a loan still shows
                                    // as checked when it arrives as a different object with the
                                    // same agreement.
                                    val isAdded = selectedLoans.any { it.agreementId == contractItem.agreementId }
                                    // Loans that are already checked always stay enabled, so they
                                    // can be unchecked even when a limit has been reached. Only
                                    // unchecked loans are tested against the limits.
                                    val selectable = if (isAdded.not()) isSelectable(selectedLoans, rocketResponseState, selectedAmt, contractItem)
                                    else true
                                    CombineLoanItemView(
                                        description = contractItem.description,
                                        accountNumber = contractItem.accountNumber,
                                        rate = contractItem.rate,
                                        currency = contractItem.currency,
                                        checked = isAdded,
                                        enabled = selectable,
                                        loanAmount = contractItem.loanAmount,
                                        payDeptAmd = contractItem.payDeptAmd,
                                        termEnd = contractItem.termEnd,
                                        onCheckChange = { checked ->
                                            val currentAmount = selectedAmt.doubleValue
                                            val amountString = contractItem.payDeptAmd ?: ""
                                            if (checked) {
                                                // The sum is kept up to date with each toggle
                                                // instead of being recomputed. Example: at 150000.0,
                                                // checking a loan of "30000" raises it to 180000.0,
                                                // and unchecking it brings it back to 150000.0.
                                                selectedAmt.doubleValue = currentAmount + formatToDecimal(amountString)
                                                selectedLoans.add(contractItem)
                                            } else {
                                                selectedAmt.doubleValue = currentAmount - formatToDecimal(amountString)
                                                selectedLoans.remove(contractItem)
                                            }
                                        },
                                        showInfoDialog = {
                                            showInfoDialog.invoke(
                                                getDisabledStateMessage(selectedLoans,context,rocketResponseState, selectedAmt)
                                            )
                                        }
                                    )
                                    Spacer(modifier = Modifier.height(10.dp))
                                }
                            }
                        }

                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.main_background)),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CustomDivider()

                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The left figure is the live selected sum. The right figure is the
                        // response's maximum, blank until the response arrives, followed by the
                        // AMD label.
                        Text(
                            text = selectedAmt.doubleValue.getFormattedMoney(),
                            style = textStyleWithColor(CustomTextStyles.text14SuccessWeight600)
                        )
                        Text(
                            text = " / ${"${rocketResponseState.value?.maxSumAmount ?: ""}".getFormattedMoney()} ${stringResource(R.string.amd_key)}",
                            style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight600)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(R.drawable.ic_info_tiny),
                            contentDescription = "",
                            modifier = Modifier
                                .size(12.dp)
                                .onClick { onInfoClick() },
                            tint = colorResource(R.color.warning)
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    OrangeButton(
                        onClick = {
                            if (selectedLoans.size < minRocketLines) {
                                showInfoDialog.invoke(context.getString(R.string.minimum_number_of_combined_loans_info_key))
                            } else {
                                onNext.invoke(selectedLoans)
                            }

                        },
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.next_key))
                    Spacer(modifier = Modifier.height(64.dp))
                }
            }

        }

        if (sortingShowState.value) {
            // The chosen item's id is parsed as an Int, and an id that does not parse becomes 0.
            // The chooser stays open until its onClose runs.
            BottomSheetChooser(
                title = stringResource(R.string.sort_by_key),
                onClose = {
                    sortingShowState.value = false
                },
                items = loanViewModel.parseCombineSortingToChooserData(
                    context
                ),
                selectedId = selectedSorting.intValue.toString(),
                onItemClick = {
                    val sortedId = it.id?.toIntOrNull() ?: 0
                    if (selectedSorting.intValue != sortedId) {
                        // The list jumps back to its top only when the sort really changes. Either
                        // way the id is stored and sortCombineLoans runs, even when the same
                        // option is picked again.
                        scope.launch { listState.scrollToItem(0) }
                    }
                    selectedSorting.intValue = sortedId
                    loanViewModel.sortCombineLoans(selectedSorting.intValue)

                }
            )
        }
        // Declared last in the Box, so the loading overlay is drawn above the whole screen while
        // loaderState is true.
        if (loading.value==true)
            SetLoadingView(visible = loading.value ?: false)

    }
}

/**
 * Explains why an unchecked card is disabled. When the selection count has reached
 * maxCombineLoansCount, the count-limit text is shown with that maximum. A missing or non-numeric
 * maximum counts as 0, so this branch is then always taken.
 */
private fun getDisabledStateMessage(
    selectedLoans: SnapshotStateList<CombineLoanModel>,
    context: Context,
    rocketResponseState: State<CombineRocketResponseModel?>,
    selectedAmt: MutableDoubleState,
): String {
    return if (selectedLoans.size >= (rocketResponseState.value?.maxCombineLoansCount?.toIntOrNull() ?: 0)) {
        context.getString(R.string.combined_loans_selection_limit_message_key, rocketResponseState.value?.maxCombineLoansCount ?: "")
    } else {
        // Otherwise the amount-limit text is built from the maximum sum, the currency of the
        // response's first loan, the remaining headroom and the literal "AMD". Example: a maximum
        // of "500000" with 420000.0 selected passes formatMoney(80000.0) as the headroom.
        val maxSumAmountValue = formatToDecimal(rocketResponseState.value?.maxSumAmount ?: "")
        val selectedAmtValue = selectedAmt.doubleValue

        context.getString(
            R.string.combined_loans_amount_limit_message_key,
            rocketResponseState.value?.maxSumAmount ?: "",
            rocketResponseState.value?.loans?.get(0)?.currency,
            formatMoney(maxSumAmountValue - selectedAmtValue),
            "AMD"
        )
    }
}

/**
 * An unchecked loan is selectable only when fewer loans than maxCombineLoansCount are chosen, the
 * running sum is below maxSumAmount, and the remaining headroom is strictly greater than this
 * loan's payDeptAmd. If either limit is missing, the count check fails and the result is false.
 */
private fun isSelectable(
    list: MutableList<CombineLoanModel>,
    state: State<CombineRocketResponseModel?>,
    selectedAmt: MutableDoubleState,
    contractItem: CombineLoanModel
): Boolean {
    return if (list.size < (state.value?.maxCombineLoansCount?.toIntOrNull() ?: 0) &&
        selectedAmt.doubleValue < formatToDecimal(state.value?.maxSumAmount ?: "")
    ) {
        val maxSumAmountValue = formatToDecimal(state.value?.maxSumAmount ?: "")
        val selectedAmtValue = selectedAmt.doubleValue
        // Example: a maximum sum of 500000 with 420000 selected leaves 80000 of headroom. A loan
        // of 90000 is rejected, and because the comparison is strict, a loan of exactly 80000 is
        // rejected too, while 79999 is accepted.
        val payDeptAmdValue = formatToDecimal(contractItem.payDeptAmd)
        (maxSumAmountValue - selectedAmtValue) > payDeptAmdValue
    } else false
}
