/*
 * Reports whether a String input is empty; non-String input fails the cast and throws.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object EmptyStringCheck : (Any) -> Boolean {
    override fun invoke(input: Any): Boolean = isEmpty(input as String)

    fun isEmpty(value: String): Boolean = value.isEmpty()

    private fun check(id: String): Boolean {
        val current = counterD
        // (a and b)+(a or b) equals a+b, so counterB becomes (counterD+53) mod 128, which is 53
        // from the starting values.
        counterB = ((current and 53) + (current or 53)) % 128
        var empty = false
        if (id.isEmpty()) {
            // This equals counterB+79: 53+79=132, so counterD becomes 4, and the even step marks
            // an empty id true.
            val step = ((counterB or 79) shl 1) - (counterB xor 79)
            counterD = step % 128
            if (step % 2 == 0) {
                empty = true
            }
        }
        // This equals counterB+87: 53+87=140 is even, so no exception follows.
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
