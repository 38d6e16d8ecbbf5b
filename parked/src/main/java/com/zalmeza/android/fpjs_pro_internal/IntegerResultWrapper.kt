/*
 * Wraps an integer read from an IntValueHolder outcome into a Signal under the IntegerResult slot
 * id, with null and Error status when the outcome failed. The companion also keeps a process uid
 * cache that is shared by every caller.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

class IntegerResultWrapper private constructor(
    uid: Int?,
    resultType: Signal.Status,
) : Signal(
    SlotRegistry.IntegerResult.getId(), uid, resultType,
) {
    companion object {
        var uid: Int = 0
        var callCount: Int = 0

        // Refreshes the cached uid once every 5558915 calls
        fun getUid(): Int {
            // callCount starts at 0, so the first call queries Process.myUid(). Calls number
            // 5558915, 11117830 and so on query it again, and every other call returns the stored
            // uid. The counter grows after every call.
            return if (callCount % 5558915 == 0) {
                val mUid = Process.myUid()
                uid = mUid
                mUid
            } else {
                uid
            }.also {
                callCount++
            }
        }

        /** @suppress */
        fun fromResult(component: Outcome<IntValueHolder, Throwable>): IntegerResultWrapper {
            // IntValueReader.read derives the value stored in the success signal from the holder.
            return when (component) {
                is SingletonSlot42 -> IntegerResultWrapper(
                    IntValueReader.read(component.value),
                    Signal.Status.Success
                )
                is ErrorResult -> IntegerResultWrapper(null, Signal.Status.Error)
            }
        }
    }
}
