/*
 * Supplies, as a no-argument function, the decoded value of FilePathEntry.Iris.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringFetcher6 : () -> String {
    override fun invoke(): String = FilePathEntry.Iris.decodeValue()
}
