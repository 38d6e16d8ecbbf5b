/*
 * Exposes Build.MANUFACTURER as a () -> String, so it can be passed to the guarded call.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object ManufacturerProvider : () -> String {
    override fun invoke(): String {
        return readManufacturer()
    }

    fun readManufacturer(): String {
        return Build.MANUFACTURER!!
    }
}
