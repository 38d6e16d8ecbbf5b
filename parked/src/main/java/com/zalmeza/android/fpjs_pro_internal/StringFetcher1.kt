/*
 * Supplies, as a no-argument function, the decoded value of FilePathEntry.StateSlot64.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringFetcher1 : () -> String {
    override fun invoke(): String = FilePathEntry.StateSlot64.decodeValue()
}
