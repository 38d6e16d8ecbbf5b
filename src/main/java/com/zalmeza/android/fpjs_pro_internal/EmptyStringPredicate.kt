/*
 * Returns true only when a String has length zero; non-String input throws.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object EmptyStringPredicate : (Any) -> Boolean {
    override fun invoke(input: Any): Boolean = isEmpty(input as String)

    fun isEmpty(value: String): Boolean = value.isEmpty()
}
