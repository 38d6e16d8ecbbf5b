// Stand-in for the document-capture SDK's camera options (com.norrilin.acuantcamera.camera.NorrilinCameraOptions,
// outside code the tree lacks), written from IdDetectionMainActivity, which builds them and passes them as an extra.
// Plain data.
package com.norrilin.acuantcamera.camera

import java.io.Serializable

class NorrilinCameraOptions private constructor(
    val allowBox: Boolean,
    val autoCapture: Boolean
) : Serializable {

    class DocumentCameraOptionsBuilder {
        private var allowBox = false
        private var autoCapture = false

        fun setAllowBox(allowBox: Boolean): DocumentCameraOptionsBuilder {
            this.allowBox = allowBox
            return this
        }

        fun setAutoCapture(autoCapture: Boolean): DocumentCameraOptionsBuilder {
            this.autoCapture = autoCapture
            return this
        }

        fun build(): NorrilinCameraOptions = NorrilinCameraOptions(allowBox, autoCapture)
    }
}
