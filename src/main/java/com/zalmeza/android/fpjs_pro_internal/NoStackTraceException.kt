package com.zalmeza.android.fpjs_pro_internal

/**
 * Singleton thrown without capturing a stack, so its trace never shows the throw site.
 */
object NoStackTraceException : Exception() {
    /**
     * Returns this instance without filling in stack trace.
     */
    override fun fillInStackTrace(): Throwable {
        return this
    }
}
