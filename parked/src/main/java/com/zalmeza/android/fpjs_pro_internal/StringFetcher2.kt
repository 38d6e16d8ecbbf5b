/*
 * Supplies, as a no-argument function, the decoded value of FilePathEntry.StateSlot49.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringFetcher2 : () -> String {
    override fun invoke(): String = FilePathEntry.StateSlot49.decodeValue()
}
