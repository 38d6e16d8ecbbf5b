package am.idram.library.groups_new.compose.composeUtil

/**
 * State of a group items grid: Error replaces the grid with a retry view.
 */
sealed class GroupUiState {
    data class Error(val message: String? = null) : GroupUiState()
}
