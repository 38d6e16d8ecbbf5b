/*
 * Draws the groups screen: a heading, a horizontal row of category chips, and a body that switches
 * on the observed groups result between a reload-on-error view, the item list and a loading
 * placeholder. The selected category index lives in local Compose state, starts from
 * GroupsComposeViewModel.selectedCategory, and is written back to it when a chip is tapped, which
 * also asks GroupsViewModel to reload. Item callbacks either navigate through the passed-in
 * lambdas, request a group's data, or store a title, id or loan in shared view model fields and
 * local state and then open a bottom sheet. The sheet's delete and rename actions read whatever
 * the last click stored. Every deletion first goes through showErrorDialog as a yes/no
 * confirmation whose positive action calls a removal method on GroupsViewModel.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.response_model.Group
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.group.data.response_model.MyTransferModel
import am.idram.library.groups_new.compose.composeUtil.GroupItemsView
import am.idram.library.groups_new.compose.composeUtil.GroupLoadingView
import am.idram.library.groups_new.compose.composeUtil.OpenBottomSheet
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.GetGroupByIdRequestModel
import am.idram.library.util.ReloadErrorView
import am.idram.library.util.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.getIdramString

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

/**
 * From its call sites, showErrorDialog takes the message, the positive label, the negative label,
 * the positive action, an optional negative action and the title, in that order.
 */
@Composable
fun GroupsView(
    groupsComposeViewModel: GroupsComposeViewModel,
    groupsViewModel: GroupsViewModel,
    openLoanChooser: () -> Unit,
    openPaymentFragment: (MyLoanDetailModel?) -> Unit,
    showErrorDialog: (String, String, String, () -> Unit, (() -> Unit)?, String) -> Unit
) {
    // This loader flag is separate from the Loading state of allGroups, so the overlay spinner and
    // the per-category placeholder can both be on screen.
    val isLoading = groupsViewModel.loaderState.observeAsState()
    val groupsResult = groupsViewModel.allGroups.observeAsState()
    val context = LocalContext.current
    // The view model's category is read only once, when this state is first created; after that
    // the chip click handler keeps the two in step.
    val selectedCategoryIndex = remember { mutableIntStateOf(groupsComposeViewModel.selectedCategory.index) }
    // Decides whether the bottom sheet acts on a loan or a group. It changes the delete message,
    // the delete action and whether rename is offered.
    val isLoan = remember { mutableStateOf(false) }
    val showSheet = remember { mutableStateOf(false) }
    // Set only by a loan item click. A group's More click leaves it in place, but it is ignored
    // then because isLoan is false.
    val selectedLoan = remember { mutableStateOf<MyLoanDetailModel?>(null) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.groups_key),
                style = textStyleWithColor(
                    CustomTextStyles.text24Neutral3Weight700,
                ))
            Spacer(modifier = Modifier.height(16.dp))
            LazyRow {
                // Chips are built by position in values(), but selection is tested against each
                // entry's own index field, not its position.
                items(CategoriesEnum.values().size) { index ->
                    val ce = CategoriesEnum.values()[index]
                    // Remembered per chip but overwritten on every composition, so it always
                    // equals the comparison on the next line.
                    val isSelected = remember { mutableStateOf(false) }
                    isSelected.value = selectedCategoryIndex.intValue == ce.index
                    val categoryTitle = getIdramString(context, ce.title)
                    // The click has no ripple. It stores ce.index, maps it back to an enum entry
                    // with UTILITY as the fallback, and reloads all groups. For example, tapping
                    // the LOANS chip sets the index and selectedCategory to LOANS before
                    // loadAllGroups runs.
                    Text(
                        text = categoryTitle,
                        modifier = Modifier
                            .background(
                                colorResource(
                                    id = if (isSelected.value) R.color.neutral_10 else R.color.neutral_11
                                ), RoundedCornerShape(20.dp)
                            )
                            .border(
                                1.dp,
                                colorResource(id = if (isSelected.value) R.color.neutral_7 else R.color.transparent),
                                RoundedCornerShape(20.dp)
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    selectedCategoryIndex.intValue = ce.index
                                    groupsComposeViewModel.selectedCategory =
                                        CategoriesEnum.values()
                                            .find { it.index == selectedCategoryIndex.intValue }
                                            ?: CategoriesEnum.UTILITY
                                    groupsViewModel.loadAllGroups()
                                }
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        maxLines = 1,
                        style = textStyleWithColor(
                            if (isSelected.value)
                                CustomTextStyles.text14Neutral2Weight600
                            else
                                CustomTextStyles.text14Neutral5Weight600
                        )
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                }
            }
            // A null result, before anything has been posted, draws nothing under the chips.
            when(groupsResult.value) {
                is IdramError -> {
                    ReloadErrorView(
                        onReLoadClick = {
                            groupsViewModel.loadAllGroups()
                        }
                    )
                }
                is IdramSuccess -> {
                    // The same success payload is read as a different element type depending on
                    // the selected category. An index outside the three known categories gives an
                    // empty list.
                    val list = when(selectedCategoryIndex.intValue) {
                        CategoriesEnum.UTILITY.index -> (groupsResult.value as IdramSuccess<MutableList<Any>>).data as MutableList<Group>
                        CategoriesEnum.LOANS.index -> (groupsResult.value as IdramSuccess<MutableList<Any>>).data as MutableList<MyLoanDetailModel>
                        CategoriesEnum.TRANSFERS.index -> (groupsResult.value as IdramSuccess<MutableList<Any>>).data as MutableList<MyTransferModel>
                        else -> mutableListOf()
                    }
                    // Group clicks clear the payment and green-button flags, store the name and
                    // id, and fetch the group, asking for limits only when a current UserAccount
                    // exists with usePaymentLimit true. More clicks store icon, colour, id and
                    // title and open the sheet in group mode. Adding a group re-resolves the
                    // category with the UTILITY fallback before fetching groups of that type.
                    GroupItemsView(
                        categoryIndex = selectedCategoryIndex.intValue,
                        selectedCategory = groupsComposeViewModel.selectedCategory,
                        selectedList = list,
                        openLoanChooser = openLoanChooser,
                        onLoanItemClick = { isPayment, loan, isDelete ->
                            if (isDelete) {
                                // A delete from the list confirms first. On yes, the loan's memoId
                                // is parsed to an Int, giving null when the id is missing or not
                                // numeric, and passed to getDeleteMemoModel.
                                showErrorDialog(
                                    context.getString(R.string.delete_loan_message_key),
                                    context.getString(R.string.yes_key),
                                    context.getString(R.string.no_key),
                                    {
                                        groupsViewModel.removeLoanFromMyLoans(
                                            groupsViewModel.getDeleteMemoModel(
                                                loan?.memoId?.toIntOrNull(), true
                                            )
                                        )
                                    },
                                    null,
                                    context.getString(R.string.warning_key)
                                )
                            } else {
                                if (isPayment) {
                                    // The flag is set before the callback so the view model
                                    // already shows a payment flow when the fragment opens.
                                    groupsComposeViewModel.openPaymentPage = true
                                    openPaymentFragment(loan)
                                } else {
                                    // The sheet title is the loan title and its agreement number
                                    // joined by a space.
                                    groupsComposeViewModel.groupTitle = "${loan?.title} ${loan?.getAgreementNumber()}"
                                    showSheet.value = true
                                    selectedLoan.value = loan
                                    // Loan mode makes the sheet's rename action null and routes
                                    // delete to the loan removal below.
                                    isLoan.value = true
                                }
                            }
                        },
                        onGroupItemClick = { id, name ->
                            groupsComposeViewModel.openPaymentPage = false
                            groupsComposeViewModel.greenButtonClicked = false
                            groupsComposeViewModel.groupTitle = name
                            groupsComposeViewModel.groupId = id.toInt()
                            groupsViewModel.getGroupById(
                                GetGroupByIdRequestModel(
                                    groupId = id,
                                    showLimits = UserAccount.instance?.usePaymentLimit == true
                                )
                            )
                        },
                        onMoreClick = { id, title, icon, color ->
                            groupsComposeViewModel.selectedIcon = icon
                            groupsComposeViewModel.selectedBackground = color
                            showSheet.value = true
                            groupsComposeViewModel.groupId = id.toInt()
                            groupsComposeViewModel.groupTitle = title
                            isLoan.value = false
                        },
                        addNewGroup = {
                            groupsComposeViewModel.openPaymentPage = false
                            val category =
                                CategoriesEnum.values()
                                    .find { it.index == selectedCategoryIndex.intValue }
                                    ?: CategoriesEnum.UTILITY
                            groupsComposeViewModel.selectedCategory = category
                            groupsViewModel.getGroupsByType(
                                category.index.toString()
                            )
                        }
                    )
                }
                is Loading -> {
                    // The placeholder gets the category index so it can match the layout of the
                    // selected category.
                    GroupLoadingView(index = selectedCategoryIndex.intValue)
                }
                null -> {}
            }
        }

        // Drawn last inside the centred Box, so the spinner sits on top of the column's content.
        if (isLoading.value == true) {
            SetLoadingView(isLoading.value)
        }
    }

    // The sheet sits outside the Box and stays in composition only while showSheet is true.
    if (showSheet.value) {
        // The scope and sheet state are created inside this branch, so each opening of the sheet
        // starts with fresh ones.
        val scope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState()
        OpenBottomSheet(
            closeBottomSheet = {
                scope.launch {
                    // hide suspends until the closing animation ends. Clearing showSheet first
                    // would take the sheet out of composition before it animated away.
                    sheetState.hide()
                    showSheet.value = false
                }
            },
            onDeleteClick = {
                showErrorDialog(
                    if(isLoan.value) context.getString(R.string.delete_loan_message_key)
                    else context.getString(R.string.delete_group_message_key),
                    context.getString(R.string.yes_key),
                    context.getString(R.string.no_key),
                    {
                        // isLoan is read when the user confirms, not when the dialog opens, so it
                        // reflects the mode at that moment.
                        if(isLoan.value) {
                            groupsViewModel.removeLoanFromMyLoans(
                                groupsViewModel.getDeleteMemoModel(
                                    selectedLoan.value?.memoId?.toIntOrNull(), true
                                )
                            )
                        } else {
                            // The group id comes from the last More click and is sent as a string.
                            groupsViewModel.removeGroup(groupsComposeViewModel.groupId.toString())
                        }
                    },
                    null,
                    context.getString(R.string.warning_key)
                )
            },
            onRenameClick = if(!isLoan.value) {
                {
                    // The editing flag is set before the fetch, so the groups-by-type response can
                    // be treated as a rename rather than an add.
                    groupsComposeViewModel.isEditingGroupName = true
                    groupsViewModel.getGroupsByType(
                        groupsComposeViewModel.selectedCategory.index.toString()
                    )
                }
            } else {
                // With no rename callback, the sheet for a loan offers only delete.
                null
            },
            title = groupsComposeViewModel.groupTitle.toString()
        )
    }
}
