package am.imwallet.android.partners.data

/**
 * Where a partner category comes from; the value is what Category.partnerCategoryType holds.
 */
enum class PartnerCategoryType(val value: Int) {
    BACKEND(0),
    ROCKET_LINE(1),
    CASHBACK(2)
}
