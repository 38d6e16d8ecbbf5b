/*
 * Transaction kinds keyed by a nullable integer id.
 */
package am.idram.library.transactions.data

enum class TransactionTypeIdEnum(val id: Int?) {
    NONE(null),
    REGULAR(1),
    COMBO(2),
    GIFT_BONUS(3),
    FUEL_1(4),
    FUEL_2(5);

    companion object {
        /**
         * A null id matches NONE directly; an unknown id such as 7 also falls back to NONE.
         */
        fun getFromId(id: Int?): TransactionTypeIdEnum {
            return entries.firstOrNull { it.id == id } ?: NONE
        }
    }
}
