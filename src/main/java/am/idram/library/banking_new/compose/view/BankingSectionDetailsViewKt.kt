package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.compose.AddToBankingSectionView
import am.idram.library.banking_new.compose.BankingItem
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionEmptyInfo
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.banking_new.data.response_model.Accesses
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.payment_screen.data.AttachCardModel
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Helper functions for the rocket line progress view and the composable that draws
// the list of banking sections and their items.

private fun rocketLineProgress(data: RocketLineWIthUiSettingsData) = data.rocketLineLimit?.progressPercent?.toFloat() ?: 0f

/**
 * This draw block is intentionally empty, so it paints nothing.
 */
private val emptyIndicatorDraw: DrawScope.() -> Unit = {

}

private val invokeAction: (() -> Unit) -> Unit = { action ->
    action.invoke()
}

/**
 * This emits INCREASE_LIMIT_ACTION only while the limit is not reached. Once it is reached, the
 * call does nothing.
 */
private val increaseLimitUnlessReached: (isLimitReached: Boolean, onAction: (RocketActionEnum) -> Unit) -> Unit =
    { isLimitReached, onAction ->
        if (!isLimitReached) {
            onAction(RocketActionEnum.INCREASE_LIMIT_ACTION)
        }
    }

/**
 * This passes accesses to the callback unchanged.
 */
private val forwardAccesses: ((Accesses) -> Unit, Accesses) -> Unit = { callback, accesses ->
    callback(accesses)
}

@Composable
fun BankingDetailsListView(
    isEditMode: Boolean = false,
    selectedSection: BankingSectionModel,
    bankingData: BankingItemModel,
    emptyInfo: BankingSectionEmptyInfo?,
    isDragging: Boolean,
    onItemClick: (BankingSectionModel, Any, Int, BankingItemModel) -> Unit,
    onSectionSelected: ((BankingSectionModel) -> Unit)? = {},
    selectedItemIndex: Int?,
    setDraggedItem: (position: Int) -> Unit,
    onAttachedCardClick: ((bindingId: String?) -> Unit)? = null,
    onStatusClick: (Any?, BankingSectionType, String) -> Unit,
    editAlias: (BankingSectionType, Any) -> Unit,
    onUnblockOrActivateClick: (clickedItem: Any) -> Unit,
    bankingViewModel: BankingViewModel,
) {

    // This 16dp top gap is always drawn, even when there are no items.
    Spacer(modifier = Modifier.height(16.dp))
    // A null wholeList draws no items, but the top spacer and the add button are still shown. Each
    // item's callbacks capture that item and its index.
    bankingData.wholeList?.forEachIndexed { index, it ->
        BankingItem(
            modifier = Modifier.padding(horizontal = 16.dp),
            isEditMode = isEditMode,
            sectionType = selectedSection.sectionType,
            item = it,
            index = index,
            isDragging = isDragging,
            isSelected = selectedItemIndex == null || selectedItemIndex != index,
            onItemClick = {
                onItemClick(selectedSection, it, index, bankingData)
            },
            setDraggedItem = { dragStartIndex ->
                setDraggedItem(index)
            },
            onAttachedCardClick = if (selectedSection.sectionType == BankingSectionType.ATTACHED_CARDS) {
                { onAttachedCardClick?.invoke((it as AttachCardModel?)?.bindingId) }
            } else null,
            onEditAlias = { editAlias(selectedSection.sectionType, it) },
            onStatusClick = onStatusClick,
            onUnblockOrActivateClick = onUnblockOrActivateClick,
            bankingViewModel = bankingViewModel
        )

        // This 10dp gap follows every item, including the last, so it also separates the final
        // item from the add button.
        Spacer(modifier = Modifier.height(10.dp))
    }

    // The add button depends only on canAddToSection, not on whether the list is empty. A null
    // emptyInfo passes a null btnTextId.
    if (selectedSection.canAddToSection) {
        AddToBankingSectionView(
            onAddToSectionClicked = {
                onSectionSelected?.invoke(selectedSection)
            },
            sectionType = selectedSection.sectionType,
            btnTextId = emptyInfo?.btnTextId
        )
    }

}
