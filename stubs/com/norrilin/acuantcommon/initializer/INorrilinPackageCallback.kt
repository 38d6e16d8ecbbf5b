// Stand-in for the document-capture SDK's initialization callback
// (com.norrilin.acuantcommon.initializer.INorrilinPackageCallback, outside code the tree lacks), written from its
// callers: the package initializers, NorrilinInitCallback and IdDetectionMainActivity.
package com.norrilin.acuantcommon.initializer

import com.norrilin.acuantcommon.model.NorrilinError

interface INorrilinPackageCallback {
    fun onInitializeSuccess()

    fun onInitializeFailed(error: List<NorrilinError>)
}
