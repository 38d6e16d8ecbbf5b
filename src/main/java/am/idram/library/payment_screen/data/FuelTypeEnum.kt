package am.idram.library.payment_screen.data

import am.idram.library.R

/**
 * Plain string constants rather than an enum, so spelling and case must match exactly.
 */
const val DIESEL_SUMMER = "Diesel Summer"
const val DIESEL_WINTER = "Diesel Winter"
const val REGULAR = "Regular"
const val PREMIUM = "Premium"
const val SUPER = "Super"
const val LPG = "LPG"
const val DIESEL_FUEL = "Diesel Fuel"


/**
 * Broad fuel categories, separate from the specific grades above.
 */
const val DIESEL_TYPE = "Diesel"
const val GAS_TYPE = "Gas"
const val PETROL_TYPE = "Petrol"

/**
 * Fuel groups. type pairs each grade name above with the colour resource its card is tinted with;
 * title is the group's category name. A product name that matches no grade falls under PETROL.
 */
enum class FuelTypeEnum(val type: List<Pair<String, Int>>, val icon: Int, val title: String) {
    PETROL(
        listOf(REGULAR to R.color.static_1, PREMIUM to R.color.static_2, SUPER to R.color.static_3),
        R.drawable.ic_fuel_card,
        PETROL_TYPE
    ),
    DIESEL(
        listOf(DIESEL_SUMMER to R.color.static_4, DIESEL_WINTER to R.color.static_5, DIESEL_FUEL to R.color.static_6),
        R.drawable.ic_fuel_card,
        DIESEL_TYPE
    ),
    GAS(listOf(LPG to R.color.static_7), R.drawable.ic_fuel_card, GAS_TYPE);

    companion object {
        @JvmStatic
        fun getByType(productName: String?): FuelTypeEnum = values()
            .firstOrNull { fuel -> fuel.type.any { it.first.equals(productName, true) } } ?: PETROL

        /**
         * The group of the product name and the colour of its grade, or of the first PETROL grade.
         */
        @JvmStatic
        fun getTypeByProductName(productName: String?): Pair<FuelTypeEnum, Int> {
            val fuelType = getByType(productName)
            val color = (fuelType.type.find { it.first.equals(productName, true) } ?: PETROL.type[0]).second
            return fuelType to color
        }
    }
}
