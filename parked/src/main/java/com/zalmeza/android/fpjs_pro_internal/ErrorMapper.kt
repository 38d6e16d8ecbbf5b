/*
 * Wraps any throwable in an UnknownError whose details hold a support message, the throwable's
 * string form and its formatted stack trace.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.UnknownError

object ErrorMapper {
    fun toError(throwable: Throwable): Error {
        return UnknownError(
            errorDetails = "Internal unexpected error occurred. Please contact support.\n" +
                    "${throwable.toString()}\n" +
                    "${StackTraces.format(throwable)}\n"
        )
    }
}
