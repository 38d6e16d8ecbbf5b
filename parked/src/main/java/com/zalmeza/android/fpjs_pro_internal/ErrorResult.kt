/*
 * Failure branch of the two-case Result type, carrying an error of type E and comparing by that
 * error's value.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ErrorResult<out E>(val error: E) : Result<Nothing, E>() {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        // An exact class match is required, so instances of other classes are never equal.
        if (javaClass != other?.javaClass) return false

        other as ErrorResult<*>

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // A null error hashes to 0.
        return error?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Err($error)"
    }
}
