package com.norrilin.acuantdocumentprocessing.model

/**
 * BarcodeData
 *
 * @param barcodeString - raw text from the barcode
 *
 */
class BarcodeData(
    val barcodeString: String
)
