package com.norrilin.acuantdocumentprocessing.model

/**
 * Wrapper that encapsulates a JPEG image into a ByteArray
 *
 * @param imageBytes - JPEG image as a ByteArray
 * */
/* imageBytes is a ByteArray */
class EvaluatedImageData(val imageBytes: ByteArray)
