/*
 * Supplies the system InputManager from the held Context: invoke checks a parity derived from
 * rotation, calls inputManager to fetch the service, and then advances rotation.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.input.InputManager
import kotlin.jvm.functions.Function0

internal class InputManagerSupplier(private val context: Context) : Function0<InputManager> {
    private companion object {
        // Call counters feeding the parity guards below.
        private var cycleCount = 1
        private var rotation = 0
    }

    fun inputManager(): InputManager {
        val current = rotation
        val step = ((current or 0x77) shl 1) - (current xor 0x77)
        cycleCount = step % 128
        if (step % 2 == 0) {
            context.getSystemService(Context.INPUT_SERVICE) as InputManager
            throw NullPointerException()
        }
        return context.getSystemService(Context.INPUT_SERVICE) as InputManager
    }

    override fun invoke(): InputManager {
        val current = rotation
        // This is rotation + 5. rotation starts at 0 and stays even, because inputManager sets
        // cycleCount to rotation + 119 and rotation then becomes that plus 45 mod 128 (0 becomes
        // 36). The step is therefore odd and nothing throws.
        val step = ((current or 5) shl 1) - (current xor 5)
        cycleCount = step % 128
        if (step % 2 == 0) {
            inputManager()
            throw NullPointerException()
        }
        val manager = inputManager()
        rotation = (cycleCount + 45) % 128
        return manager
    }
}
