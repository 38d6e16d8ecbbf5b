package am.idram.library.banking_new.compose.view

import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionEmptyInfo
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.OrangeButton
import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

// Click and refresh handlers used by the BankingSectionDetailsView composable.

private fun refreshUserData(userViewModel: UserViewModel, isRefreshingState: MutableState<Boolean>) {
    // The refreshing flag stays true until hideRefresh clears it.
    isRefreshingState.value = true
    userViewModel.getUserData()
}

private fun toggleBalanceVisibility(
    bankingViewModel: BankingViewModel,
    selectedSection: BankingSectionModel?,
    isBalanceVisibleState: MutableState<Boolean>
) {
    // Flips the flag first, so the view model and the logged event both receive the new
    // visibility.
    isBalanceVisibleState.value = !isBalanceVisibleState.value
    bankingViewModel.setInnerViewBalanceState(isBalanceVisibleState.value)
    bankingViewModel.balanceChangeLogFirebaseEvent(
        selectedSection?.sectionType,
        BankingNavigationEnum.BANKING_INSIDE_VIEW,
        isBalanceVisibleState.value
    )
}

private fun navigateBackOrClose(
    bankingViewModel: BankingViewModel,
    openFragmentListener: OpenFragmentListener,
    navController: NavHostController
) {
    // When opened from the home page, the whole fragment closes instead of popping one navigation
    // entry.
    if (bankingViewModel.isFromHomePgae) {
        openFragmentListener.closeFragment()
    } else {
        navController.popBackStack()
    }
}

private fun openOverdueLoans(
    bankingViewModel: BankingViewModel,
    navController: NavHostController
) {
    // The loan request starts before the overdue loans destination opens.
    bankingViewModel.getAllLoans()
    navController.navigate(BankingNavigationEnum.OVERDUE_LOANS_VIEW.graph)
}

private fun loadRocketLines(bankingViewModel: BankingViewModel) {
    bankingViewModel.getBankingDataBySection(BankingSectionType.ROCKET_LINES)
}

private fun loadRocketLineGrouping(loanViewModel: LoanViewModel) {
    loanViewModel.getRocketLineGroupingInfo()
}

private fun hideRefresh(isRefreshingState: MutableState<Boolean>) {
    isRefreshingState.value = false
}

private fun openStorySlider(bankingViewModel: BankingViewModel, result: StorySliderData) {
    // A story without an id is requested as 0.
    bankingViewModel.getBankingSliderDetails(
        result.id ?: 0
    )
}

private fun loadSectionOrRocketLoans(
    selectedSection: BankingSectionModel?,
    bankingViewModel: BankingViewModel,
    context: Context
) {
    // A null section also takes this branch, because its type is null and so not ROCKET_LINES; the
    // view model then receives a null type.
    if (selectedSection?.sectionType != BankingSectionType.ROCKET_LINES) {
        bankingViewModel.getBankingDataBySection(
            selectedSection?.sectionType, context
        )
    } else {
        bankingViewModel.getRocketLoans()
    }
}

private fun selectSectionIndex(selectedSectionIndexState: MutableState<Int?>, index: Int) {
    selectedSectionIndexState.value = index
}

private fun selectSectionPair(
    selectedSectionPairState: MutableState<Pair<Any?, BankingSectionType>?>,
    isSectionPickerShownState: MutableState<Boolean>,
    sectionType: BankingSectionType,
    id: Any?
) {
    // Stored as (id, type), while the click callbacks take (type, id), so confirm and invoke swap
    // the order back.
    selectedSectionPairState.value = Pair(id, sectionType)
    isSectionPickerShownState.value = true
}

private fun goBack(navController: NavHostController) {
    navController.popBackStack()
}

private fun hideSectionPicker(isSectionPickerShownState: MutableState<Boolean>) {
    isSectionPickerShownState.value = false
}

private fun confirmSelectedSection(
    selectedSectionPairState: MutableState<Pair<Any?, BankingSectionType>?>,
    bankingViewModel: BankingViewModel,
    onClick: (sectionType: BankingSectionType, id: Any?) -> Unit,
) {
    // Does nothing while no section pair is selected. Otherwise the selected section data is
    // requested before the callback runs.
    selectedSectionPairState.value?.let { selectedSectionPair ->
        bankingViewModel.getSelectedSectionData()
        onClick(selectedSectionPair.second, selectedSectionPair.first)
    }
}

private fun invokeSelectedSection(
    selectedSectionPairState: MutableState<Pair<Any?, BankingSectionType>?>,
    onClick: (sectionType: BankingSectionType, id: Any?) -> Unit
) {
    // Same as confirming, but without requesting the selected section data again.
    selectedSectionPairState.value?.let { selectedSectionPair ->
        onClick(
            selectedSectionPair.second, selectedSectionPair.first
        )
    }
}

/**
 * Empty-state block: a title, a subtitle and, when the section allows adding, a button. A null
 * info or null resource id shows empty text.
 */
@Composable
fun EmptySectionView(
    info: BankingSectionEmptyInfo?,
    selectedSection: BankingSectionModel,
    onClick: (BankingSectionModel) -> Unit = {}
) {
    Spacer(modifier = Modifier.height(35.dp))
    Text(
        text = info?.titleId?.let { stringResource(it) }.orEmpty(),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
    )
    Spacer(modifier = Modifier.height(20.dp))
    Text(
        text = info?.subTitleId?.let { stringResource(it) }.orEmpty(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp),
        textAlign = TextAlign.Center,
        style = CustomTextStyles.text14Neutral4.textStyleWithColor()
    )
    Spacer(modifier = Modifier.height(32.dp))
    if (selectedSection.canAddToSection) {
        // Remembered so the click lambda keeps its identity until selectedSection or onClick
        // changes.
        OrangeButton(
            onClick = remember(selectedSection, onClick) { { onClick(selectedSection) } },
            modifier = Modifier.padding(horizontal = 36.dp),
            text = info?.btnTextId?.let { stringResource(it) }.orEmpty()
        )
    }
}
