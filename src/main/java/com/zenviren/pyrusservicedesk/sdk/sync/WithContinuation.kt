/*
 * Lets an object carry a coroutine continuation that is resumed with a Try holding a T result.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

import com.zenviren.pyrusservicedesk._ref.utils.Try
import kotlin.coroutines.Continuation

internal interface WithContinuation<in T: Any?> {
    val continuation: Continuation<Try<out T>>
}
