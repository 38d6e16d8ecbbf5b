/*
 * Two-state signal saying whether a fragment should open or close.
 */
package am.idram.library.payment_screen.data

enum class OpenType {
    OPEN_FRAGMENT,
    CLOSE_FRAGMENT
}
