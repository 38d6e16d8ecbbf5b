/*
 * Loan application kinds, each with a string value.
 */
package am.idram.library.payment_screen.data

enum class ApplyLoanType(val value: String) {
    ROCKET_LINE("ROCKET_LINE"),
    CREDIT_LINE("CREDIT_LINE"),
    /**
     * This value differs from the constant's own name.
     */
    LOAN("ROCKET_LOAN")
}
