/*
 * Opens a SignalR hub connection over WebSockets without negotiation and registers one JSON
 * handler per SocketMethodClass. It then starts the connection and, once started, invokes the
 * group method with the two arguments. Each received message goes to the matching success callback
 * as a JsonObject, and a message for the last entry's name marks the work finished and closes the
 * connection. When needToReconnect is true, start failures and unexpected closes restart after 100
 * ms on the main looper. Invoke failures retry at once under a shared counter, and
 * error(errorMessage) is called when it runs out.
 */
package am.idram.library.util

import am.idram.library.base.CommonLibrary
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.TransportEnum
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * This counter is top-level, so it is shared across connections, and each connect resets it to 1.
 * With the max of 4, a failing invoke retries at counts 2, 3 and 4, and the fourth failure in a
 * row (count 5) calls error.
 */
var SOCKET_CONNCECTION_ERROR_COUNT = 1

const val SOCKET_CONNCECTION_ERROR_MAX_COUNT = 4

fun connect(
    list: List<SocketMethodClass>,
    invokeGroupName: String? = null,
    error: (Int) -> Unit,
    argumentFirst: String,
    argumentSecond: String,
    errorMessage: Int,
    needToReconnect: Boolean = true
): HubConnection {
    val handler = Handler(Looper.getMainLooper())
    // Captured by the last handler and by onClosed, this flag separates the close after the final
    // expected message from any other close.
    var finished = false
    val connection = HubConnectionBuilder.create(CommonLibrary.socketBaseUrl)
        .shouldSkipNegotiate(true)
        .withTransport(TransportEnum.WEBSOCKETS)
        .build()
    SOCKET_CONNCECTION_ERROR_COUNT = 1
    list.forEach { smc ->
        Log.d("HubConnectionInfo", smc.receiveMethodName)
        connection.on(
            smc.receiveMethodName,
            { element: JsonElement
                ->
                makeLog("HubConnectionInfo!", element.toString())
                smc.success(element.asJsonObject)
                // Matching is by name only, so an empty list never reaches last(), because no
                // handler gets registered.
                if (list.last().receiveMethodName == smc.receiveMethodName) {
                    finished = true
                    connection.close()
                }
            }, JsonElement::class.java
        )
    }
    // Each call replaces RxJava's process-wide handler for undeliverable errors, so such errors
    // are logged instead of going to the default handler.
    RxJavaPlugins.setErrorHandler {
        makeLog("HubConnectionInfo", "StartError" + it.message)
    }
    connection.onClosed {
        if (needToReconnect && !finished) {
            makeLog("HubConnectionInfo", "Connection Closed" + it.message)
            // This runs on every close except the close after the last message. With
            // needToReconnect the connection restarts after 100 ms.
            handler.postDelayed({
                startConnection(
                    connection,
                    invokeGroupName,
                    argumentFirst,
                    argumentSecond,
                    error,
                    errorMessage,
                    handler,
                    needToReconnect
                )
            }, 100)
        }
    }
    startConnection(
        connection,
        invokeGroupName,
        argumentFirst,
        argumentSecond,
        error,
        errorMessage,
        handler,
        needToReconnect
    )
    // If the caller closes this connection before the last message arrives, finished is still
    // false, so a restart follows when needToReconnect is set.
    return connection
}

private fun invokeFunction(
    connection: HubConnection,
    invokeGroupName: String?,
    argumentFirst: String,
    argumentSecond: String,
    error: (Int) -> Unit,
    errorMessage: Int,
) {
    invokeGroupName?.let {
        // With a null group name nothing is invoked and the counter stays unchanged. On failure
        // the retry runs at once from inside the error callback, with no delay.
        connection.invoke(it, argumentFirst, argumentSecond).doOnError { involeError ->
            SOCKET_CONNCECTION_ERROR_COUNT++
            if (SOCKET_CONNCECTION_ERROR_COUNT > SOCKET_CONNCECTION_ERROR_MAX_COUNT) {
                error(errorMessage)
            } else {
                invokeFunction(
                    connection,
                    invokeGroupName,
                    argumentFirst,
                    argumentSecond,
                    error,
                    errorMessage
                )
            }
            makeLog("HubConnectionInfo", "StartError" + involeError.message)
        }.doOnComplete {
            makeLog("HubConnectionInfo", "CompleteInvoke")
        }.subscribe()
    }
}

private fun startConnection(
    connection: HubConnection?,
    invokeGroupName: String?,
    argumentFirst: String,
    argumentSecond: String,
    error: (Int) -> Unit,
    errorMessage: Int,
    handler: Handler,
    needToReconnect: Boolean,
) {
    connection?.let {
        it.start()?.subscribe(object : CompletableObserver {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onComplete() {
                makeLog("HubConnectionInfo", "Connection Complete")
                invokeFunction(
                    connection,
                    invokeGroupName,
                    argumentFirst,
                    argumentSecond,
                    error,
                    errorMessage,
                )
            }

            // Without needToReconnect, a failed start leads to no retry and no error call.
            override fun onError(e: Throwable) {
                if (needToReconnect) {
                    handler.postDelayed({
                        startConnection(
                            connection,
                            invokeGroupName,
                            argumentFirst,
                            argumentSecond,
                            error,
                            errorMessage,
                            handler,
                            needToReconnect
                        )
                    }, 100)
                    makeLog("HubConnectionInfo", "Connection Error" + e.message)
                }
            }
        })
    }
}
