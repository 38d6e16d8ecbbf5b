/*
 * Service availability levels keyed by integer; getFromType returns null for a null or unmatched
 * type.
 */
package am.idram.library.payment_screen.data

enum class ServiceAvailabilityEnum(val type: Int) {
    NON_PREMIUM(0), PREMIUM(1), SYNCED(2);

    companion object {
        fun getFromType(type: Int?): ServiceAvailabilityEnum? = values().firstOrNull { type != null && it.type == type }
    }
}
