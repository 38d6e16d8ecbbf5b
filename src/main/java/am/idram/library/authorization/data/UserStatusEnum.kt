/*
 * Maps integer status codes to statuses, each with a string key; lookup falls back to non-premium.
 */
package am.idram.library.authorization.data

enum class UserStatusEnum(val status: Int, val statusValueString: String) {
    STATUS_NON_PREMIUM_USER(0, "undefined_key"),
    STATUS_PREMIUM_PLUS(1, "premium_plus_key"),
    STATUS_PREMIUM(2, "premium_key"),
    SYNCHRONIZED(3, "synchronized_key");

    companion object {
        /**
         * Null or unmatched codes, such as 7, return STATUS_NON_PREMIUM_USER; 2 returns
         * STATUS_PREMIUM.
         */
        fun getStatusEnum(status: Int?): UserStatusEnum {
            return values().find { it.status == status } ?: STATUS_NON_PREMIUM_USER
        }
    }
}
