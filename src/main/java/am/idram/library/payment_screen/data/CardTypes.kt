/*
 * Lists card types with nullable integer codes, the same numbers getCardType accepts.
 */
package am.idram.library.payment_screen.data

enum class CardTypes(val type: Int?) {
    CardTypeAMEX(3), CardTypeVisa(4), CardTypeMasterCard(5), CardTypeSecondMasterCard(6), CardTypeArCa(
        9
    )
}
