/*
 * Gives each card type constant the string code held in value.
 */
package am.idram.library.banking_new.data.orerNewCard

enum class OrderCardType(val value: String) {
    ALL(""),
    CREDIT_LINE_CARD("1"),
    VIRTUAL_CARD("3"),
    VIRTUAL_CARD_WITH_CREDIT_LINE("4"),
}
