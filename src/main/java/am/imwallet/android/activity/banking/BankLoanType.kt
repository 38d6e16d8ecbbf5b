/*
 * Each loan kind is paired with a numeric string code, and ALL_LOAN_TYPE holds 0.
 */
package am.imwallet.android.activity.banking

enum class BankLoanType(val value: String) {
    ALL_LOAN_TYPE("0"),
    ROCKET_LINE("1"),
    CREDIT_LINE("2"),
    LOAN("3");
}
