/*
 * Supplies, as a no-argument function, the decoded value of FilePathEntry.SlotHolder48.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringFetcher10 : () -> String {
    override fun invoke(): String = FilePathEntry.SlotHolder48.decodeValue()
}
