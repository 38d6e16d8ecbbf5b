/*
 * Maps integer card status codes to enum constants, each holding its code in value, and fromInt
 * turns a possibly null code back into a constant.
 */
package am.idram.library.banking_new.data

enum class BankCardStatusType(val value: Int) {
    STATUS_IN_PROCESS(1),
    STATUS_TO_ACTIVATED(2),
    STATUS_DELIVERED(3),
    STATUS_ACTIVE_FIRST_CASE(4),
    /**
     * Code 5 has no constant, so fromInt maps 5 to STATUS_IN_PROCESS.
     */
    STATUS_ACTIVE_SECOND_CASE(6),
    STATUS_UNDEFINED(7),
    STATUS_BLOCKED_TEMPORARY(8),
    STATUS_BLOCKED_PERMANENTLY(9),
    STATUS_BLOCKED_BY_IDBANK(10);



    companion object {
        @JvmStatic
        fun fromInt(givenInt: Int?): BankCardStatusType {
            // Returns the constant whose value equals givenInt; null or any code without a
            // constant, such as 0, 5 or 11, falls to else and yields STATUS_IN_PROCESS, the same
            // result as code 1.
            return when {
                givenInt != null && givenInt == STATUS_IN_PROCESS.value -> STATUS_IN_PROCESS
                givenInt != null && givenInt == STATUS_TO_ACTIVATED.value -> STATUS_TO_ACTIVATED
                givenInt != null && givenInt == STATUS_DELIVERED.value -> STATUS_DELIVERED
                givenInt != null && givenInt == STATUS_ACTIVE_FIRST_CASE.value -> STATUS_ACTIVE_FIRST_CASE
                givenInt != null && givenInt == STATUS_ACTIVE_SECOND_CASE.value -> STATUS_ACTIVE_SECOND_CASE
                givenInt != null && givenInt == STATUS_UNDEFINED.value -> STATUS_UNDEFINED
                givenInt != null && givenInt == STATUS_BLOCKED_TEMPORARY.value -> STATUS_BLOCKED_TEMPORARY
                givenInt != null && givenInt == STATUS_BLOCKED_PERMANENTLY.value -> STATUS_BLOCKED_PERMANENTLY
                givenInt != null && givenInt == STATUS_BLOCKED_BY_IDBANK.value -> STATUS_BLOCKED_BY_IDBANK
                else -> STATUS_IN_PROCESS
            }
        }
    }
}
