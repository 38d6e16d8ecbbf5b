/*
 * Reports whether the active network is connected. A missing ConnectivityManager or no active
 * network counts as disconnected.
 */
package am.idram.library.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager

class NetworkStatusChecker(private val context: Context) {

    /**
     * The call needs ACCESS_NETWORK_STATE, and the lint check for it is suppressed here.
     */
    @SuppressLint("MissingPermission")
    fun isConnectedToNetwork(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return connectivityManager?.run {
            activeNetworkInfo?.run {
                isConnected
            } ?: false
        } ?: false
    }

}
