/*
 * Lists four redirection targets; declaration order sets each constant's ordinal.
 */
package am.idram.library.payment_screen.data

enum class RedirectionType {
    MAIN,
    BANKING,
    MAIN_FROM_OTHER_PLACE,
    MAIN_FROM_MORE,
}
