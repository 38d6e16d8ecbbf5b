/*
 * Reads the network country code from TelephonyInfo's manager; a null manager or code makes !!
 * throw.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class NetworkCountryIsoSupplier(
    private val telephonyInfo: TelephonyInfo
) : () -> String {
    override fun invoke(): String = getNetworkCountryIso()

    fun getNetworkCountryIso(): String {
        return telephonyInfo.telephonyManager!!.networkCountryIso!!
    }
}
