/*
 * Four constants whose ordinals run from ROCKET_LOAN at 0 to MAKE_PAYMENT at 3.
 */
package am.imwallet.android.activity.banking

enum class VerifyCodeOpenType {
    ROCKET_LOAN,
    CREDIT_LINE,
    ROCKET_LINE,
    MAKE_PAYMENT;
}
