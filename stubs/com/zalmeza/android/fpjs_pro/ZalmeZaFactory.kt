// Stand-in for the public API of the device-fingerprint SDK (com.zalmeza.android.fpjs_pro): the factory, its
// configuration, the client, the response and the error type that the app calls. The SDK identifies the device
// through its fingerprint server, a server that can't be had here, so the client answers each lookup with a
// NetworkError, as the real one does when that server can't be reached; the app's callers take their error path.
package com.zalmeza.android.fpjs_pro

import android.content.Context
import android.os.Handler
import android.os.Looper

class Configuration(val apiKey: String, val region: Region = Region.US) {
    enum class Region { US, EU, AP }
}

open class Error(val requestId: String?, val description: String?, val cause: Throwable?)

class NetworkError(description: String?) : Error(null, description, null)

class ZalmeZaProResponse(val requestId: String, val visitorId: String)

interface ZalmeZaProClient {
    fun getVisitorId(linkedId: String, listener: (ZalmeZaProResponse) -> Unit, errorListener: (Error) -> Unit)
}

class ZalmeZaFactory(private val context: Context) {
    fun createInstance(configuration: Configuration): ZalmeZaProClient = object : ZalmeZaProClient {
        override fun getVisitorId(
            linkedId: String,
            listener: (ZalmeZaProResponse) -> Unit,
            errorListener: (Error) -> Unit
        ) {
            val error = NetworkError("fingerprint server for region ${configuration.region} unreachable")
            Handler(Looper.getMainLooper()).post { errorListener(error) }
        }
    }
}
