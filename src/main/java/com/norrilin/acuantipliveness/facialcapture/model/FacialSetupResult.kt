/*
 * Holds the token, user id and endpoint needed to start facial capture, plus a mutable screenshot
 * setting.
 */
package com.norrilin.acuantipliveness.facialcapture.model

data class FacialSetupResult(
    val token: String,
    val userId: String,
    val apiEndpoint: String,
    var allowScreenshots: Boolean = false
) {
    /**
     * Takes an extra leading apiKey, discards it, and passes the other values to the primary
     * constructor.
     */
    @Deprecated("apiKey is not used anywhere")
    constructor(
        apiKey: String,
        token: String,
        userId: String,
        apiEndpoint: String,
        allowScreenshots: Boolean = false
    ) : this(token, userId, apiEndpoint, allowScreenshots)
}
