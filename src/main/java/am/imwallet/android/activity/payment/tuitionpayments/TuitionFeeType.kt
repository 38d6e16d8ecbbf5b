/*
 * There are seventeen service types, numbered 1 to 17 in declaration order. For every constant,
 * value equals its ordinal plus one; for example, SERVICE_TYPE_TENTH is 10.
 */
package am.imwallet.android.activity.payment.tuitionpayments

enum class TuitionFeeType(val value: Int) {
    SERVICE_TYPE_FIRST(1),
    SERVICE_TYPE_SECOND(2),
    SERVICE_TYPE_THIRD(3),
    SERVICE_TYPE_FOURTH(4),
    SERVICE_TYPE_FIFTH(5),
    SERVICE_TYPE_SIXTH(6),
    SERVICE_TYPE_SEVENTH(7),
    SERVICE_TYPE_EIGHTH(8),
    SERVICE_TYPE_NINTH(9),
    SERVICE_TYPE_TENTH(10),
    SERVICE_TYPE_ELEVEN(11),
    SERVICE_TYPE_TWELVE(12),
    SERVICE_TYPE_THIRTEEN(13),
    SERVICE_TYPE_FOURTEEN(14),
    SERVICE_TYPE_FIFTEEN(15),
    SERVICE_TYPE_SIXTEEN(16),
    SERVICE_TYPE_SEVENTEEN(17),
}
