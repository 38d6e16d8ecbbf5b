package com.norrilin.acuantpassiveliveness.model

import android.graphics.Bitmap

/**
 * INPUT MODEL
 *
 * Norrilin Passive Liveness
 *
 * @property faceImage Face image sent to the server for processing
 */
data class PassiveLivenessData(
    var faceImage: Bitmap
)
