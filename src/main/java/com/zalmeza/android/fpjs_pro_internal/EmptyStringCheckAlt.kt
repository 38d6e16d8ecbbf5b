/*
 * Returns true only for an empty String; other input types throw ClassCastException.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object EmptyStringCheckAlt : (Any) -> Boolean {
    override fun invoke(input: Any): Boolean = isEmpty(input as String)

    fun isEmpty(value: String): Boolean = value.isEmpty()
}
