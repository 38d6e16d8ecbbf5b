/*
 * Returns the absolute path of the held Context's cache directory and ignores the input argument.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

internal class CacheDirProvider(private val context: Context): (Any) -> String {
    override fun invoke(input: Any): String {
        return provide(input)
    }

    fun provide(input: Any): String {
        return context.cacheDir.absolutePath
    }
}
