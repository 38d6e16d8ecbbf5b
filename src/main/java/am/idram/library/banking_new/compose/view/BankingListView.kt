/*
 * Renders the banking screen as a pull-to-refresh lazy list of sections built from the view
 * model's main LiveData, with a slider placed ahead of the first section. Expand states for the
 * sections live in a state map that is seeded from the view model and written back on every
 * collapse or expand. An excluded-data pair is shared by all sections. Swipe refresh raises a
 * local flag, which a frame-polling effect clears once the view model stops refreshing. Alias
 * edits go through a local flag and pair, then either reach onChangeAlias directly or open a
 * rename/remove bottom sheet.
 */
package am.idram.library.banking_new.compose.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import am.idram.library.R
import am.idram.library.banking_new.compose.bankingSection
import am.idram.library.banking_new.compose.bankingSliderLazyListScope
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.groups_new.compose.composeUtil.OpenBottomSheet
import am.idram.library.util.PullToRefreshLazyColumn

/**
 * The onChangeAlias parameter is never handed to the sections. Each section gets a local lambda
 * that records the item and opens the alias flow, and the caller's onChangeAlias and onRemoveAlias
 * fire only from the alias branch at the bottom.
 */
@Composable
fun BankingListView(
    bankingViewModel: BankingViewModel,
    isCompact: Boolean,
    onSectionClick: ((BankingSectionModel) -> Unit)? = {},
    lazyListState: LazyListState,
    onItemClick: (section: BankingSectionModel, item: Any?, index: Int, sectionParent: BankingItemModel) -> Unit,
    onMainClick: ((BankingMainModel) -> Unit)? = {},
    onStatusClick: (item: Any, section: BankingSectionType, status: String) -> Unit,
    isRefreshEnabled: Boolean = true,
    idBankWebsiteClick: () -> Unit,
    onSwipeRefresh: () -> Unit,
    onUnblockOrActivateClick: (product: Any?) -> Unit,
    onSectionNameClick: ((sectionName: String) -> Unit)? = null,
    onChangeAlias: ((sectionType: BankingSectionType, item: Any?) -> Unit)? = { _, _ -> },
    onRemoveAlias: ((sectionType: BankingSectionType, item: Any?) -> Unit)? = { _, _ -> },
    cesViewOnLearnMoreClick: () -> Unit
) {
    // Stays null until the LiveData emits. While it is null the list emits nothing, not even the
    // slider.
    val bankingMainData = bankingViewModel.bankingMainLiveData.observeAsState()
    val pullToRefreshState = rememberPullToRefreshState()

    // Keyed by section type name and seeded once from getSectionsExpandState on first composition.
    // Writes to it from onCollapseExpandClick recompose the list.
    val expandedSectionsState = rememberSavableSnapshotStateMap {
        bankingViewModel.getSectionsExpandState().toMutableStateMap()
    }

    val context = LocalContext.current

    // One pair is shared by all sections. Any section can replace it through
    // onSetExcludedBankingDataId, and every section receives the current value.
    val excludedBankingDataId = remember { mutableStateOf<Pair<Int, BankingSectionType>?>(null) }

    val bankingSliderLiveData = bankingViewModel.getBankingSliderLiveData().observeAsState()

    // Stores the item first and the section type second, which is the reverse of the callback
    // signatures. Every read below swaps them back into (sectionType, item) order.
    val aliasData = remember {
        mutableStateOf<Pair<Any?, BankingSectionType>?>(null)
    }
    val isSwipeRefreshing = remember { mutableStateOf(false) }
    // Set only by the local change-alias lambda. It decides whether the alias branch below runs at
    // all.
    val isAliasBottomSheetOpened = remember {
        mutableStateOf(false)
    }

    // Set refreshing state to false when refresh is completed
    LaunchedEffect(bankingMainData.value, isSwipeRefreshing.value) {
        // This runs when the emitted main data changes or a swipe refresh starts. While the view
        // model still reports a refresh, it waits frame by frame until the refresh ends.
        while (isSwipeRefreshing.value && bankingViewModel.isRefreshing()) {
            withFrameNanos { }
        }
        isSwipeRefreshing.value = false
    }

    // A Box lets the alias bottom sheet compose on top of the list.
    Box(modifier = Modifier.fillMaxSize()) {
        // onRefresh sets isSwipeRefreshing before calling onSwipeRefresh, so the indicator shows
        // at once. The change also restarts the LaunchedEffect above, which later clears the flag.
        PullToRefreshLazyColumn(
            content = {
                bankingMainData.value?.forEachIndexed { index, bankingSectionData ->
                    if (index == 0) {
                        //CES SLIDER
                        bankingSliderLazyListScope(
                            sliderModel = bankingSliderLiveData.value,
                            bankingViewModel = bankingViewModel,
                            onSliderClick = {
                                bankingViewModel.getBankingSliderDetails(it.id ?: 0)
                            },
                            onLearnMoreClick = cesViewOnLearnMoreClick
                        )
                    }

                    //check whether the section needs to be forced open
                    val needToOpenSection = bankingViewModel.needToForceOpenSection(
                        expandState = expandedSectionsState[bankingSectionData.sectionData.sectionType.name],
                        meinData = bankingSectionData.mainData
                    )

                    // isLastSection compares the index with the list's lastIndex. With three
                    // sections, only index 2 gets true, and the slider was emitted once, before
                    // index 0. In onCollapseExpandClick, a non-null forceUpdateState is used as
                    // is; otherwise the next state comes from the stored state's type. That state
                    // is written to the map first so the UI updates, then persisted, and then
                    // handed to checkForBankingDataUpdate.
                    bankingSection(
                        bankingViewModel = bankingViewModel,
                        bankingMainModel = bankingSectionData,
                        needToOpenSection = needToOpenSection,
                        isLastSection = index == (bankingMainData.value?.lastIndex ?: 0),
                        onItemClick = onItemClick,
                        currentExcludedBankingDataId = excludedBankingDataId.value,
                        isCompact = isCompact,
                        isRefreshEnabled = isRefreshEnabled,
                        context = context,
                        idBankWebsiteClick = idBankWebsiteClick,
                        onStatusClick = onStatusClick,
                        onChangeAlias = { sectionType, item ->
                            bankingViewModel.selectedSectionData = bankingSectionData.sectionData
                            aliasData.value = (item to sectionType)
                            isAliasBottomSheetOpened.value = true
                        },
                        onMainClick = onMainClick,
                        onUnblockOrActivateClick = onUnblockOrActivateClick,
                        onSetExcludedBankingDataId = { excludedBankingDataId.value = it },
                        retrieveDataBySection = { sectionType ->
                            bankingViewModel.getBankingDataBySection(sectionType, context)
                        },
                        onSectionClick = onSectionClick,
                        onSectionNameClick = onSectionNameClick,
                        onCollapseExpandClick = { forceUpdateState ->
                            //expand states when user clicks or when need to automatically open section
                            val nextExpandState = forceUpdateState ?: bankingViewModel.getNextExpandState(
                                currentState = expandedSectionsState[bankingSectionData.sectionData.sectionType.name]?.type,
                                bankingMainModel = bankingSectionData
                            )
                            expandedSectionsState[bankingSectionData.sectionData.sectionType.name] = nextExpandState
                            bankingViewModel.saveSectionExpandState(
                                bankingSectionData.sectionData.sectionType,
                                nextExpandState.type
                            )
                            bankingViewModel.checkForBankingDataUpdate(
                                bankingSectionData.sectionData.sectionType,
                                context,
                                nextExpandState
                            )
                        }
                    )
                }
            },
            pullToRefreshState = pullToRefreshState,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            lazyListState = lazyListState,
            onRefresh = {
                //Refresh banking
                isSwipeRefreshing.value = true
                onSwipeRefresh()
            },
            isRefreshing = isSwipeRefreshing.value
        )
        // This runs during composition whenever the flag is set, so it decides between a direct
        // callback and a sheet using the pair recorded by the section's lambda.
        if (isAliasBottomSheetOpened.value) {
            val sectionType = aliasData.value?.second
            val item = aliasData.value?.first
            // The result is only tested for null or empty; its content is not shown anywhere here.
            val appliedAliasNumber =
                getAppliedAliasNumber(sectionType, item)
            // When no alias applies, there is nothing to rename or remove. The flag is cleared so
            // this branch does not run again, and the caller's onChangeAlias receives the
            // swapped-back pair.
            if (appliedAliasNumber.isNullOrEmpty()) {
                isAliasBottomSheetOpened.value = false
                aliasData.value?.let { aliasDataValue ->
                    onChangeAlias?.invoke(aliasDataValue.second, aliasDataValue.first)
                }
            } else {
                val removeAliasKey = stringResource(R.string.remove_alias_key)
                val changeAliasKey = stringResource(R.string.change_alias_key)
                // closeBottomSheet only clears the flag and leaves aliasData in place. The next
                // change-alias click overwrites that pair before reopening.
                OpenBottomSheet(
                    closeBottomSheet = { isAliasBottomSheetOpened.value = false },
                    onDeleteClick = {
                        aliasData.value?.let { aliasDataValue ->
                            bankingViewModel.selectedSectionData
                            // Removal passes the section type first and the item second, matching
                            // the rename path below.
                            onRemoveAlias?.invoke(aliasDataValue.second, aliasDataValue.first)
                        }
                    },
                    onRenameClick = {
                        aliasData.value?.let { aliasDataValue ->
                            onChangeAlias?.invoke(aliasDataValue.second, aliasDataValue.first)
                        }
                    },
                    renameLabel = changeAliasKey,
                    deleteLabel = removeAliasKey
                )
            }
        }
    }

}
