package am.idram.library.banking_new.data

/**
 * Enumeration of banking section types with their corresponding type identifiers.
 *
 * Defines the different types of banking sections available in the application,
 * some of them with a type identifier.
 *
 * @param type String identifier for the section type
 */
enum class BankingSectionType(val type: String? = null) {
    WALLET,
    ATTACHED_CARDS,
    ATTACHED_LOANS,
    CARDS("1"),
    ACCOUNTS("0"),
    DEPOSITS("2"),
    CREDIT_LINES("4"),
    /**
     * Shares type "3" with LOANS, so type alone cannot identify one constant.
     */
    ROCKET_LINES("3"),
    LOANS("3"),
    BONDS,
    SAVINGS,
    CURRENT_ACCOUNTS,
    CREDIT_LINE,
    FAST_LOAN,
    COMBINE_LOANS,
    CREDITS_LINES,
    OTHER_LOANS,
    OVERDUE,
    BANK_ACCOUNTS,
    DEPOSIT,
    SECURITIES,
    CARD_SECTION,
    LOAN_SECTION,
    CREDIT_LINE_SECTION,
    GRID_LOANS,
    GRID_BOTH,
    GRID_ALIAS;

    companion object {
        /**
         * Matches the exact, case-sensitive constant name, not type; a null or unknown name
         * returns null.
         */
        fun getSection(name: String?): BankingSectionType? {
            for (bankingSectionType in entries){
                if (bankingSectionType.name == name){
                    return bankingSectionType
                }
            }
            return null
        }
    }
}
