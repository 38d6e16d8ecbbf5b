/*
 * Translates the telephony manager's integer phone type into the PhoneType sealed type, callable
 * as a function value or directly.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager

internal class PhoneTypeSupplier(
    private val telephonyInfo: TelephonyInfo
) : () -> PhoneType {

    override fun invoke(): PhoneType = getPhoneType()

    fun getPhoneType(): PhoneType {
        val telephonyManager = telephonyInfo.telephonyManager!!
        // Only the four listed constants map; any other value throws Exception, and a null manager
        // fails at the !!.
        return when (telephonyManager.phoneType) {
            TelephonyManager.PHONE_TYPE_NONE -> PhoneType.PhoneTypeNone
            TelephonyManager.PHONE_TYPE_GSM -> PhoneType.PhoneTypeGsm
            TelephonyManager.PHONE_TYPE_CDMA -> PhoneType.PhoneTypeCdma
            TelephonyManager.PHONE_TYPE_SIP -> PhoneType.PhoneTypeSip
            else -> throw Exception()
        }
    }
}
