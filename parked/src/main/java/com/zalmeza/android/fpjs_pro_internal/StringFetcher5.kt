/*
 * Supplies, as a no-argument function, the decoded value of FilePathEntry.StringEntry5.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringFetcher5 : () -> String {
    override fun invoke(): String = FilePathEntry.StringEntry5.decodeValue()
}
