/*
 * Pairs four loan kinds with the string codes "0" to "3" in value.
 */
package am.idram.library.banking_new.data

enum class BankLoanType(val value:String) {
    ALL_LOAN_TYPE("0"),
    ROCKET_LINE("1"),
    CREDIT_LINE("2"),
    LOAN("3")
}
