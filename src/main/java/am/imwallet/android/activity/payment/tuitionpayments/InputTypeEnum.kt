/*
 * Ties integer codes 0 to 2 to the Android input classes for text, numbers and phone.
 */
package am.imwallet.android.activity.payment.tuitionpayments

import android.text.InputType

enum class InputTypeEnum(val typeName: Int, val typeValue: Int) {
    TEXT(0, InputType.TYPE_CLASS_TEXT),
    NUMBER(1, InputType.TYPE_CLASS_NUMBER),
    PHONE(2, InputType.TYPE_CLASS_PHONE)
}
