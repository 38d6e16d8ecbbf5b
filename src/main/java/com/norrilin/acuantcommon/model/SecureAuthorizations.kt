package com.norrilin.acuantcommon.model

import com.norrilin.acuantcommon.type.ProcessingMode

import java.io.Serializable

/**
 * Data model for storing secure service authorizations
 */
class SecureAuthorizations internal constructor() : Serializable {
    /**
     * Gets the IP Liveness authorization flag.
     */
    @Deprecated("IP Liveness has been removed, this auth currently enables nothing.")
    var ipLiveness = false
        /**
         * Setters are internal, so code outside this module can only read the flags.
         */
        internal set

    /**
     * Gets the Ozone Auth authorization flag.
     */
    var ozoneAuth = false
        internal set

    /**
     * Gets the Chip Extract authorization flag.
     */
    var chipExtract = false
        internal set

    /**
     * Gets the Basic Auth authorization flag.
     */
    var basicAuth = false
        internal set

    /**
     * Gets the processing mode option for the service.
     */
    var processingMode = ProcessingMode.Default
        internal set

    /**
     * Copies the incoming authorization flags into this object.
     * @param auths the authorization flags.
     */
    internal fun copyValues(auths: SecureAuthorizations) {
        // Every property is copied, including the deprecated ipLiveness; a new property must be
        // added here too, or it keeps its old value after a copy.
        ipLiveness = auths.ipLiveness
        ozoneAuth = auths.ozoneAuth
        chipExtract = auths.chipExtract
        basicAuth = auths.basicAuth
        processingMode = auths.processingMode
    }

}
