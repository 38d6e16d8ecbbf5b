package am.idram.library.payment_screen.data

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
