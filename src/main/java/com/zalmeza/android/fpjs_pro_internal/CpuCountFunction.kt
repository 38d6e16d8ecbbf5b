/*
 * Reports the processor count available to the runtime, which can vary between calls.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object CpuCountFunction : Function0<Int> {

    override fun invoke(): Int {
        return Runtime.getRuntime().availableProcessors()
    }
}
