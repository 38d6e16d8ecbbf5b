// Stand-in for the document-capture SDK's processing mode (com.norrilin.acuantcommon.type.ProcessingMode, outside code
// the tree lacks), written from its callers: SecureAuthorizations, ImageProcessing and the instance services.
package com.norrilin.acuantcommon.type

enum class ProcessingMode {
    Default,
    Authentication,
    DataCapture
}
