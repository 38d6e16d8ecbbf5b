/*
 * Pairs a receive-method name, empty by default, with the callback that gets each matching message
 * as a JsonObject.
 */
package am.idram.library.util

import com.google.gson.JsonObject

data class SocketMethodClass(
    val receiveMethodName: String = "",
    val success: (JsonObject) -> Unit
)
