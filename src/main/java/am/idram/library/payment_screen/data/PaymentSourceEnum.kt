/*
 * Maps numeric payment-source ids to enum constants, each with an optional string resource;
 * IDRAM_WALLET has none.
 */
package am.idram.library.payment_screen.data

import am.idram.library.R

enum class PaymentSourceEnum(val id: Int, val nameRes: Int?) {
    IDRAM_WALLET(1, null),
    ID_BANK_CARD(2, R.string.idbank_cards_key),
    ID_BANK_ACCOUNT(3, R.string.idbank_accounts_key),
    ATTACHED_CARD(4, R.string.attached_cards_key),
    ;

    companion object {
        fun getFromId(id: Int?): PaymentSourceEnum? {
            values().forEach { source ->
                if (id?.let { source.id == it } == true) {
                    return source
                }
            }

            return null
        }
    }

}
