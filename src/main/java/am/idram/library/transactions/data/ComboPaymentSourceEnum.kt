package am.idram.library.transactions.data

import am.idram.library.R

/**
 * Source type codes of a combo payment's parts. The card codes are those of BonusCardEnum.
 * Icon and colour are those the combo source rows show; a fuel row takes its own from FuelTypeEnum.
 */
enum class ComboPaymentSourceEnum(val id: Int, val drawableRes: Int, val colorRes: Int) {
    IDRAM(1, R.drawable.ic_idram, R.color.primary_accent_1),
    FUEL(4, R.drawable.ic_fuel_card, R.color.static_1),
    ID_COINS(6, R.drawable.ic_id_coin, R.color.secondary_accent_1),
    E_CARD(8, R.drawable.ic_e_card, R.color.e_card);

    companion object {
        /**
         * A null or unknown code gives null.
         */
        fun getFromId(id: Int?): ComboPaymentSourceEnum? {
            return entries.firstOrNull { it.id == id }
        }
    }
}
