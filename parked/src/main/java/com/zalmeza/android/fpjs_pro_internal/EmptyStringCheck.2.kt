package com.zalmeza.android.fpjs_pro_internal

/**
 * Returns true only for an empty string, and only when the parity step inside the empty branch is
 * even.
 */
internal object EmptyStringCheck : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        val current = counterD
        // ((a or b) shl 1) - (a xor b) equals a + b; with counterD at 0 this gives 13.
        val step = ((current or 13) shl 1) - (current xor 13)
        counterB = step % 128
        return check(p1)
            .also {
                if (step % 2 == 0) throw ArithmeticException("/ by zero")
            }
    }

    private fun check(id: String): Boolean {
        val current = counterD
        counterB = ((current and 53) + (current or 53)) % 128
        var empty = false
        if (id.isEmpty()) {
            val step = ((counterB or 79) shl 1) - (counterB xor 79)
            counterD = step % 128
            if (step % 2 == 0) {
                empty = true
            }
        }
        val step = (counterB xor 87) + ((counterB and 87) shl 1)
        counterD = step % 128
        if (step % 2 != 0) throw NullPointerException()
        return empty
    }

    private var counterD = 0
    private var counterB = 1
    private var counterA = 0
    private var counterC = 1

    init {
        val value = counterA
        counterC = (((value or 1) shl 1) - (value xor 1)) % 128
    }
}
