/*
 * Closed set of two permission outcomes, Granted and Denied. Each is a singleton whose init
 * updates private counters when the object is first accessed.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class PermissionState {

    object Granted : PermissionState() {
        // Opaque predicate counters.
        private var stateCounter = 1
        private var stateIndex = 0

        init {
            // stateCounter 1 plus 57 gives 58, stored modulo 128.
            val mixed = stateCounter + 57
            stateIndex = mixed % 128
            if (mixed % 2 != 0) {
                val crash = 55 / 0
            }
        }
    }

    object Denied : PermissionState() {
        // Opaque predicate counters.
        private var counter = 1
        private var insideCounter = 0

        init {
            val current = counter
            // (a or b) shl 1 minus (a xor b) equals a + b, so this is 1 + 29 = 30.
            val mixed = ((current or 0x1d) shl 1) - (current xor 0x1d)
            insideCounter = mixed % 128
            if (mixed % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
