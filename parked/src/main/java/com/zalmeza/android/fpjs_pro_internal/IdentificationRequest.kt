/*
 * Wraps the outcome of reading a visitor ID as a RequestSource keyed by a SlotRegistry value: a
 * successful read carries the ID with Allowed, and a failed read carries null with Pending.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class IdentificationRequest private constructor(
    visitorId: String?,
    result: RequestSource.Result
) : RequestSource(
    SlotRegistry.SingletonSlot50.decodeValue(),
    visitorId,
    result,
) {
    companion object {
        fun fromResult(
            idResult: StorageResult<String, Throwable>
        ) :IdentificationRequest {
            return when (idResult) {
                is SuccessResult -> {
                    IdentificationRequest(
                        visitorId = idResult.value,
                        result = RequestSource.Result.Allowed
                    )
                }

                is ErrorResult -> {
                    // The error is dropped. A failed read is Pending, the same result
                    // VisitorRequest gives for an error.
                    IdentificationRequest(
                        visitorId = null,
                        result = RequestSource.Result.Pending
                    )
                }
            }
        }
    }
}
