/*
 * Initializes the e-chip reader from a credential. When secure authorizations are present, they
 * are passed to NorrilinEchipReader, whose Ozone calls check them. Otherwise the callback gets a
 * single error with code -1.
 */
package com.norrilin.acuantechipreader.initializer

import android.content.Context

import com.norrilin.acuantcommon.initializer.INorrilinPackage
import com.norrilin.acuantcommon.initializer.INorrilinPackageCallback
import com.norrilin.acuantcommon.model.Credential
import com.norrilin.acuantcommon.model.NorrilinError
import com.norrilin.acuantechipreader.NorrilinEchipReader

class EchipInitializer : INorrilinPackage {
    override fun initialize(
        credential: Credential,
        context: Context,
        callback: INorrilinPackageCallback
    ) {
        val secureAuths = credential.secureAuthorizations

        if (secureAuths != null) {
            // This runs before the success callback, so calls made from that callback already see
            // the Ozone flag set.
            NorrilinEchipReader.init(secureAuths)
            callback.onInitializeSuccess()
        } else {
            callback.onInitializeFailed(listOf(NorrilinError(-1, "Invalid credentials")))
        }
    }
}
