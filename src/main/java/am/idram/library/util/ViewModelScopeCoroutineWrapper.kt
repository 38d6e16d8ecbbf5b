/*
 * Extension functions on BaseViewModel start coroutines in viewModelScope on a fixed dispatcher,
 * so that scope's cancellation also cancels the work. The async variants return a Deferred that
 * the caller awaits for the block's result, and the launch variants return a Job. switchToUi
 * instead moves the calling coroutine onto the main dispatcher.
 */
package am.idram.library.util

import am.idram.library.base.BaseViewModel

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helpers that run work in the view model's scope on a chosen dispatcher.
 */

fun <T> BaseViewModel.asyncOnBackground(action: suspend CoroutineScope.() -> T): Deferred<T> =
    viewModelScope.async(Dispatchers.Default) { action() }


fun <T> BaseViewModel.acyncOnUi(action: suspend CoroutineScope.() -> T): Deferred<T> =
    viewModelScope.async(Dispatchers.Main) { action() }


/**
 * Dispatchers.IO suits blocking calls such as file or network access.
 */
fun <T> BaseViewModel.asyncOnIO(action: suspend CoroutineScope.() -> T): Deferred<T> =
    viewModelScope.async(Dispatchers.IO) { action() }


fun BaseViewModel.launchOnBackground(action: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Default) { action() }


fun BaseViewModel.launchOnIO(action: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.IO) { action() }

fun BaseViewModel.launchOnUi(action: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(Dispatchers.Main) { action() }


/**
 * The handler and Dispatchers.Main are merged into one context, so uncaught exceptions from this
 * top-level launch reach the handler.
 */
fun BaseViewModel.launchOnUi(handler: CoroutineExceptionHandler, action: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch(handler + Dispatchers.Main) { action() }

/**
 * Starts no new coroutine, so it can only be called from suspending code, and it returns the
 * block's value after it finishes on Main.
 */
suspend fun <T> BaseViewModel.switchToUi(action: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.Main) { action() }
