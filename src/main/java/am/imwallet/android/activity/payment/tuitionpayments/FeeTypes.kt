/*
 * The kinds of fee this flow pays, tuition or condominium, each with an integer code.
 */
package am.imwallet.android.activity.payment.tuitionpayments

enum class FeeTypes(val type: Int) {
    TUITION(0),
    CONDOMINIUM(2)
}
