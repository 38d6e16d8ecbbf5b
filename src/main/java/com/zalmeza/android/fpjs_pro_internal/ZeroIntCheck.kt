/*
 * True when a Number's toInt() is zero; 0.7 and 4294967296L both count.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ZeroIntCheck : (Any) -> Boolean {
    override fun invoke(input: Any): Boolean = isZero((input as Number).toInt())

    fun isZero(value: Int): Boolean = value == 0
}
