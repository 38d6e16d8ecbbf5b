/*
 * Returns the telephony system service of the held Context, or null when the safe cast does not
 * yield a TelephonyManager.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.telephony.TelephonyManager

internal class TelephonyManagerProvider(private val context: Context): (Any) -> TelephonyManager? {
    override fun invoke(input: Any): TelephonyManager? {
        return provide(input)
    }

    fun provide(input: Any): TelephonyManager? {
        return context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
