/*
 * True for an empty String; non-String input throws ClassCastException.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object EmptyTextCheck : (Any) -> Boolean {
    override fun invoke(input: Any): Boolean = isEmpty(input as String)

    fun isEmpty(value: String): Boolean = value.isEmpty()
}
