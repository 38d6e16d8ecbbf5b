/*
 * Lists five sort orders, each paired with a fixed string value.
 */
package am.imwallet.android.partners.data

enum class SortByFilter(val value: String) {
    NEWEST("Newest"),
    BY_CASHBACK("ByCashback"),
    BY_RATE("ByRate"),
    ALPHABETICALLY("Alphabetically"),
    NEAREST("Nearest")
}
