/*
 * Builds a new StatFs for the path of Environment.getRootDirectory on each invoke call, after
 * counter-based parity guards that pass with the starting values.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Environment
import android.os.StatFs
import kotlin.jvm.functions.Function0

internal object ManagerSupplier : Function0<StatFs> {

    // Call counters feeding the parity guards below.
    private var cycleCount = 0
    private var stepCount = 0
    private var passCount = 1
    private var rotation = 1

    init {
        val current = cycleCount
        val step = (current xor 0x63) + ((current and 0x63) shl 1)
        rotation = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun statFs(): StatFs {
        val fs = StatFs(Environment.getRootDirectory().absolutePath)
        // passCount is never reassigned, so step is always 1 + 3 = 4, which is even, and no throw
        // occurs. The same holds for invoke's 1 + 31 = 32, and init's 0 + 99 = 99 is odd. The
        // StatFs is built before this check.
        val current = passCount
        val step = (current and 3) + (current or 3)
        stepCount = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return fs
    }

    override fun invoke(): StatFs {
        val current = passCount
        val step = (current and 0x1f) + (current or 0x1f)
        stepCount = step % 128
        if (step % 2 != 0) {
            statFs()
            throw NullPointerException()
        }
        return statFs()
    }
}
