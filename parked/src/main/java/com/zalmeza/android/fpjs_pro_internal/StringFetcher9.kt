/*
 * Supplies, as a no-argument function, the decoded value of FilePathEntry.Juniper.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object StringFetcher9 : () -> String {
    override fun invoke(): String = FilePathEntry.Juniper.decodeValue()
}
