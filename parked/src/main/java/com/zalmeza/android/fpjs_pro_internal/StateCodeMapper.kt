/*
 * Maps each PhoneType to a fixed code from 0 to 3; the when has no else, so a new type must be
 * mapped before it compiles.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StateCodeMapper {

    fun codeFor(phoneType: PhoneType): Int {
        return when (phoneType) {
            PhoneType.PhoneTypeNone -> 0
            PhoneType.PhoneTypeGsm -> 1
            PhoneType.PhoneTypeCdma -> 2
            PhoneType.PhoneTypeOther -> 3
        }
    }

}
