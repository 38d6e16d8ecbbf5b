/*
 * Passes the delegate's seed read to runWithTimeout as its block.
 */
package com.zalmeza.android.fpjs_pro_internal

class ValueHolder(
    internal val delegate: DeviceSource
) {

    fun getValue(): Outcome<String, Throwable> {
        return runWithTimeout(block = StringSupplier(this))
    }
}
