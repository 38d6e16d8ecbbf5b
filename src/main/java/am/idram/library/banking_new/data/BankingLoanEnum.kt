/*
 * Two loan kinds, COMBINE and EXTEND, with no attached data.
 */
package am.idram.library.banking_new.data

enum class BankingLoanEnum {
    COMBINE,
    EXTEND
}
