/*
 * Renders bytes as lowercase hex, two digits each, so -1 becomes ff.
 */
package com.zalmeza.android.fpjs_pro_internal

object HexEncoder {
    @JvmStatic
    fun format(bytes: ByteArray): String {
        return bytes.joinToString(separator = "") { "%02x".format(it) }
    }
}
