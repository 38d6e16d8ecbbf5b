/*
 * Decompresses raw deflate data, such as DeflateAction output, because nowrap is true. An instance
 * can also be called as a no-argument function that returns the inflated bytes.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

class InflateAction(private val bytes: ByteArray) : () -> ByteArray {
    override fun invoke(): ByteArray = inflate()
    fun inflate(): ByteArray {
        val inflater = Inflater(true)
        val inflaterInputStream = InflaterInputStream(
            ByteArrayInputStream(bytes),
            inflater
        )
        return try {
            inflaterInputStream.use { it.readBytes() }
        } finally {
            // The stream does not end a caller-supplied Inflater. Ending it here releases its
            // native memory.
            inflater.end()
        }
    }
}
