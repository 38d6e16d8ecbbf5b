// Stand-in for the document-capture SDK's document camera (com.norrilin.acuantcamera.camera.NorrilinCameraActivity,
// outside code the tree lacks), written from IdDetectionMainActivity. The document camera can't be had here: the
// screen ends at once as cancelled, and no capture is held, so getLatestCapturedBytes gives null.
package com.norrilin.acuantcamera.camera

import android.app.Activity
import android.os.Bundle

class NorrilinCameraActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        private var latestCapturedBytes: ByteArray? = null

        /** The bytes of the last capture; with clear, they are dropped after this read. */
        @JvmStatic
        fun getLatestCapturedBytes(clear: Boolean): ByteArray? {
            val bytes = latestCapturedBytes
            if (clear) {
                latestCapturedBytes = null
            }
            return bytes
        }
    }
}
