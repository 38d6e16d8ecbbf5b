/*
 * Turns an Outcome holding a string into a Signal under the AsyncResult slot id: a success keeps
 * the string as its value with Success status, and an error carries null with Error status.
 */
package com.zalmeza.android.fpjs_pro_internal

class AsyncResultSuccessOrFailure private constructor(
    resultKey: String?,
    resultType: Signal.Status
) : Signal(
    SlotRegistry.AsyncResult.getId(),
    resultKey,
    resultType
) {

    companion object {
        /** @suppress */
        fun fromResult(component: Outcome<String, Throwable>): AsyncResultSuccessOrFailure {
            return when (component) {
                is SingletonSlot42 -> AsyncResultSuccessOrFailure(component.value, Signal.Status.Success)
                is ErrorResult -> AsyncResultSuccessOrFailure(null, Signal.Status.Error) // return failure status
            }
        }
    }
}
