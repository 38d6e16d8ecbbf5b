/*
 * Describes payment categories by index, with a string resource for the title and a drawable
 * resource for the icon.
 */
package am.idram.library.group.data

import am.idram.library.R

enum class CategoriesEnum(val index: Int, val title: Int, val image: Int) {

    UTILITY(1, R.string.utility_key, R.drawable.various_ic_various_groups),
    LOANS(3, R.string.loans_key, R.drawable.various_ic_various_loans),
    /**
     * Indexes don't follow declaration order: TRANSFERS has index 2 but comes after LOANS, which
     * has 3.
     */
    TRANSFERS(2, R.string.transfers_key, R.drawable.ic_various_transfers)

}
