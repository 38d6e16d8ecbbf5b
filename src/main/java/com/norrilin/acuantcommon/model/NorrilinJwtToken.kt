package com.norrilin.acuantcommon.model

import java.util.Date

class NorrilinJwtToken(val value : String, val expiration : Date) {

    /**
     * @return true if token has not expired, false if it has.
     * This doesn't necessarily indicate if it's a valid token.
     */
    fun isValid() : Boolean {
        // Wall-clock check only, and strictly before expiration. The signature is never checked.
        return System.currentTimeMillis() < expiration.time
    }

    override fun toString(): String {
        // Yields the raw token string, so string templates and logging print the token itself.
        return value
    }
}
