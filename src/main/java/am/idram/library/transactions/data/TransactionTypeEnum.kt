/*
 * Transaction directions keyed by a string id code.
 */
package am.idram.library.transactions.data

enum class TransactionTypeEnum (val id: String) {
    TYPE_NONE(""),
    TYPE_IN("0"),
    TYPE_OUT("1"),
    TYPE_BETWEEN("2"),
    TYPE_DEPOSIT("3");

    companion object {
        /**
         * Looks up by id: "2" gives TYPE_BETWEEN, while null or an unmatched id such as "9" gives
         * TYPE_NONE.
         */
        fun fromType(type: String?): TransactionTypeEnum {
            return entries.firstOrNull { it.id == type } ?: TYPE_NONE
        }
    }
}
