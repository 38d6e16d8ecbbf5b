/*
 * Frames a payload as: one random byte, three header bytes offset by it (a check value of 3, a
 * mode flag of 7 or 10, and the padding length), random padding, a 7-byte random key, then the
 * data XORed with that key. In extended mode, encrypt first runs the ByteProcessor, and decrypt
 * passes flag-10 payloads through the ByteTransformer. Failures give an empty array.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.experimental.xor
import kotlin.random.Random
import kotlin.random.nextUInt

class XorPayloadCodec(
    private val encryptor: ByteProcessor,
    private val transformer: ByteTransformer,
    private val extended: Boolean
) : ByteCipher {

    override fun encrypt(plainText: ByteArray): ByteArray {
        // If the processor fails in extended mode, encrypt returns an empty array.
        val data = if (extended) encryptor.process(plainText).getOrNull() else plainText
        if (data == null) return byteArrayOf()

        // nextUInt(127u) gives 0..126, so both the offset byte and the padding length stay below
        // 127.
        val rand1 = Random.nextUInt(127u).toByte()
        val rand2 = Random.nextUInt(127u).toByte() % 128
        val headerSize = 11
        val headerEncBytesStart = 4
        val encSeqStart = rand2 + headerEncBytesStart
        // The layout is header, padding, key, data. For example, with padding 5 and 3 data bytes
        // the total is 19: header 0-3, padding 4-8, key 9-15, data 16-18.
        val result = ByteArray(rand2 + headerSize + data.size)

        // 0 byte is a rand byte, so it is not encoded.
        result[0] = rand1
        // 1 byte contains 3 value (look at XorPayloadCodec.decrypt)
        result[1] = addBytes(rand1, 3)
        // 2 byte contains the extended flag (10) or the plain flag (7)
        result[2] = addBytes(rand1, if (extended) 10 else 7)

        // 3 byte contains the length of the random padding that follows the header
        result[3] = addBytes(rand1, rand2.toByte())

        // random padding starts at byte 4
        val headerEncBytes = Random.nextBytes(rand2)
        for (i in headerEncBytes.indices) {
            result[headerEncBytesStart + i] = headerEncBytes[i]
        }

        // the 7-byte xor key follows the padding, the encoded payload follows the key
        val encSeq = Random.nextBytes(headerSize - 4)
        for (i in encSeq.indices) {
            result[encSeqStart + i] = encSeq[i]
        }
        val plainBytesStartSeq = encSeqStart + encSeq.size
        for (i in data.indices) {
            // The 7-byte key repeats, so data byte i uses key byte i mod 7.
            result[plainBytesStartSeq + i] = encSeq[i % encSeq.size] xor data[i]
        }

        return result
    }

    override fun decrypt(encryptedText: ByteArray): ByteArray {
        val rand1 = encryptedText[0]

        // subtractBytes reverses addBytes modulo 256, recovering the stored header values as
        // 0..255.
        val headerNumber1 = subtractBytes(encryptedText[1], rand1)
        val headerNumber2 = subtractBytes(encryptedText[2], rand1)

        // Anything other than a check value of 3 and a flag of 7 or 10 yields an empty result.
        val invalidPredicate = headerNumber1 != 3 || !listOf(7, 10).contains(headerNumber2)
        val result = if (!invalidPredicate) {
            val confusingIndex = subtractBytes(encryptedText[3], rand1)

            // The key sits from padding+4 up to padding+11 (exclusive). With padding 5 that is
            // bytes 9-15, and data begins at 16.
            val headerEnd = confusingIndex + 11
            val encSeq = encryptedText.copyOfRange(confusingIndex + 4, headerEnd)
            val dataToDecodeSize = encryptedText.size - headerEnd

            val decodedData = ByteArray(dataToDecodeSize)
            // This equals headerEnd, so decoding covers everything after the key.
            val encDataBaseIndex = encryptedText.size - dataToDecodeSize
            for (i in decodedData.indices) {
                decodedData[i] = encryptedText[encDataBaseIndex + i] xor encSeq[i % encSeq.size]
            }

            decodedData to (headerNumber2 == 10)
        } else {
            byteArrayOf() to false
        }
        val decryptedArr = result.first
        val isProtobuf = result.second

        // An empty result skips the transformer.
        if (decryptedArr.isEmpty()) return decryptedArr
        // Flag 10 marks a processed payload. If the transformer fails, the result is empty.
        return if (!isProtobuf) decryptedArr else transformer.decode(decryptedArr).getOrDefault(
            byteArrayOf()
        )
    }

    /**
     * Wraps modulo 256: 200 + 100 = 300 is stored as 44.
     */
    private fun addBytes(a: Byte, b: Byte) = ((a.toUByte() + b.toUByte()).toByte())

    /**
     * Undoes the wrap: 44 - 200 = -156 becomes 100 after the byte cast, returned unsigned.
     */
    private fun subtractBytes(a: Byte, b: Byte): Int =
        (a.toUByte().toInt() - b.toUByte().toInt()).toByte().toUByte().toInt()

    companion object
}
