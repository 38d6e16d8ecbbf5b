/*
 * Formats one stack frame as its toString text, for use with joinToString.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StackLineFormatter : (StackTraceElement) -> CharSequence {
    override fun invoke(element: StackTraceElement): CharSequence = element.toString()
}
