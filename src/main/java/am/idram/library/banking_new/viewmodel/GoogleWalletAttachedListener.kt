/*
 * Turns the completion of a Play services Boolean task into the result of a suspended coroutine.
 * The continuation is resumed with true only when the task succeeded and returned true.
 */
package am.idram.library.banking_new.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GoogleWalletAttachedListener(private val continuation: Continuation<Boolean?>) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            if (task.result) {
                continuation.resume(true)
            } else {
                continuation.resume(false)
            }
        } else {
            // A failed task resumes with false instead of an exception. Callers therefore cannot
            // tell a failure apart from a card that is not attached.
            continuation.resume(false)
        }
    }
}
