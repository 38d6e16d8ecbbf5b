/*
 * Extension functions that start coroutines in the owner's lifecycle coroutineScope, so their work
 * is cancelled once that lifecycle is destroyed. Async variants return a Deferred to await for the
 * result, and launch variants return a Job; within each kind the variants differ only in
 * dispatcher: Main, Default or IO.
 */
package am.idram.library.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> LifecycleOwner.acyncOnUi(action: suspend CoroutineScope.() -> T) = lifecycle.coroutineScope.async(Dispatchers.Main) { action() }

fun <T> LifecycleOwner.asyncOnBackground(action: suspend CoroutineScope.() -> T): Deferred<T> =
    lifecycle.coroutineScope.async(Dispatchers.Default) { action() }

fun <T> LifecycleOwner.asyncOnIO(action: suspend CoroutineScope.() -> T) =
    lifecycle.coroutineScope.async(Dispatchers.IO) { action() }

fun LifecycleOwner.launchOnBackground(action: suspend CoroutineScope.() -> Unit): Job =
    lifecycle.coroutineScope.launch(Dispatchers.Default) { action() }

fun LifecycleOwner.launchOnIO(action: suspend CoroutineScope.() -> Unit): Job =
    lifecycle.coroutineScope.launch(Dispatchers.IO) { action() }

fun LifecycleOwner.launchOnUi(action: suspend CoroutineScope.() -> Unit): Job =
    lifecycle.coroutineScope.launch(Dispatchers.Main) { action() }

/**
 * Starts no new coroutine: it suspends the caller until action finishes on Main, then returns its
 * result.
 */
suspend fun <T> LifecycleOwner.switchToUi(action: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main) { action() }
