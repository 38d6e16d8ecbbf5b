/*
 * Holds the Ozone call's input: credential supplies endpoint and authorization header.
 */
package com.norrilin.acuantechipreader.model

import com.norrilin.acuantcommon.model.Credential

data class OzoneAuthRequest(val credential: Credential, val mrz: String, val sod: String)
