// Stand-in for the document-capture SDK's older classification model
// (com.norrilin.acuantdocumentprocessing.model.Classification, outside code the tree lacks), written from
// DocumentClassificationListener, which passes it with the classified document type. Plain data.
package com.norrilin.acuantdocumentprocessing.model

import com.norrilin.acuantdocumentprocessing.documentresultmodel.DocumentType

class Classification {
    var type: DocumentType? = null
}
