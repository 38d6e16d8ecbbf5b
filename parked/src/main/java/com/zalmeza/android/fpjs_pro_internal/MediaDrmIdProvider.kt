/*
 * Produces a device id from the SHA-256 digest of the MediaDrm deviceUniqueId property.
 * getDeviceId and computeDeviceId both go through dispatch with different key pairs. dispatch
 * evaluates wrapping integer arithmetic on its keys and either runs a DeviceIdentifierLambda
 * through a cached reflected six-argument method, or computes the hash directly. flowCounter and
 * flowSeed are static parity counters shared by every path and updated without synchronization.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.media.MediaDrm
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ExpandableListView
import com.zalmeza.android.fpjs_pro.HeaderRestricted
import java.lang.reflect.Method
import java.security.MessageDigest
import java.util.UUID

class MediaDrmIdProvider {

    /**
     * May return null, since dispatch's executor path yields null when the reflected call reports
     * a Result.Failure.
     */
    fun getDeviceId(): String? {
        val args = arrayOf<Any?>(this)
        val first = HeaderRestricted.opaqueValue()
        val second = HeaderRestricted.opaqueValue()
        return dispatch(
            args, HeaderRestricted.opaqueValue(), first, second, 1890510962,
            -1890510962, HeaderRestricted.opaqueValue()
        ) as String?
    }

    companion object {
        private var flowCounter = 0
        private var flowSeed = 1

        private fun releaseDrm(drm: MediaDrm) {
            val seed = flowSeed
            // (a or b) * 2 - (a xor b) equals a + b, so mixed is seed + 0x6f. For example seed 1
            // gives 112, which is even, so the SDK threshold 28 applies.
            val mixed = ((seed or 0x6f) shl 1) - (seed xor 0x6f)
            flowCounter = mixed % 128
            // Both branches call release. The condition only decides whether flowCounter is
            // updated again.
            if (if (mixed % 2 != 0) Build.VERSION.SDK_INT >= 107 else Build.VERSION.SDK_INT >= 28) {
                drm.release()
                flowCounter = (flowSeed + 95) % 128
                return
            }
            drm.release()
        }

        @JvmStatic
        fun computeDeviceId(provider: MediaDrmIdProvider): String {
            val args = arrayOf<Any?>(provider)
            val first = HeaderRestricted.opaqueValue()
            val second = HeaderRestricted.opaqueValue()
            return dispatch(
                args, HeaderRestricted.opaqueValue(), first, second, 114530314,
                -114530313, HeaderRestricted.opaqueValue()
            ) as String
        }

        // SHA-256 of the MediaDrm "deviceUniqueId" property.
        private fun hashedDrmId(): String {
            // Opens a MediaDrm session for the given scheme UUID, reads the raw property bytes,
            // and releases the session before hashing.
            val uuid = UUID(-1301668207276963122L, -6645017420763422227L)
            val drm = MediaDrm(uuid)
            val propertyByteArray = drm.getPropertyByteArray("deviceUniqueId")
            releaseDrm(drm)
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(propertyByteArray)
            // The 32-byte digest is turned into a string by DigestEncoder.
            val hash = DigestEncoder.encode(digest.digest())
            flowCounter = (flowSeed + 29) % 128
            return hash
        }

        // Opaque predicate choosing between the executor-based path and the direct hash.
        @JvmStatic
        fun dispatch(args: Array<Any?>, key0: Int, key1: Int, key2: Int, key3: Int, key4: Int, key5: Int): Any? {
            val notKey3 = key3.inv()
            val maskA = (key1.inv() or notKey3 or key4).inv()
            val maskB = (notKey3 or key4.inv()).inv() or (key4 or key1).inv()
            val maskC = (key1 or key3).inv() or key4
            val sum = key4 + key3 + key2 + -407681510 * key0 + -298114539 * key5
            val square = sum * sum
            val mixed = key4 * 57881544 - 1472685786 + key3 * 57881954 + maskA * -205 + maskB * -205 + maskC * 205 +
                key2 * 57881749 + key0 * 289608994 + key5 * 969284153 + square * 813891584
            // All terms use Int arithmetic and wrap on overflow. Any result other than exactly 1
            // selects computeViaExecutor.
            if (-1498977624 * key4 + 672923648 + 2103481690 * key3 + maskA * 346253991 + 346253991 * maskB
                + -346253991 * maskC + -1845231616 * key2 + -328728576 * key0 + -2108424192 * key5
                + -1296629760 * square + mixed * mixed * 454098944 != 1
            ) {
                return computeViaExecutor(args)
            }
            return computeDirect(args)
        }

        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        private fun computeViaExecutor(args: Array<Any?>): Any? {
            // args[0] must be a MediaDrmIdProvider, otherwise the cast throws.
            val provider = args[0] as MediaDrmIdProvider
            val task = DeviceIdentifierLambda(provider)
            var deviceId: Any? = null
            val result: Any?
            try {
                // The arguments are packed in the order of the parameterTypes below: a long, two
                // booleans, the lambda as Function0, an int and a nullable Object.
                val callArgs = arrayOfNulls<Any>(6)
                callArgs[5] = null
                callArgs[4] = 7
                callArgs[3] = task
                callArgs[2] = false
                callArgs[1] = false
                callArgs[0] = 0L
                var method = MethodCache.lookup(291914265)
                if (method == null) {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val nameLength = 51 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                    val nameKey = (41533 - View.resolveSize(0, 0)).toChar()
                    val nameOffset = ExpandableListView.getPackedPositionChild(0L) + 1621
                    val parameterTypes = arrayOf<Class<*>>(
                        Long::class.java,
                        Boolean::class.java,
                        Boolean::class.java,
                        Function0::class.java,
                        Int::class.java,
                        Any::class.java
                    )
                    method = MethodCache.resolve(nameLength, nameKey, nameOffset, 305128927, false, "setPivotYN16904", parameterTypes)
                }
                // The INVISIBLE_MEMBER suppression lets this code check for kotlin.Result.Failure,
                // the internal class that marks a failed Result.
                result = (method as Method).invoke(null, *callArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // On failure deviceId stays null and null is returned. Any other result must be a
            // String, or the cast at the end throws.
            if (result is Result.Failure) {
                val seed = flowSeed
                // XOR plus carried AND equals seed + 0x45. For example seed 1 gives 70.
                val next = (seed xor 0x45) + ((seed and 0x45) shl 1)
                flowCounter = next % 128
                if (next % 2 != 0) {
                    val trap = 55 / 0
                }
            } else {
                deviceId = result
            }
            return deviceId as String?
        }

        private fun computeDirect(args: Array<Any?>): Any? {
            val provider = args[0] as MediaDrmIdProvider
            val first = HeaderRestricted.opaqueValue()
            // (x xor y) or (x and y) equals x or y, so maskA is the complement of 0xa73a9316 or
            // first. The following masks use the same identity.
            val maskA = ((0xa73a9316.toInt() xor first) or (0xa73a9316.toInt() and first)).inv()
            val maskB = ((maskA and 0x9cb3a2bd.toInt()) or (0x9cb3a2bd.toInt() xor maskA)) * 262
            val maskC = (0xd41b5dc3.toInt() and maskB) + (maskB or 0xd41b5dc3.toInt())
            val left = (maskC and 0xc389b91e.toInt()) + (0xc389b91e.toInt() or maskC)
            val notFirst = first.inv()
            val maskD = ((notFirst and 0xa73a9316.toInt()) or (0xa73a9316.toInt() xor notFirst)).inv()
            val maskE = (maskD and 0x84328214.toInt()) or (maskD xor 0x84328214.toInt())
            val right = -(-(((maskE and 0x188120a9) or (maskE xor 0x188120a9)) * 262))
            val second = HeaderRestricted.opaqueValue()
            val notSecond = second.inv()
            // The hash is computed before the comparison, so MediaDrm is opened on every call to
            // this path.
            val hash = hashedDrmId()
            if ((left and right) + (right or left) > -1741378322 +
                (((notSecond and 0x37b9d12e) or (notSecond xor 0x37b9d12e)).inv() or 0xc0462851.toInt()) * 529 +
                (((second and 0x37b9d12e) or (0x37b9d12e xor second)).inv() or 0xe5cef877.toInt()) * 529
            ) {
                val trap = 76 / 0
            }
            // Steps flowSeed from flowCounter, which hashedDrmId has just set, so the parity
            // depends on that prior update.
            val next = flowCounter + 7
            flowSeed = next % 128
            if (next % 2 == 0) {
                val trap = 78 / 0
            }
            return hash
        }
    }
}
