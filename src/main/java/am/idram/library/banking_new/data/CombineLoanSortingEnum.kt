/*
 * Links each sort option to an integer id and a string resource for its title.
 */
package am.idram.library.banking_new.data

import am.idram.library.R

enum class CombineLoanSortingEnum(val id: Int, val titleRes: Int) {
    DEFAULT(0, R.string.default_key),
    LOWEST_RATE(1, R.string.lowest_rate_key),
    NEAREST_TERM(2, R.string.nearest_term_end_key);

    companion object {
        /**
         * An id with no match falls back to DEFAULT, so getFromId(5) returns DEFAULT.
         */
        fun getFromId(id: Int): CombineLoanSortingEnum {
            return entries.find { it.id == id } ?: DEFAULT
        }
    }
}
