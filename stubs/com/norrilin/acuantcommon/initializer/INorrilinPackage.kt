// Stand-in for the document-capture SDK's module interface (com.norrilin.acuantcommon.initializer.INorrilinPackage,
// outside code the tree lacks), written from ImageProcessorInitializer, EchipInitializer and IdDetectionMainActivity.
package com.norrilin.acuantcommon.initializer

import android.content.Context
import com.norrilin.acuantcommon.model.Credential

interface INorrilinPackage {
    fun initialize(credential: Credential, context: Context, callback: INorrilinPackageCallback)
}
