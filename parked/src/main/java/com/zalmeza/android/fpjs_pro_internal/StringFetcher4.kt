/*
 * Supplies, as a no-argument function, the decoded value of FilePathEntry.StateSlot63.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringFetcher4 : () -> String {
    override fun invoke(): String = FilePathEntry.StateSlot63.decodeValue()
}
