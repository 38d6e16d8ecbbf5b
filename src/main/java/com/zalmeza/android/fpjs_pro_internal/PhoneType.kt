/*
 * Closed set of four phone radio types, each a singleton object.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class PhoneType {
    object PhoneTypeNone : PhoneType()
    object PhoneTypeGsm : PhoneType()
    object PhoneTypeCdma : PhoneType()
    object PhoneTypeSip : PhoneType()
}
