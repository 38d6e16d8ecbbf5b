package am.imwallet.android.util

const val CES_NEW_LABEL_START_DATE = 1614256454000L
const val DAYS_COUNT_31 = 2678400000L
const val DEPOSIT_ACCOUNT_NEW_LABEL_START_DATE = 1600477200000L
/**
 * 24 × 60 × 60 × 1000 = 86,400,000 ms. SEVEN_DAY_COUNT is 7 × this and DAYS_COUNT_31 is 31 × this.
 */
const val ONE_DAY_COUNT = 86400000L
const val PAYMENT_PAGE_NEW_LABEL_START_DATE = 1598101200000L
const val REFILL_PAGE_IDBANK_ACCOUNTS_NEW_LABEL_START_DATE = 1600477200000L
const val SEVEN_DAY_COUNT = 604800000L
const val TRANSFER_IDBANK_NEW_LABEL_START_DATE = 1606348800000L
const val TRANSFER_IDPAY_NEW_LABEL_START_DATE = 1616976000000L

class InfoViewTimeoutCalculator {
    /**
     *
     * Compare view opened date with the current (calculate days count) and check is available to open again
     * @param daysCount : Value for time period. for example 604800000L for seven days
     * @param startDate : view start date time in milliseconds
     * @return true if view is available param result
     * */
    fun availableViewRightNow(daysCount: Long, startDate: Long): Boolean =
        (System.currentTimeMillis() - startDate) < daysCount

    /**
     * Calculate is available to open view again
     * @param daysCount : Value for time period. for example 604800000L for seven days
     * @param startDate : view start date time in milliseconds
     * @return true if the period has passed and the view can be shown again
     * */

    fun availableViewSuggest(daysCount: Long, startDate: Long): Boolean =
        (System.currentTimeMillis() - startDate) >= daysCount
}
