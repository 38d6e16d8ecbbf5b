package am.idram.library.banking_new.data

/**
 * Expand state of a banking section; type is the value saved in expanded_state.
 */
enum class BankingExpandStateEnum(val type: Int) {
    OPEN(0),
    CLOSED(1),
    STACKED(2);

    companion object {
        /**
         * A null or unknown type falls back to OPEN.
         */
        @JvmStatic
        fun getFromType(type: Int?): BankingExpandStateEnum {
            return entries.firstOrNull { it.type == type } ?: OPEN
        }
    }
}
