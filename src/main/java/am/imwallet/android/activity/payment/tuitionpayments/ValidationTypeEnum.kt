/*
 * Gives each validation rule kind a fixed integer code, conditionType.
 */
package am.imwallet.android.activity.payment.tuitionpayments

enum class ValidationTypeEnum(val conditionType: Int) {
    EQUALS(1),
    LESS(2),
    EMAIL(3),
    MAX_LENGHT(4),
    CUSTOM_ERROR_MESSAGE(5)
}
