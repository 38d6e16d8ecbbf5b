/*
 * Names the three positions an anchored draggable item settles at.
 */
package am.idram.library.groups_new.compose.composeUtil

enum class DragAnchors {
    Start,
    Center,
    End,
}
