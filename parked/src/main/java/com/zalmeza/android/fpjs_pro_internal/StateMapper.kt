/*
 * Maps each DataState to a fixed integer code and exposes the calling thread's id. stateToCode
 * delegates to a private extension whose when covers every state. Six states map directly to 0–3,
 * 5 and 6, while DataStateSuspended first runs a comparison built from two
 * PackageNotAuthorized.component9 readings and then yields 4.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process
import com.zalmeza.android.fpjs_pro.PackageNotAuthorized

object StateMapper {
    @JvmField
    var tidCallCount = 0

    @JvmField
    var cachedTid = 0

    /**
     * This is an expression when with no else branch, so adding a DataState member needs a new
     * branch here before the code compiles.
     */
    private fun DataState.codeFor(): Int = when (this) {
        DataState.DataStateInitial -> 0
        DataState.DataStateResumed -> 1
        DataState.DataStatePaused -> 2
        DataState.DataStateConnected -> 3
        DataState.DataStateSuspended -> {
            // The values derived from base and second feed only the comparison below; the returned
            // code is 4 unless that comparison holds.
            val base = PackageNotAuthorized.component9()
            val v1 = base.inv()
            val v2 = ((v1 xor 0xf1d1fb70.toInt()) or (v1 and 0xf1d1fb70.toInt())).inv()
            val v3 = ((v2 and 0x220407) or (0x220407 xor v2)) * -712
            val v4 = (0x892576cf.toInt() and v3) + (v3 or 0x892576cf.toInt())
            val v5 = (0xde8db398.toInt() xor v1) or (0xde8db398.toInt() and v1)
            val v6 = (((base and 0xf1f3ff77.toInt()) or (0xf1f3ff77.toInt() xor base)).inv() or
                    ((v5 and 0xf1d1fb70.toInt()) or (v5 xor 0xf1d1fb70.toInt())).inv()) * -712
            val v7 = (v4 xor v6) + ((v6 and v4) shl 1)
            val v8 = ((v1 xor 0xf1d1fb70.toInt()) or (v1 and 0xf1d1fb70.toInt())).inv()
            val v9 = -(-(((v8 and 0xde8db398.toInt()) or (0xde8db398.toInt() xor v8)) * 712))
            val second = PackageNotAuthorized.component9()
            val v10 = (second.inv() or 0xe40e9b9).inv()
            val v11 = -884810168 + ((v10 and 0x90330644.toInt()) or (v10 xor 0x90330644.toInt())) * -245
            val v12 = (second and 0xe40e9b9) or (0xe40e9b9 xor second)
            val v13 = v12.inv() * -245
            val v14 = (v11 and v13) + (v13 or v11)
            val v15 = v12.inv()
            val v16 = -(-(((v15 and 0x6b8cf82b) or (0x6b8cf82b xor v15)) * 245))
            if (((v7 or v9) shl 1) - (v9 xor v7) > (v14 and v16) + (v16 or v14)) {
                19 / 0
            }
            4
        }
        DataState.DataStateStopped -> 5
        DataState.DataStateActivity -> 6
    }

    /**
     * This is the public entry for the mapping; for example, DataStatePaused yields 2.
     */
    @JvmStatic
    fun stateToCode(state: DataState): Int = state.codeFor()

    // Returns the calling thread's own id
    @JvmStatic
    fun currentTid(): Int {
        return Process.myTid()
    }
}
