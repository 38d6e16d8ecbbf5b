package am.idram.library.groups_new.compose.composeUtil

/**
 * The buttons revealed behind a swiped group item.
 */
enum class EnumSwipeButtonType {
    EDIT,
    DELETE
}
