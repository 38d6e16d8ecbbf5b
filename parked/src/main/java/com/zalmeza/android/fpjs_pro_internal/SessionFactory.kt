/*
 * Singleton that builds a new XorPayloadCodec on each invocation, passing one fresh SessionBuilder
 * twice and the flag false.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object SessionFactory : () -> XorPayloadCodec {

    override fun invoke(): XorPayloadCodec {
        return createSession()
    }

    fun createSession(): XorPayloadCodec {
        val builder = SessionBuilder()
        return XorPayloadCodec(
            builder,
            builder,
            false
        )
    }
}
