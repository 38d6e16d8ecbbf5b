/*
 * Lists payment groups, each with a title string resource, an image drawable, a selection flag and
 * an itemType.
 */
package am.idram.library.group.data

import am.idram.library.R

/**
 * isSelected is a var on enum constants, so it is mutable state shared process-wide; UTILITY_GROUP
 * starts selected.
 */
enum class GroupTypeEnum(val title: Int, val image: Int, var isSelected: Boolean = false, val itemType: Int) {

    UTILITY_GROUP(R.string.utility_payments_key, R.drawable.utility_payments, true, 0),
    CAR_GROUP(R.string.cars_key, R.drawable.cars, false, 0),
    /**
     * LOAN_GROUP alone has itemType 1; the other groups use 0.
     */
    LOAN_GROUP(R.string.loans_key, R.drawable.loan_top_up, false, 1),
    TRANSFER_GROUP(R.string.transfer_key, R.drawable.transfer, false, 0);

}
