/*
 * Three durations, each pairing an id from 1 to 3 with a numeric title string.
 */
package am.idram.library.more_screen.compose.data

enum class DurationEnum(
    val id: Int,
    val title: String
) {
    TREE(1,"3"),
    SIX(2,"6"),
    ELEVEN(3,"12")
}
