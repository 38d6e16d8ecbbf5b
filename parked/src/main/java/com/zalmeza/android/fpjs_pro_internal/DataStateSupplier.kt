/*
 * Maps the telephony manager's integer data-connection state to the DataState sealed type,
 * reachable both as a function value through invoke and by calling getDataState directly.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.telephony.TelephonyManager

internal class DataStateSupplier(
    private val telephonyInfo: TelephonyInfo
) : () -> DataState {
    override fun invoke(): DataState = getDataState()

    fun getDataState(): DataState {
        val telephonyManager = telephonyInfo.telephonyManager!!
        // Each of the seven listed constants maps to one DataState object; any other integer
        // throws a plain Exception, and a null telephonyManager fails earlier at the !!.
        return when (telephonyManager.dataState) {
            TelephonyManager.DATA_UNKNOWN -> DataState.DataStateUnknown
            TelephonyManager.DATA_DISCONNECTED -> DataState.DataStateDisconnected
            TelephonyManager.DATA_CONNECTING -> DataState.DataStateConnecting
            TelephonyManager.DATA_CONNECTED -> DataState.DataStateConnected
            TelephonyManager.DATA_SUSPENDED -> DataState.DataStateSuspended
            TelephonyManager.DATA_DISCONNECTING -> DataState.DataStateDisconnecting
            TelephonyManager.DATA_HANDOVER_IN_PROGRESS -> DataState.DataStateHandoverInProgress
            else -> throw Exception()
        }
    }
}
