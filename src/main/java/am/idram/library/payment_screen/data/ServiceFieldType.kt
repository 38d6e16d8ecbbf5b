/*
 * Kinds of service form rows, each paired with an integer code.
 */
package am.idram.library.payment_screen.data

enum class ServiceFieldType(val filedType: Int) {
    None (-1),
    SERVICE_SELECTION (0),
    SELECTION (1),
    INPUT (2),
    TOGGLE_INPUT (3),
    TITLE (4),
    SEPERATOR (5),
    ACTION (6),
    FAVORITES (7),
    SELECTION_CHECKBOX (8),
    CHARACTER_COUNTER (9),
    INFO_ROW (10)
}
