/*
 * Starts coroutines in the owner's lifecycle scope on the main, default or IO dispatcher, so they
 * are cancelled when that lifecycle is destroyed; async variants return a Deferred, launch
 * variants a Job.
 */
package am.imwallet.android.coroutines

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The Deferred holds any exception until await is called, rather than raising it at once.
 */
fun <T> LifecycleOwner.acyncOnUi(action: suspend CoroutineScope.() -> T) = lifecycle.coroutineScope.async(Dispatchers.Main) {
    action()
}

fun <T> LifecycleOwner.asyncOnBackground(action: suspend CoroutineScope.() -> T) = lifecycle.coroutineScope.async(Dispatchers.Default) {
    action()
}

fun <T> LifecycleOwner.asyncOnIO(action: suspend CoroutineScope.() -> T) = lifecycle.coroutineScope.async(Dispatchers.IO) {
    action()
}

fun LifecycleOwner.launchOnBackground(action: suspend CoroutineScope.() -> Unit) = lifecycle.coroutineScope.launch(Dispatchers.Default) {
    action()
}

fun LifecycleOwner.launchOnIO(action: suspend CoroutineScope.() -> Unit) = lifecycle.coroutineScope.launch(Dispatchers.IO) {
    action()
}

fun LifecycleOwner.launchOnUi(action: suspend CoroutineScope.() -> Unit) = lifecycle.coroutineScope.launch(Dispatchers.Main) {
    action()
}

/**
 * Runs in the caller's coroutine, not the lifecycle scope, suspending until action returns on the
 * main thread.
 */
suspend fun <T> LifecycleOwner.switchToUi(action: suspend CoroutineScope.() -> T) = withContext(Dispatchers.Main) {
    action()
}
