// Stand-in for the document-capture SDK's face camera options (com.norrilin.acuantfacecapture.model.FaceCaptureOptions,
// outside code the tree lacks), written from IdDetectionMainActivity, which passes them as an extra. Plain data.
package com.norrilin.acuantfacecapture.model

import java.io.Serializable

class FaceCaptureOptions(
    val showOval: Boolean = true,
    val cameraMode: CameraMode = CameraMode.Default
) : Serializable
