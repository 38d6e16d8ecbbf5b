package am.idram.library.service_new.data

enum class BankServiceType(val bankType: String, val serviceTypeValue: Int) {
    UNKNOWN("unknown", 0),
    LOAN_BANK("loanbank", 1),           // Loan repayments
    LOAN_BANK_PHONE("loanbankphone", 2),           // Loan repayments with phone
    LOAN_BANK_EXT_PHONE("loanbankextphone", 3),    // Loan repayments extended with phone
    LOAN_BANK_OFFLINE("loanbankoffline", 4),      // Loan repayments offline with passport
    LOAN_BANK_PASSPORT("loanbankpassport", 5),     // Loan repayments with passport
    LOAN_BANK_TRANSFER("loanbanktransfer", 6),    // Loan repayments for bank accounts
    ULC("ulc", 7),                      // Utility payments with code
    ULC_PASSPORT("ulcpassport", 8),                // Utility payments with passport
    ULC_ACCOUNT("ulcaccount", 9),                 // Utility payments with account

    DEPOSIT("deposit", 11),
    DEPOSIT_PHONE("depositphone", 12),
    LOAN_PHONE("loanbankwithphone", 13),

    FULL_ONLINE("fullOnline", 13),
    OFFLINE("offline", 14),
    ONLINE("online", 15);

    companion object {
        /**
         * Matching on bankType is exact and case-sensitive, so "fullOnline" must keep its capital
         * O. Null or any unlisted string returns UNKNOWN, never null.
         */
        fun getServiceType(actionType: String?): BankServiceType {
            val foundedType = values().firstOrNull { it.bankType == actionType }
            return if (foundedType != null) return foundedType else UNKNOWN
        }
    }
}
