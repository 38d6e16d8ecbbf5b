package com.zalmeza.android.fpjs_pro_internal

import java.nio.ByteBuffer

class CharTable(
    private val resolver: DeviceSource,
    private val slots: List<SlotRegistry>,
) {

    private companion object {
        private const val TABLE_SIZE = 1959

        // Filled in by initStatics()
        private var byteTable: ByteArray? = null
        private val byteTableKey: Int
        private var roundIndex: Int = 0
        private var roundStep: Int
        private var branchIndex: Int
        private var branchStep: Int
        private var charTable: CharArray
        private var seedValue: Long

        init {
            try {
                byteTableKey = 0
                roundStep = 1
                initStatics()
                branchIndex = 0
                branchStep = 1
                // Unpacks the encoded bytes into the character table
                val buf = CharArray(TABLE_SIZE)
                val encoded =
                    "".toByteArray(
                        Charsets.ISO_8859_1,
                    )
                ByteBuffer.wrap(encoded).asCharBuffer().get(buf, 0, TABLE_SIZE)
                charTable = buf
                seedValue = -6756818176317731377L
            } catch (thrown: Throwable) {
                throw rethrow<Throwable>(thrown)
            }
        }
    }
}
