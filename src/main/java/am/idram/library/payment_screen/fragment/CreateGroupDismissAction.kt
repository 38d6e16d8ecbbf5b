package am.idram.library.payment_screen.fragment

import am.idram.library.group.data.NavigationEnum

import androidx.compose.material3.SheetState

class CreateGroupDismissAction(
    private val sheetState: SheetState,
    private val fragment: PayAndTransferFragment
) {
    /**
     * Must run in a coroutine: hide() suspends until the sheet is hidden, then the dialog flag is
     * cleared.
     */
    suspend fun invoke() {
        sheetState.hide()
        fragment.groupsComposeViewModel.showDialog.postValue(false)
        // Reload the groups unless the sheet was closed on the create-group screen
        if (fragment.navControllerForCreateGroup.currentDestination?.route != NavigationEnum.CREATE_GROUP.graph) {
            fragment.groupsViewModel.loadAllGroups()
        }
    }
}
