/*
 * Compresses a byte array as raw deflate at the default level, with no zlib header or checksum
 * because nowrap is true. An instance can also be called as a no-argument function that returns
 * the compressed bytes.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Deflater
import java.util.zip.DeflaterInputStream

class DeflateAction(private val bytes: ByteArray) : () -> ByteArray {
    override fun invoke(): ByteArray = deflate()

    fun deflate(): ByteArray {
        val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        val deflaterInputStream = DeflaterInputStream(
            ByteArrayInputStream(bytes),
            deflater
        )
        return try {
            deflaterInputStream.use { stream -> stream.readBytes() }
        } finally {
            // A Deflater supplied by the caller is not ended when the stream closes. Ending it
            // here frees its native memory.
            deflater.end()
        }
    }
}
