/*
 * Each card kind is tied to a string code read through value.
 */
package am.imwallet.android.activity.banking

enum class OrderCardType(val value: String) {
    ALL(""),
    CREDIT_LINE_CARD("1"),
    VIRTUAL_CARD("3"),
    VIRTUAL_CARD_WITH_CREDIT_LINE("4");
}
