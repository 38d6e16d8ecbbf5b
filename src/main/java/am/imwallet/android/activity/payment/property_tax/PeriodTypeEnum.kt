/*
 * Pairs each period kind with a string code and a display string resource.
 */
package am.imwallet.android.activity.payment.property_tax

import am.imwallet.android.R

enum class PeriodTypeEnum(val type: String, val stringId: Int) {
    UNTIL_NOW("until_now", R.string.untill_now_key),
    ANNUAL("annual", R.string.annual_key)
}
