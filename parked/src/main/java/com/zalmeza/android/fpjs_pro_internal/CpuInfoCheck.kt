/*
 * Returns true only when the CpuInfo equals a freshly created empty one; non-CpuInfo input throws
 * ClassCastException.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object CpuInfoCheck : (Any) -> Boolean {
    override fun invoke(input: Any): Boolean = isDefault(input as CpuInfo)

    fun isDefault(info: CpuInfo): Boolean = info == CpuInfo.createEmpty()
}
