/*
 * Wraps a String Outcome as a ValueSignal under the StringResult id. The private constructor is
 * reachable only through create.
 */
package com.zalmeza.android.fpjs_pro_internal

class StringResultSignal private constructor(
    value: String?,
    status: ValueSignal.Status
) : ValueSignal(
    SignalIds.StringResult.id(),
    value,
    status
) {
    companion object {
        fun create(result: Outcome<String, out Throwable>): StringResultSignal {
            // A success keeps its value with status Ok. An error discards the throwable and yields
            // a null value with status Error.
            return when (result) {
                is SuccessResult -> StringResultSignal(
                    result.value,
                    ValueSignal.Status.Ok
                )
                is ErrorResult -> StringResultSignal(
                    null,
                    ValueSignal.Status.Error
                )
            }
        }
    }
}
