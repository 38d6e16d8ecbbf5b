/*
 * Names the autofill modes of a field, each with an integer code.
 */
package am.imwallet.android.activity.payment.tuitionpayments

enum class AutoFillType(val autoFillType: Int) {
    NONE(0),
    USER_NAME_SURNAME(1)
}
