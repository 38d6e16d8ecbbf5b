/*
 * Exposes Build.MODEL as a () -> String, as DeviceInfo.getValue requires.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Build

internal object ModelProvider : () -> String {
    override fun invoke(): String {
        return readModel()
    }

    fun readModel(): String {
        return Build.MODEL!!
    }
}
