/*
 * Pairs each taxed property kind with a numeric id from 1 to 4 and an icon drawable.
 */
package am.idram.library.payment_screen.data

import am.idram.library.R

enum class TaxTypeEnum(val typeId: Int, val iconId: Int) {
    REAL_ESTATE(1, R.drawable.property_house_apartment),
    LAND(2, R.drawable.property_land),
    REAL_ESTATE_AND_LAND(3, R.drawable.ic_condominium_fees),
    VEHICLE(4, R.drawable.ic_property_tax)
}
