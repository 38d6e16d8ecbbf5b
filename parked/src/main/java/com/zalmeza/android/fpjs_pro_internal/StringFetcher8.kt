/*
 * Supplies, as a no-argument function, the decoded value of FilePathEntry.LoamHolder.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringFetcher8 : () -> String {
    override fun invoke(): String = FilePathEntry.LoamHolder.decodeValue()
}
