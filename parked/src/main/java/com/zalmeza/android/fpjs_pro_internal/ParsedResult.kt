/*
 * Turns an integer Result into a signal stored under the parsed-result key: OkResult keeps its
 * value with a Success source, and ErrorResult gives a null value with a Failure source.
 */
package com.zalmeza.android.fpjs_pro_internal

class ParsedResult private constructor(
        value: Int?,
        source: ResultSource
) : ResultBase<Int>(
        key = SignalKey.ParsedResultKey.key,
        value,
        source
) {

    companion object {

        /**
         * The when covers OkResult and ErrorResult without an else branch, and the error itself is
         * dropped.
         */
        fun from(component: Result<Int, Throwable>): ParsedResult {
            return when (component) {
                is OkResult -> ParsedResult(
                        value = component.value,
                        source = ResultSource.Success
                )

                is ErrorResult -> ParsedResult(
                        value = null,
                        source = ResultSource.Failure
                )
            }
        }
    }
}
