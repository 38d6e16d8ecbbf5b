/*
 * True for a zero-length String; any non-String input throws ClassCastException on the cast.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object EmptyStringFlag : (Any) -> Boolean {
    override fun invoke(input: Any): Boolean = isEmpty(input as String)

    fun isEmpty(value: String): Boolean = value.isEmpty()
}
