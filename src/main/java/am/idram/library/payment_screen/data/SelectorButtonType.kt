/*
 * Two selector buttons, each tied to its zero-based position index.
 */
package am.idram.library.payment_screen.data

enum class SelectorButtonType(val position: Int) {
    FIRST_POSITION(0),
    SECOND_POSITION(1)
}
