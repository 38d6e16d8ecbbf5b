/*
 * Holds the two service outcomes: country signature status and document signature status.
 */
package com.norrilin.acuantechipreader.model

data class OzoneAuthResult(val isCountrySigned: NfcData.OzoneResultStatus, val isDocumentSigned: NfcData.OzoneResultStatus)
