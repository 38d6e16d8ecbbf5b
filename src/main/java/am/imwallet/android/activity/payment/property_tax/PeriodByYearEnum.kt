/*
 * Lists the two tax period ranges, each with a numeric id.
 */
package am.imwallet.android.activity.payment.property_tax

enum class PeriodByYearEnum(val id: Int) {
    TAX_FOR_2020_PREVIOUS(0),
    TAX_FOR_2021_BEYOND(1)
}
