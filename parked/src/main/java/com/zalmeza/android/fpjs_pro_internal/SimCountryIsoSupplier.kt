/*
 * Reads the SIM country code from TelephonyInfo's manager; a null manager or code makes !! throw.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class SimCountryIsoSupplier(
    private val telephonyInfo: TelephonyInfo
) : () -> String {

    override fun invoke(): String = getSimCountryIso()

    fun getSimCountryIso(): String {
        return telephonyInfo.telephonyManager!!.simCountryIso!!
    }
}
