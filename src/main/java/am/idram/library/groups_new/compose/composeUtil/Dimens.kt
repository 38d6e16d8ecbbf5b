package am.idram.library.groups_new.compose.composeUtil

/**
 * Sizes of the group items grid, in dp.
 */
object Dimens {
    enum class ListPadding(val value: Int) {
        DefaultPadding(12)
    }

    enum class ItemsHeight(val value: Int) {
        ItemIconPadding(12),
        ItemIconSize(32),
        ItemTextPadding(8)
    }
}
