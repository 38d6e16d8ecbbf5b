/*
 * Maps card types to drawable icons and resolves a type from either a brand string or an integer.
 * UNDEFINED carries icon 0 and is returned for any input that matches no case.
 */
package am.idram.library.payment_screen.data

import am.idram.library.R

enum class CardTypeEnum(val iconRes: Int) {
    CARD_TYPE_AMEX(R.drawable.ic_amex),
    CARD_TYPE_VISA(R.drawable.ic_visa_blue),
    CARD_TYPE_MASTER_CARD(R.drawable.ic_master_card),
    CARD_TYPE_ARCA(R.drawable.ic_arca),
    UNDEFINED(0);

    companion object {
        /**
         * Matching is exact and case-sensitive, so "visa" or null yields UNDEFINED.
         */
        fun fromString(cardTypeString: String?): CardTypeEnum {
            return when (cardTypeString) {
                "MasterCard" -> CARD_TYPE_MASTER_CARD
                "AmEx" -> CARD_TYPE_AMEX
                "ArCa" -> CARD_TYPE_ARCA
                "Visa" -> CARD_TYPE_VISA

                else -> UNDEFINED
            }
        }

        /**
         * Both 5 and 6 give CARD_TYPE_MASTER_CARD, while 7 gives UNDEFINED.
         */
        fun getCardType(number: Int): CardTypeEnum {
            return when (number) {
                3 -> CARD_TYPE_AMEX
                4 -> CARD_TYPE_VISA
                5 -> CARD_TYPE_MASTER_CARD
                6 -> CARD_TYPE_MASTER_CARD
                9 -> CARD_TYPE_ARCA
                else -> UNDEFINED
            }
        }
    }
}
