/*
 * Wraps a reading of the holder's delegate seed as a no-argument function block.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class StringSupplier(private val holder: ValueHolder) : kotlin.jvm.functions.Function0<String> {

    override fun invoke(): String {
         return loadString()
    }

    fun loadString(): String {
                // Throws NullPointerException when seed is null.
                return holder.delegate.seed!!
    }
}
