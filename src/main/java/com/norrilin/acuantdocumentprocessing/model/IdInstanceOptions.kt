package com.norrilin.acuantdocumentprocessing.model

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.AuthenticationSensitivity

/**
 * Id instance parameters options.
 *
 */
class IdInstanceOptions(
    val authenticationSensitivity: AuthenticationSensitivity = AuthenticationSensitivity.Normal,
    val tamperSensitivity: AuthenticationSensitivity = AuthenticationSensitivity.Normal,
    val countryCode: String? = null
)
