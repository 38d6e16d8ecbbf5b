/*
 * Enumerates field input kinds, each carrying an Int code from 0 to 6.
 */
package am.idram.library.payment_screen.data

enum class FieldInputType(val type: Int) {
    TEXT(0),
    NUMBER(1),
    PHONE(2),
    EMAIL(3),
    CARD(4),
    NUMBERS_WITH_LINE(5),
    BANK_ACCOUNT(6)
}
