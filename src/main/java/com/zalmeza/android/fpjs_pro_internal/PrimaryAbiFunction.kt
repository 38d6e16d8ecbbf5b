/*
 * Returns the first entry of Build.SUPPORTED_ABIS, the device's most preferred ABI.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object PrimaryAbiFunction : Function0<String> {

    override fun invoke(): String {
        return Build.SUPPORTED_ABIS[0]
    }
}
