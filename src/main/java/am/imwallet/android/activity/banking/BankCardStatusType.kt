/*
 * Card statuses are paired with integer codes, and fromInt turns an integer back into a status.
 * The codes skip 5, and no constant has code 1 except through the fallback.
 */
package am.imwallet.android.activity.banking

enum class BankCardStatusType(val value: Int) {
    STATUS_IN_PROCESS(1),
    STATUS_TO_ACTIVATED(2),
    STATUS_DELIVERED(3),
    STATUS_ACTIVE_FIRST_CASE(4),
    STATUS_ACTIVE_SECOND_CASE(6),
    STATUS_UNDEFINED(7),
    STATUS_BLOCKED_TEMPORARY(8),
    STATUS_BLOCKED_PERMANENTLY(9),
    STATUS_BLOCKED_BY_IDBANK(10);

    companion object {
        /**
         * @return the [BankCardStatusType] with the given [Int],
         * defaulting to [BankCardStatusType.STATUS_IN_PROCESS]
         */
        @JvmStatic
        fun fromInt(givenInt: Int): BankCardStatusType = when (givenInt) {
            // STATUS_IN_PROCESS has no branch of its own. Code 1 reaches it through else, as does
            // the skipped code 5 or any other value. For example, fromInt(5) returns
            // STATUS_IN_PROCESS.
            STATUS_TO_ACTIVATED.value -> STATUS_TO_ACTIVATED
            STATUS_DELIVERED.value -> STATUS_DELIVERED
            STATUS_ACTIVE_FIRST_CASE.value -> STATUS_ACTIVE_FIRST_CASE
            STATUS_ACTIVE_SECOND_CASE.value -> STATUS_ACTIVE_SECOND_CASE
            STATUS_UNDEFINED.value -> STATUS_UNDEFINED
            STATUS_BLOCKED_TEMPORARY.value -> STATUS_BLOCKED_TEMPORARY
            STATUS_BLOCKED_PERMANENTLY.value -> STATUS_BLOCKED_PERMANENTLY
            STATUS_BLOCKED_BY_IDBANK.value -> STATUS_BLOCKED_BY_IDBANK
            else -> STATUS_IN_PROCESS
        }
    }
}
