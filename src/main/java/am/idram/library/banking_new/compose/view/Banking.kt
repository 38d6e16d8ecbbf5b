/*
 * Renders the main banking screen: a toolbar with balance and profile controls, then either a grid
 * or a list of banking sections, plus an optional settings overlay, a loading view and a
 * verification bottom sheet. Most state is view-model LiveData observed as Compose state. Balance
 * visibility is a local copy that is re-read from the view model when settings change and when
 * list scrolling starts. Most clicks go to caller lambdas, but in corporate builds some profile
 * and bank actions open the verification sheet instead. Settings open and close by posting to
 * showSettingsLiveData.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.BankingToolbar
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.base.CommonLibrary
import am.idram.library.util.ApplicationTye
import am.idram.library.util.BottomDialog
import am.idram.library.util.SetLoadingView
import am.idram.library.util.VerificationDataClass
import am.idram.library.util.VerificationView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

/**
 * The list-view wrappers below drop null items, so onSectionItemClick, onUnblockOrActivateClick,
 * onSectionTypeClick and onSectionTypeLongClick only ever receive non-null values.
 */
@Composable
fun Banking(bankingViewModel: BankingViewModel,
            userViewModel: UserViewModel,
            onUserinfoClick: () -> Unit,
            onBankingSectionClick: (BankingSectionModel) -> Unit,
            onAddToSectionClick: (BankingSectionModel) -> Unit,
            onSectionItemClick: (BankingSectionModel, Any, Int, BankingItemModel) -> Unit,
            onStatusClick: (Any, BankingSectionType, String) -> Unit,
            idBankWebsiteClick: () -> Unit,
            verificationSeeBranchClick: () -> Unit,
            openVerificationView: () -> Unit,
            onSwipeRefresh: () -> Unit,
            onUnblockOrActivateClick: (Any) -> Unit,
            onTextClick: ((String) -> Unit)? = null,
            onSectionTypeClick: (BankingSectionType, Any) -> Unit = { _, _ -> },
            onSectionTypeLongClick: (BankingSectionType, Any) -> Unit = { _, _ -> },
            cesViewOnLearnMoreClick: () -> Unit,
            onAvatarClick: () -> Unit,
            showLoanRestrictionDialog: (String, String, Boolean) -> Unit,
            idBankBranchesClick: () -> Unit,
            loanViewModel: LoanViewModel,
) {

    val showSettings = bankingViewModel.showSettingsLiveData.observeAsState()
    // Seeded once from the view model. The eye button flips it locally and then writes it back, so
    // the toolbar updates without waiting on the view model.
    val balanceVisible = remember { mutableStateOf(bankingViewModel.isBalanceVisible()) }
    val showVerificationDialog = remember { mutableStateOf(false) }

    val loaderState = bankingViewModel.loaderState.observeAsState()
    val userState = bankingViewModel.userLiveData.observeAsState()
    val profileImage = userViewModel.profileImgLiveData.observeAsState()
    val userName = userViewModel.userNameLiveData.observeAsState()

    val listState = rememberLazyListState()

    // Keyed on the settings flag, so it runs on first composition and again each time settings
    // open or close. This picks up any visibility change made inside SettingsView.
    LaunchedEffect(showSettings.value) {
        balanceVisible.value = bankingViewModel.isBalanceVisible()
    }
    // The effect restarts whenever the scrolling flag flips, but only the switch to true re-reads
    // visibility. Stopping a scroll leaves the local value as it is.
    LaunchedEffect(listState.isScrollInProgress) {
        if (listState.isScrollInProgress) {
            balanceVisible.value = bankingViewModel.isBalanceVisible()
        }
    }

    Box(
        modifier = Modifier.background(colorResource(id = R.color.main_background)),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            BankingToolbar( balanceVisible = balanceVisible.value,
                profileImage = profileImage.value,
                userName = userViewModel.getUserFirstName(LocalContext.current),
                userStatus = userViewModel.getUserStatusByGroup(),
                userId = userViewModel.getUserId(userState.value),
                defaultImageRes = userViewModel.getUserDefaultImage(),
                onUserInfoClick = {

                    if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE && !userViewModel.isBankClient()) {
                        // Corporate builds with a non-bank client get the verification sheet
                        // instead of the user info callback.
                        showVerificationDialog.value = true
                    } else {
                        onUserinfoClick()
                    }
                },
                onSettingsClick = {
                    bankingViewModel.showSettingsLiveData.postValue(true)
                },
                onEyeClick = {
                    balanceVisible.value = !balanceVisible.value
                    bankingViewModel.setBalanceVisibility(balanceVisible.value)
                    bankingViewModel.balanceChangeLogFirebaseEvent(null, BankingNavigationEnum.BANKING_VIEW, balanceVisible.value)
                },
                mIsBankClient = userViewModel.isBankClient(),
                idBankClick = {
                    if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE) {
                        // Unlike the two other toolbar handlers, this one shows the sheet in every
                        // corporate build, whatever isBankClient returns. Other builds open the
                        // verification view.
                        showVerificationDialog.value = true
                    } else {
                        openVerificationView()
                    }
                },
                onAvatarClick = {
                    if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE && !userViewModel.isBankClient()) {
                        showVerificationDialog.value = true
                    } else {
                        onAvatarClick()
                    }
                }
            )

            // The grid variant receives only the section click and learn-more callbacks. Swipe
            // refresh, item, status and alias handlers are wired only into the list variant.
            if (bankingViewModel.isGridLayout()) {
                BankingGridView(onBankingSectionClick, bankingViewModel, cesViewOnLearnMoreClick)
            } else {
                // Shares listState with the effect above, so scrolling both drives the compact
                // layout and triggers the balance-visibility re-read. onMainClick passes
                // section.sectionData, not the section itself.
                BankingListView(
                    bankingViewModel = bankingViewModel,
                    isCompact = listState.isActuallyScrolling(),
                    onSectionClick = onAddToSectionClick,
                    lazyListState = listState,
                    onItemClick = { section, item, index, parent -> item?.let { onSectionItemClick(section, it, index, parent) } },
                    onMainClick = { section -> onBankingSectionClick(section.sectionData) },
                    onStatusClick = onStatusClick,
                    idBankWebsiteClick = idBankWebsiteClick,
                    onSwipeRefresh = onSwipeRefresh,
                    onUnblockOrActivateClick = { it?.let(onUnblockOrActivateClick) },
                    onSectionNameClick = onTextClick,
                    onChangeAlias = { type, item -> item?.let { onSectionTypeClick(type, it) } },
                    onRemoveAlias = { type, item -> item?.let { onSectionTypeLongClick(type, it) } },
                    cesViewOnLearnMoreClick = cesViewOnLearnMoreClick
                )
            }

        }

        // Compared with true because the observed LiveData value is null until something is
        // posted.
        if (showSettings.value == true) {
            // Dismissing posts false to close the overlay and posts null to the loan accessibility
            // LiveData. A null restriction message is turned into an empty string before it
            // reaches the caller.
            SettingsView(
                bankingViewModel = bankingViewModel,
                onDismiss = {
                    bankingViewModel.showSettingsLiveData.postValue(false)
                    loanViewModel.getLoanProductsAccessibilityLiveData.postValue(null)
                            },
                userViewModel = userViewModel,
                showLoanRestrictionDialog = { message, key, isInfo -> showLoanRestrictionDialog(message ?: "", key, isInfo) },
                idBankBranchesClick = idBankBranchesClick,
                loanViewModel = loanViewModel
            )
        }

        // The loader is composed only while loaderState is true. Null and false both hide it.
        if (loaderState.value == true) SetLoadingView(loaderState.value)

        // Always composed, with visibility driven by showVerificationDialog. Both the view's
        // closeView and the dialog's onClose reset the flag, so either way of dismissing hides the
        // sheet and lets a later click show it again.
        BottomDialog(
            visible = showVerificationDialog.value,
            content = {
                VerificationView(
                    VerificationDataClass(
                        closeView = { showVerificationDialog.value = false },
                        title = stringResource(R.string.identification_required_info_title_key),
                        description = stringResource(R.string.identification_required_info_subtitle_key),
                        positiveBtnText = stringResource(R.string.view_branch_list_key),
                        negativeBtnText = stringResource(R.string.ok_got_it_key),
                        onPositiveBtnClick = verificationSeeBranchClick,
                    )
                )
            },
            onClose = { showVerificationDialog.value = false }
        )

    }
}
