/*
 * Supplies, as a no-argument function, the decoded value of FilePathEntry.Thistle.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringFetcher7 : () -> String {
    override fun invoke(): String = FilePathEntry.Thistle.decodeValue()
}
