/*
 * Ways of opening transaction history, each with an account type code; ACCOUNT and CARD share "0",
 * and two entries share the empty code.
 */
package am.idram.library.transactions.data

enum class TransactionOpenTypeEnum (val accountType: String) {
    ALL_TRANSACTIONS(""),
    ACCOUNT("0"),
    CARD("0"),
    LOAN("1"),
    DEPOSIT("2"),
    JUNIOR_TRANSACTION("");

    companion object {
        /**
         * Matches on the enum name, not accountType, so "LOAN" gives LOAN but "1" gives
         * ALL_TRANSACTIONS; null also gives ALL_TRANSACTIONS.
         */
        fun getOpenTypeEnum(name: String?): TransactionOpenTypeEnum {
            return entries.firstOrNull { it.name == name } ?: ALL_TRANSACTIONS
        }
    }
}
