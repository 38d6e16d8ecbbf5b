/*
 * Maps string type codes to corporation constants, resolved through a linear lookup.
 */
package am.idram.library.payment_screen.data

enum class CorporationEnum(val type: String) {
    DELIVERY("278"),
    HAY_POST("929"),
    ID_BANK_BRANCH("");

    companion object {
        /**
         * Returns the first entry whose type equals the argument. A null argument never matches,
         * since every type is non-null.
         */
        fun getFromType(type: String?): CorporationEnum? {
            entries.forEach {
                if (it.type == type) {
                    return it
                }
            }
            return null
        }
    }
}
