/*
 * Provides a package initializer that does no setup work and reports success through the callback
 * at once, ignoring the credential and context it is given.
 */
package com.norrilin.acuantimagepreparation.initializer

import android.content.Context
import com.norrilin.acuantcommon.initializer.INorrilinPackage
import com.norrilin.acuantcommon.initializer.INorrilinPackageCallback
import com.norrilin.acuantcommon.model.Credential

@Suppress("unused")
@Deprecated(
    message = "This object is no longer needed. If the eChip module is included it will automatically initialize when used alongside an initialized credential.",
    replaceWith = ReplaceWith("")
)
class ImageProcessorInitializer : INorrilinPackage {

    override fun initialize(
        credential: Credential,
        context: Context,
        callback: INorrilinPackageCallback
    ) {
        // Success is reported synchronously on the caller's thread, before initialize returns.
        callback.onInitializeSuccess()
    }
}
