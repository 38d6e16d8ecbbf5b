/*
 * Pairs each bonus card kind with an integer code held in type.
 */
package am.idram.library.payment_screen.data

enum class BonusCardEnum(val type: Int) {
    GIFT_CARD(2),
    BONUS_CARD(3),
    FUEL_CARD(4),
    ID_COINS(6),

    E_CARD(8)
}
