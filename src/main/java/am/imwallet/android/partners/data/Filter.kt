package am.imwallet.android.partners.data

/**
 * Feature filters of the partner list; the value tells the rows apart in the chooser.
 */
enum class Filter(val value: String) {
    ALL("All"),
    CASHBACK("Cashback"),
    ROCKET_LINE("RocketLine")
}
