package am.idram.library.util

import android.util.Log

fun makeLog(tag: String, message: String) {
    Log.d(tag, message)
}

/**
 * The receiver is the tag: "TAG".makeLog(message).
 */
@JvmName("makeLogWithTag")
fun String.makeLog(message: String) {
    makeLog(this, message)
}
