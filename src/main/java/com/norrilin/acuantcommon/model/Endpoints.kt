/*
 * Normalises a credential's endpoint strings once, at construction. Each is trimmed, blank
 * optional ones become null, and all but the assureId and ozone endpoints gain a fixed version
 * path. The ACAS and ozone endpoints are also checked with
 * NorrilinInitializer.isValidSecureEndpoint. When that check fails, they are replaced with a fixed
 * placeholder string and the matching isValid flag is false, rather than an exception being
 * thrown. Each deprecated property holds the same value as its renamed twin.
 */
package com.norrilin.acuantcommon.model

import com.norrilin.acuantcommon.initializer.NorrilinInitializer

class Endpoints(acasEndpoint: String,
                          assureIdEndpoint: String? = null,
                          frmEndpoint: String? = null,
                          ipLivenessEndpoint: String? = null,
                          passiveLivenessEndpoint: String? = null,
                          ozoneEndpoint: String? = null,
                          healthInsuranceEndpoint: String? = null) {

    companion object {
        /**
         * Turns null, empty or whitespace-only input into null and otherwise returns the trimmed
         * text.
         */
        private fun cleanEndpoint(endpoint: String?) : String? {
            return if (endpoint == null) null else if (endpoint.trim() == "") null else endpoint.trim()
        }
        /**
         * Blank input yields "", which equals the trimmed result anyway, so this acts as a plain
         * trim.
         */
        private fun cleanEndpointNonNull(endpoint: String) : String {
            return if (endpoint.trim() == "") "" else endpoint.trim()
        }

        /**
         * These suffixes are appended after trimming. The IP, passive, FRM and health versions
         * share the same text, so an IP endpoint that falls back to FRM gets the same path shape.
         */
        private const val ACAS_SERVICE_VERSION = "/v1"
        private const val IP_SERVICE_VERSION = "/api/v1"
        private const val PASSIVE_SERVICE_VERSION = "/api/v1"
        private const val FRM_SERVICE_VERSION = "/api/v1"
        private const val MEDISCAN_SERVICE_VERSION = "/api/v1"
    }

    val isAcasEndpointValid : Boolean
    val acasEndpointTrimmed : String
    val acasEndpoint : String

    val isOzoneEndpointValid : Boolean
    val ozoneEndpoint : String?

    @Deprecated("Renamed to assureIdEndpoint", ReplaceWith("assureIdEndpoint"))
    val idEndpoint : String?
    val assureIdEndpoint : String?

    val frmEndpoint : String?

    @Deprecated("Renamed to ipLivenessEndpoint", ReplaceWith("ipLivenessEndpoint"))
    val ipEndpoint : String?
    val ipLivenessEndpoint : String?

    @Deprecated("Renamed to passiveLivenessEndpoint", ReplaceWith("passiveLivenessEndpoint"))
    val plEndpoint : String?
    val passiveLivenessEndpoint : String?

    @Deprecated("Renamed to healthInsuranceEndpoint", ReplaceWith("healthInsuranceEndpoint"))
    val healthEndpoint : String?
    val healthInsuranceEndpoint : String?

    init {

        // Validity is judged on the trimmed string, and the unversioned form is kept in
        // acasEndpointTrimmed. For example, "  abc " that passes the check gives
        // acasEndpointTrimmed "abc" and acasEndpoint "abc/v1".
        val sanitizedAcasEndpoint: String = cleanEndpointNonNull(acasEndpoint)
        isAcasEndpointValid = NorrilinInitializer.isValidSecureEndpoint(sanitizedAcasEndpoint)
        if (isAcasEndpointValid) {
            acasEndpointTrimmed = sanitizedAcasEndpoint
            this.acasEndpoint = "$acasEndpointTrimmed$ACAS_SERVICE_VERSION"
        } else {
            // On failure both fields hold the same placeholder, with no version suffix.
            acasEndpointTrimmed = "unApprovedAcasEndpoint"
            this.acasEndpoint = acasEndpointTrimmed
        }

        this.idEndpoint = cleanEndpoint(assureIdEndpoint)
        this.assureIdEndpoint = this.idEndpoint

        val cleanedFrmEndpoint = cleanEndpoint(frmEndpoint)
        // Null stays null; otherwise the version path is appended.
        this.frmEndpoint = cleanedFrmEndpoint?.let { "$cleanedFrmEndpoint$FRM_SERVICE_VERSION" }

        // IP liveness falls back to the FRM endpoint when not given
        val cleanedIpLivenessEndpoint = cleanEndpoint(ipLivenessEndpoint)
        // For example, an ipLivenessEndpoint of null with a frmEndpoint of " f " gives "f/api/v1",
        // the same value as frmEndpoint.
        if (cleanedIpLivenessEndpoint != null) {
            this.ipEndpoint = "$cleanedIpLivenessEndpoint$IP_SERVICE_VERSION"
            this.ipLivenessEndpoint = "$cleanedIpLivenessEndpoint$IP_SERVICE_VERSION"
        } else if (cleanedFrmEndpoint != null) {
            this.ipEndpoint = "$cleanedFrmEndpoint$FRM_SERVICE_VERSION"
            this.ipLivenessEndpoint = "$cleanedFrmEndpoint$FRM_SERVICE_VERSION"
        } else {
            this.ipEndpoint = null
            this.ipLivenessEndpoint = null
        }

        val cleanedPassiveEndpoint = cleanEndpoint(passiveLivenessEndpoint)
        if (cleanedPassiveEndpoint != null) {
            this.plEndpoint = "$cleanedPassiveEndpoint$PASSIVE_SERVICE_VERSION"
            this.passiveLivenessEndpoint = "$cleanedPassiveEndpoint$PASSIVE_SERVICE_VERSION"
        } else {
            this.plEndpoint = null
            this.passiveLivenessEndpoint = null
        }

        val cleanedHealthInsurance = cleanEndpoint(healthInsuranceEndpoint)
        if (cleanedHealthInsurance != null) {
            this.healthEndpoint = "$cleanedHealthInsurance$MEDISCAN_SERVICE_VERSION"
            this.healthInsuranceEndpoint = "$cleanedHealthInsurance$MEDISCAN_SERVICE_VERSION"
        } else {
            this.healthEndpoint = null
            this.healthInsuranceEndpoint = null
        }

        val unCleanedOzone = cleanEndpoint(ozoneEndpoint)
        // Ozone gets no version suffix. A missing value counts as invalid and gets the
        // placeholder, unlike the optional endpoints above, which stay null.
        if (unCleanedOzone  != null && NorrilinInitializer.isValidSecureEndpoint(unCleanedOzone)) {
            isOzoneEndpointValid = true
            this.ozoneEndpoint = unCleanedOzone
        } else {
            isOzoneEndpointValid = false
            this.ozoneEndpoint = "unApprovedOzoneEndpoint"
        }
    }
}
