/*
 * Supplies, as a no-argument function, the decoded value of FilePathEntry.StateSlot48.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringFetcher3 : () -> String {
    override fun invoke(): String = FilePathEntry.StateSlot48.decodeValue()
}
