/*
 * Hashes the input string with the digest algorithm named by SlotRegistry.Nectar and maps the
 * signed byte sum of the digest onto the given integer range. An instance can also be called as a
 * no-argument function that returns that bucket. The companion caches a random seed and renews it
 * based on a call counter.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.security.MessageDigest
import java.util.Random

class DigestBucketIndex(
    private val range: IntRange,
    private val input: String,
) : () -> Int {

    override fun invoke(): Int = computeBucket()

    // Maps the byte sum of the input's digest onto a value inside range.
    fun computeBucket(): Int {
        require(!range.isEmpty())
        val instance = MessageDigest.getInstance(SlotRegistry.Nectar.version)
        // The bytes are signed, so the sum can be negative. Math.floorMod still yields 0 until
        // size minus 1: for range 10..14 (size 5) and sum -7, floorMod(-7, 5) is 3, giving 13.
        val digest = instance.digest(input.toByteArray()).sum()
        val size = if (range.isEmpty()) 0 else range.last - range.first + 1
        return Math.floorMod(digest, size) + range.first
    }

    companion object {
        var callCount = 0
        var randomSeed = 0

        fun nextRandomSeed(): Int {
            // A new seed is drawn on the first call (callCount 0) and then on every 8782398th
            // call. All other calls return the cached value.
            if (callCount++ % 8782398 == 0) {
                randomSeed = Random().nextInt()
            }
            return randomSeed
        }
    }
}
