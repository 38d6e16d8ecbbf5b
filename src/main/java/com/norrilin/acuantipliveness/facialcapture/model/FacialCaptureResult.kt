/*
 * Holds the outcome of a facial capture as a pass flag and a frame string.
 */
package com.norrilin.acuantipliveness.facialcapture.model

data class FacialCaptureResult(
    val isPassed: Boolean,
    val frame: String
)
