// Stand-in for the document-capture SDK's face camera (com.norrilin.acuantfacecapture.camera.NorrilinFaceCameraActivity,
// outside code the tree lacks), written from IdDetectionMainActivity. The face camera can't be had here: the screen
// ends at once as cancelled, which the caller reports as a cancelled face capture.
package com.norrilin.acuantfacecapture.camera

import android.app.Activity
import android.os.Bundle

class NorrilinFaceCameraActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
