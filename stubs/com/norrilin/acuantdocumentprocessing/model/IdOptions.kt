// Stand-in for the document-capture SDK's older instance options (com.norrilin.acuantdocumentprocessing.model.IdOptions,
// outside code the tree lacks), written from ConnectCreateInstaceService. Plain data.
package com.norrilin.acuantdocumentprocessing.model

import com.norrilin.acuantdocumentprocessing.documentresultmodel.enums.AuthenticationSensitivity

class IdOptions {
    var authenticationSensitivity: AuthenticationSensitivity = AuthenticationSensitivity.Normal
    var isHealthCard: Boolean = false
}
