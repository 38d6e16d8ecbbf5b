/*
 * True when a Number's toLong() is zero, so 0.5 also counts.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ZeroCheck : (Any) -> Boolean {
    override fun invoke(input: Any): Boolean = isZero((input as Number).toLong())

    fun isZero(value: Long): Boolean = value == 0L
}
