package com.zalmeza.android.fpjs_pro_internal

internal object EmptyStringCheck : (Any) -> Boolean {
    /**
     * Non-String input throws ClassCastException; a blank "  " is not empty.
     */
    override fun invoke(input: Any): Boolean = isEmpty(input as String)

    fun isEmpty(value: String): Boolean = value.isEmpty()
}
