package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Deflater
import java.util.zip.DeflaterInputStream

class DeflateAction(private val bytes: ByteArray) : () -> ByteArray {
    override fun invoke(): ByteArray = deflate()

    fun deflate(): ByteArray {
        val deflateAction = DeflaterInputStream(
            ByteArrayInputStream(bytes),
            Deflater(Deflater.DEFAULT_COMPRESSION, true)
        )
        return deflateAction.use { action -> action.readBytes() }
    }
}
