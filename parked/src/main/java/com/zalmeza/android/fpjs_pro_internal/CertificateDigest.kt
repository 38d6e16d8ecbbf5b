/*
 * Builds the certificate digest signal, reporting Denied unless strictMode is set. Otherwise it
 * length-prefixes each certificate's encoded bytes, joins them and Base64-encodes the result
 * without line breaks. The outcome becomes Collected with that string on Ok, or Failed on
 * ErrorResult.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.util.Base64
import java.nio.ByteBuffer
import java.nio.ByteOrder

class CertificateDigest private constructor(
    value: String?,
    source: Signal.State
) : Signal(SlotRegistry.Slots.certificateDigest(), value, source) {
    companion object {
        fun create(holder: CertificateHolder, options: ParsedOptions): CertificateDigest {
            if (!options.strictMode) {
                return CertificateDigest(null, Signal.State.Denied)
            }
            return when (val outcome = toOutcome(runCatching {
                // The !! and checkNotNull throw inside runCatching for a null certificate list,
                // element or encoding, so the exception is captured there instead of escaping
                // create.
                holder.certificates!!
                    .map { checkNotNull(it).encoded!! }
                    .map { bytes ->
                        ByteBuffer
                            .allocate(Int.SIZE_BYTES)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .putInt(bytes.size)
                            .array() to bytes
                    }
                    .flatMap { (size, bytes) -> listOf(size, bytes) }
                    .let { chunks ->
                        val buffer = ByteBuffer.allocate(chunks.sumOf { it.size })
                        // Each length prefix is 4 bytes little-endian, so a 300-byte certificate
                        // is preceded by 2C 01 00 00. The buffer is sized to the sum of all
                        // prefixes and bodies, so these puts fill it exactly.
                        chunks.forEach { buffer.put(it) }
                        buffer.array()
                    }
                    .let { flat -> Base64.encodeToString(flat, Base64.NO_WRAP) }
            })) {
                is Ok<*> -> CertificateDigest(outcome.value as String, Signal.State.Collected)
                is ErrorResult<*> -> CertificateDigest(null, Signal.State.Failed)
            }
        }
    }
}
