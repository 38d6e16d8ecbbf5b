// Stand-in for the document-capture SDK's older result base (com.norrilin.acuantdocumentprocessing.model.ProcessingResult,
// outside code the tree lacks), written from GetDataListener, which only passes it on. Plain data.
package com.norrilin.acuantdocumentprocessing.model

open class ProcessingResult
