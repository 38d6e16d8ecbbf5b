package com.zalmeza.android.fpjs_pro_internal

import java.io.ByteArrayInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

class InflateAction(private val bytes: ByteArray) : () -> ByteArray {
    override fun invoke(): ByteArray = inflate()
    fun inflate(): ByteArray {
        val inflaterInputStream = InflaterInputStream(
            ByteArrayInputStream(bytes),
            Inflater(true)
        )
        val res = inflaterInputStream.use { it.readBytes() }
        return res
    }
}
