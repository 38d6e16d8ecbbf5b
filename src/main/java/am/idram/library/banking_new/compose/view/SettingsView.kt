/*
 * Shows the banking settings as a full-screen modal bottom sheet that holds its own navigation
 * graph of five screens: the settings root, grid type, section order, loan restriction and loan
 * restriction access. Each destination, when composed, writes the toolbar title and the sub-screen
 * flag into shared remembered state. A new section order is held only in local state until the
 * sheet is closed or back leaves the section order screen; at that point the positions are saved
 * and the main banking list is re-sorted and re-posted. Toolbar back and system back both go
 * through handleBack, which runs in the remembered coroutine scope because hiding the sheet
 * suspends.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.SettingsToolbar
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns the sheet's visibility: every exit from this sheet ends in onDismiss, and the
 * caller is expected to stop composing it then.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsView(
    bankingViewModel: BankingViewModel,
    onDismiss: () -> Unit,
    userViewModel: UserViewModel,
    showLoanRestrictionDialog: (String?, String, Boolean) -> Unit,
    idBankBranchesClick: () -> Unit,
    loanViewModel: LoanViewModel,
) {
    // Skipping the partially expanded state means the sheet opens and stays only fully expanded or
    // hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutine = rememberCoroutineScope()
    val navController = rememberNavController()
    val bottomSheetTitle = remember { mutableStateOf("") }
    val isSubScreen = remember { mutableStateOf(false) }
    // Seeded once from the saved layout; without a key, later saves don't reset it while this view
    // stays composed.
    val isGridLayout = remember { mutableStateOf(bankingViewModel.isGridLayout()) }
    // Null means no reorder happened while the sheet was open, so close and back skip saving
    // positions.
    val newBankingSectionInTheList = remember { mutableStateOf<List<BankingSectionModel>?>(null) }
    val observePopStack = bankingViewModel.popBackStackLiveData.observeAsState()

    // Keyed on the observed value, so the effect reruns on every change; after a true it pops one
    // screen and posts false, so the next true is again a change that triggers it.
    LaunchedEffect(key1 = observePopStack.value, block = {
        if (observePopStack.value == true) {
            navController.popBackStack()
            bankingViewModel.popBackStackLiveData.postValue(false)
        }
    })
    // Swipe-down or outside taps only hide and dismiss; unlike onClose they neither save a pending
    // reorder nor clear the loan accessibility data.
    ModalBottomSheet(
        modifier = Modifier.fillMaxSize(),
        onDismissRequest = {
            coroutine.launch {
                sheetState.hide()
                onDismiss.invoke()
            }
        },
        sheetState = sheetState,
        containerColor = colorResource(R.color.static_2),
    ) {
        SettingsToolbar(
            title = bottomSheetTitle.value,
            onBack = {
                handleBack(
                    navController = navController,
                    scope = coroutine,
                    state = sheetState,
                    onDismiss = onDismiss,
                    loanViewModel = loanViewModel,
                    bankingViewModel = bankingViewModel,
                    newBankingSectionInTheList = newBankingSectionInTheList.value
                )
            },
            onClose = {
                newBankingSectionInTheList.value?.let {
                    // Positions are saved first so getSectionPosition reads the new order; e.g.
                    // saving B before A turns a list [A, B] into [B, A]. If the main list value is
                    // null, nothing is posted.
                    bankingViewModel.saveBankingSectionPositions(it)
                    val sortedList = bankingViewModel.bankingMainLiveData.value?.sortedBy {
                        bankingViewModel.getSectionPosition(it.sectionData.sectionType)
                    }?.toMutableStateList()
                    sortedList?.let {
                        bankingViewModel.bankingMainLiveData.postValue(it)
                    }
                }
                loanViewModel.getLoanProductsAccessibilityLiveData.postValue(null)
                coroutine.launch {
                    sheetState.hide()
                    onDismiss.invoke()
                    navController.popBackStack()
                }
            },
            showClose = true
        )
        // All four transitions are disabled, so screens swap instantly inside the sheet.
        NavHost(
            navController = navController,
            startDestination = BankingNavigationEnum.BANKING_SETTINGS_VIEW.graph,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) {
            composable(
                route = BankingNavigationEnum.BANKING_SETTINGS_VIEW.graph,
            ) {
                // stringResource can only be called in composition, so the title is set while the
                // destination composes, and it changes whenever another destination is shown.
                bottomSheetTitle.value = stringResource(R.string.banking_settings_key)
                isSubScreen.value = false
                BankingSettingsView(
                    navController,
                    isGridLayout.value,
                    bankingViewModel,
                    loanViewModel,
                    userViewModel,
                    showLoanRestrictionDialog
                )
            }
            composable(
                route = BankingNavigationEnum.GRID_TYPE_VIEW.graph,
            ) {
                bottomSheetTitle.value = stringResource(R.string.grid_type_key)
                isSubScreen.value = true
                // The new choice is compared with the still-saved layout: if saved is grid and the
                // user picks list, the values differ, so the banking and attached-loan data are
                // set to null, the new layout is saved and the screen pops back. Picking the
                // current layout again leaves the user on this screen.
                GridTypeView(isGridLayout.value, onClick = {
                    isGridLayout.value = it
                    if (isGridLayout.value != bankingViewModel.isGridLayout()) {
                        bankingViewModel.bankingMainLiveData.postValue(null)
                        bankingViewModel.attachLoanLiveData.postValue(null)
                        bankingViewModel.saveLayoutType(isGridLayout.value)
                        navController.popBackStack()
                    }
                })
            }
            composable(
                route = BankingNavigationEnum.SECTION_ORDER_VIEW.graph,
            ) {
                bottomSheetTitle.value = stringResource(R.string.sections_order_key)
                isSubScreen.value = true
                // Each move replaces the pending list with the latest full order and logs an event
                // through the view model, so several drags produce several events but only the
                // last order is saved.
                SectionOrderView(bankingViewModel = bankingViewModel, onMove = {
                    newBankingSectionInTheList.value = it
                    bankingViewModel.sectionOrderChangeLogFirebaseEvent()
                })
            }
            composable(
                route = BankingNavigationEnum.LOAN_RESTRICTION_VIEW.graph,
            ) {
                bottomSheetTitle.value = stringResource(R.string.loan_restrictions_key)
                isSubScreen.value = true
                LoanRestrictionView(navController, loanViewModel)
            }
            composable(
                route = BankingNavigationEnum.LOAN_RESTRICTION_ACCESS_VIEW.graph,
            ) {
                bottomSheetTitle.value = stringResource(R.string.loan_restrictions_key)
                isSubScreen.value = true
                LoanRestrictionAccessView(
                    showLoanRestrictionDialog,
                    idBankBranchesClick,
                    loanViewModel,
                )
            }
        }
        // Intercepts system back while the sheet content is composed and sends it down the same
        // path as the toolbar back arrow.
        BackHandler {
            handleBack(
                navController = navController,
                scope = coroutine,
                state = sheetState,
                onDismiss = onDismiss,
                loanViewModel = loanViewModel,
                bankingViewModel = bankingViewModel,
                newBankingSectionInTheList = newBankingSectionInTheList.value
            )
        }
    }
}

// Goes back one level in the settings navigation; on the root screen hides the sheet and dismisses.
@OptIn(ExperimentalMaterial3Api::class)
fun handleBack(
    navController: NavHostController,
    scope: CoroutineScope,
    state: SheetState,
    onDismiss: () -> Unit,
    loanViewModel: LoanViewModel,
    bankingViewModel: BankingViewModel,
    newBankingSectionInTheList: List<BankingSectionModel>?,
) {
    // Launched in a coroutine because hiding the sheet suspends; the pops and live-data posts run
    // inside it too.
    scope.launch {
        val routeBeforeBack = navController.currentDestination?.route
        // Three cases: the access screen pops only its own entry, every other sub-screen returns
        // straight to the settings root, and the root itself closes the whole sheet.
        if (navController.currentDestination?.route != BankingNavigationEnum.BANKING_SETTINGS_VIEW.graph) {
            if (navController.currentDestination?.route == BankingNavigationEnum.LOAN_RESTRICTION_ACCESS_VIEW.graph) {
                navController.popBackStack()
            } else {
                if (navController.currentDestination?.route == BankingNavigationEnum.LOAN_RESTRICTION_VIEW.graph) {
                    // Leaving the loan restriction screen clears its accessibility data, the same
                    // reset onClose performs on every close.
                    loanViewModel.getLoanProductsAccessibilityLiveData.postValue(null)
                }
                // With inclusive false the root entry stays, so a chain of sub-screens collapses
                // back to settings in one step.
                navController.popBackStack(
                    BankingNavigationEnum.BANKING_SETTINGS_VIEW.graph,
                    inclusive = false,
                    saveState = false
                )
            }
        } else {
            // The root entry is popped before hiding, leaving the graph empty at the moment
            // onDismiss runs.
            navController.popBackStack()
            state.hide()
            onDismiss()
        }
        // This check uses the destination read before the pops above, so it sees the one back was
        // pressed on.
        if (routeBeforeBack == BankingNavigationEnum.SECTION_ORDER_VIEW.graph) {
            // The list comes from the caller's argument, read when back was pressed, so a null
            // here means no reorder happened and nothing is saved or re-sorted.
            newBankingSectionInTheList?.let {
                bankingViewModel.saveBankingSectionPositions(it)
                val sortedList = bankingViewModel.bankingMainLiveData.value?.sortedBy {
                    bankingViewModel.getSectionPosition(it.sectionData.sectionType)
                }?.toMutableStateList()
                sortedList?.let {
                    bankingViewModel.bankingMainLiveData.postValue(it)
                }
            }
        }
    }
}
