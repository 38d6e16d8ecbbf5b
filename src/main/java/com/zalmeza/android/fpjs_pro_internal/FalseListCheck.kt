/*
 * Always returns false for any List; non-List input throws ClassCastException.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object FalseListCheck : (Any) -> Boolean {
    override fun invoke(input: Any): Boolean = isFalse(input as List<*>)

    fun isFalse(list: List<*>): Boolean = false
}
