// Stand-in for the document-capture SDK's face camera mode (com.norrilin.acuantfacecapture.model.CameraMode, outside
// code the tree lacks), written from IdDetectionMainActivity.
package com.norrilin.acuantfacecapture.model

enum class CameraMode {
    Default,
    HgLiveness
}
