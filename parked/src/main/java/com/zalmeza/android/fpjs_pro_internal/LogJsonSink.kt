package com.zalmeza.android.fpjs_pro_internal

import android.util.Log
import org.json.JSONObject

/**
 * Diagnostic sink. Writes error messages to logcat under the tag
 * `"ZalmeZa"`, one log entry per line of the message.
 *
 * A [JSONObject] passed to [sink] is rendered via `toString(2)`, but the
 * result is not logged.
 */
class LogJsonSink : JsonSink {
    override fun sink(json: JSONObject) {
        json.toString(2)
    }

    override fun logError(source: Any, message: String?) {
        // A null message prints as "null", and so does the canonical name of an anonymous or local
        // class.
        for (line in (source.javaClass.canonicalName + ": " + message).split('\n')) {
            Log.e("ZalmeZa", line)
        }
    }
}
