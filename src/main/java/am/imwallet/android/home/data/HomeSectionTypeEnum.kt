/*
 * Lists the home screen sections, each with a numeric id, an optional image and a title resource.
 */
package am.imwallet.android.home.data

import am.imwallet.android.R

enum class HomeSectionTypeEnum(val id: Int, val imgRes: Int?, val titleRes: Int) {
    BANKING(0, null, R.string.banking_key),
    BONUS(
        1,
        R.drawable.ic_id,
        R.string.gift_and_bonus_cards_key
    );

    companion object {
        /**
         * An id not listed here, for example 5, falls back to BONUS instead of failing.
         */
        fun fromId(id: Int): HomeSectionTypeEnum {
            return entries.find { it.id == id } ?: BONUS
        }
    }
}
