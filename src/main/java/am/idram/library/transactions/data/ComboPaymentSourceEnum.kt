package am.idram.library.transactions.data

/**
 * Source type codes of a combo payment's parts. The card codes are those of BonusCardEnum.
 */
enum class ComboPaymentSourceEnum(val id: Int) {
    IDRAM(1),
    FUEL(4),
    ID_COINS(6),
    E_CARD(8);

    companion object {
        /**
         * A null or unknown code gives null.
         */
        fun getFromId(id: Int?): ComboPaymentSourceEnum? {
            return entries.firstOrNull { it.id == id }
        }
    }
}
