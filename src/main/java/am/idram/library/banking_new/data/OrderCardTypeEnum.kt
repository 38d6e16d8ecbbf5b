/*
 * Card order types, each with an integer id: plastic 0, virtual 1.
 */
package am.idram.library.banking_new.data

enum class OrderCardTypeEnum(val typeId: Int) {
    PLASTIC_CARD(0),
    VIRTUAL_CARD(1)
}
