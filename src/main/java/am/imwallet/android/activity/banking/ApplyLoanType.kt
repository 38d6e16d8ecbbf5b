/*
 * Each loan kind is paired with a string code; LOAN carries ROCKET_LOAN rather than its own name.
 */
package am.imwallet.android.activity.banking

enum class ApplyLoanType(val value: String) {
    ROCKET_LINE("ROCKET_LINE"),
    CREDIT_LINE("CREDIT_LINE"),
    LOAN("ROCKET_LOAN");
}
